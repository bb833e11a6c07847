/*
 * Holds one TabStrip as the scroll view's only child and, on setViewPager, fills it with one tab
 * per adapter page, either inflated from a custom layout or as a plain TextView. PageListener,
 * registered on the pager, slides the underline and recentres the row while the user swipes, marks
 * the selected tab, and passes each event on to the optional outside listener. A tab tap sets the
 * pager's current item, and the change comes back through that same listener. Tabs are built only
 * in setViewPager, so a changed adapter needs another call, and setCustomTabView only affects tabs
 * built after it.
 */
package com.belravel.common.android.ui.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Scrollable row with one tab per page title of a ViewPager, an underline under the current page, and tap-to-select. */
public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip strip;
    /**
     * Descriptions by position outlive rebuilds, so tabs built later still get them.
     */
    private final SparseArray<String> descriptions = new SparseArray<>();
    private final PageListener pageListener = new PageListener();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * 0 means no custom layout, and plain TextView tabs are built instead.
     */
    private int tabLayoutId;
    private int tabTextId;

    public SlidingTabLayout(Context context) {
        super(context);
        strip = createStrip();
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = createStrip();
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strip = createStrip();
    }

    private TabStrip createStrip() {
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to at least the row's width, so with weight 1 any spare
        // width is shared equally by tabs that fit.
        setFillViewport(true);
        TabStrip tabStrip = new TabStrip(getContext());
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tabStrip;
    }

    /** Tabs are inflated from layoutId and their title goes into the TextView textViewId; call before setViewPager. */
    public void setCustomTabView(int layoutId, int textViewId) {
        tabLayoutId = layoutId;
        tabTextId = textViewId;
    }

    /** Also receives the pager's page changes, since the tab strip listens to the pager itself. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter; a null pager leaves the row empty. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Detach from the old pager first, or it would keep moving this row's underline.
            viewPager.removeOnPageChangeListener(pageListener);
        }
        strip.removeAllViews();
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            populateTabs();
        }
    }

    /** Accessibility text of the tab at position; may be called before that tab exists (e.g. from getPageTitle). */
    public void setContentDescription(int position, String description) {
        descriptions.put(position, description);
        View tab = strip.getChildAt(position);
        if (tab != null) {
            tab.setContentDescription(description);
        }
    }

    private void populateTabs() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            TextView title;
            if (tabLayoutId != 0) {
                // attachToRoot is false because the strip adds the tab below with its own weighted
                // LayoutParams, replacing those from the layout file.
                tab = LayoutInflater.from(getContext()).inflate(tabLayoutId, strip, false);
                title = tab.findViewById(tabTextId);
            } else {
                title = createDefaultTab();
                tab = title;
            }
            CharSequence text = adapter.getPageTitle(i);
            // A tab layout without tabTextId gives null here, and the tab keeps its layout text.
            if (title != null) {
                title.setText(text);
            }
            String description = descriptions.get(i);
            if (description != null) {
                tab.setContentDescription(description);
            }
            final int position = i;
            // The tap only changes the pager; the listener then updates selection and underline.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Selected state drives any state-list backgrounds or text colours in the tab layout.
            tab.setSelected(i == current);
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // Puts the underline under the current page at once, before any scroll event.
        strip.moveIndicator(current, 0f);
    }

    private TextView createDefaultTab() {
        TextView tab = new TextView(getContext());
        // 16dp in pixels, e.g. 48 at density 3, with half of it top and bottom.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        tab.setPadding(padding, padding / 2, padding, padding / 2);
        tab.setGravity(Gravity.CENTER);
        tab.setAllCaps(true);
        return tab;
    }

    /** Scrolls so that the tab at position, moved on by offset of its width, sits in the middle of the row. */
    private void scrollToTab(int position, float offset) {
        View tab = strip.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Example: tab left 300, width 100 and offset 0.5 give x 350; in a 400-wide row it scrolls
        // to 350 - 150 = 200, centring the moving tab. HorizontalScrollView clamps out-of-range
        // values, so the first tabs never scroll left of 0.
        int x = tab.getLeft() + Math.round(offset * tab.getWidth());
        scrollTo(x - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab positions are known only after layout, so the current tab is recentred when the size
        // changes.
        if (changed && viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0f);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            strip.moveIndicator(position, positionOffset);
            scrollToTab(position, positionOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < strip.getChildCount(); i++) {
                strip.getChildAt(i).setSelected(i == position);
            }
            // During a drag or settle, onPageScrolled already moves the underline, so only an idle
            // selection moves it here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                strip.moveIndicator(position, 0f);
                scrollToTab(position, 0f);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** Row of tabs that draws the underline under the selected tab, sliding it towards the next one by the scroll offset. */
    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final float thickness;
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // 3dp in pixels, drawn along the strip's bottom edge.
            thickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
            TypedValue accent = new TypedValue();
            boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                    && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
            paint.setColor(hasAccent ? accent.data : Color.DKGRAY);
        }

        void moveIndicator(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Children are drawn first, so the underline is drawn over the tabs.
            super.dispatchDraw(canvas);
            View tab = getChildAt(position);
            // A position with no tab, e.g. in an empty strip, draws nothing.
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            if (offset > 0f && next != null) {
                // Example: tab 0 spans 0-100, tab 1 spans 100-250, and offset 0.4 gives left 40
                // and right 160, so the line widens toward the next tab's width as it slides.
                left += offset * (next.getLeft() - left);
                right += offset * (next.getRight() - right);
            }
            canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
        }
    }
}
