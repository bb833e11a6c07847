/*
 * Draws a titled stat as two horizontal bars, one for each side, each with a value label. It grows
 * the bars in an animation to widths set by the stored left and right fractions. Callers set the
 * fractions, values and colors first, then call runCoolAnimation. Separately, while attached to a
 * window, it listens for scroll changes, reports each switch between on screen and off screen to a
 * VisibilityListener, and latches isSeen once the view has been on screen.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobileapp.R;

public class DoubleBarStatView extends LinearLayout {
    /**
     * Minimum bar width in dp, added on top of the proportional part so that a zero fraction still
     * shows a stub.
     */
    private static final int MIN_WIDTH_DP = 15;
    public static final String TAG = "DoubleBarStatView";
    /**
     * Used as fractions of each side's width, so 0.5 means half. They are not clamped, and they
     * are read only when runCoolAnimation starts.
     */
    private float mLeftPercent;
    private float mRightPercent;

    View mLeftBar;
    View mRightBar;
    FontTextView mLeftValue;
    FontTextView mRightValue;
    FontTextView mTitle;
    View mLeftParent;
    View mRightParent;

    /**
     * mSeen turns true the first time the view is on screen and is never reset. mVisible holds the
     * last reported state, so the listener hears only changes.
     */
    private boolean mSeen;
    private boolean mVisible;
    private VisibilityListener mVisibilityListener;
    /**
     * getGlobalVisibleRect is true when any part of the view is on screen. The check runs only on
     * scroll changes, so a view that is already visible is not reported until the view tree next
     * scrolls.
     */
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            Rect viewBounds = new Rect();
            boolean isVisible = getGlobalVisibleRect(viewBounds);

            if (!mVisible && isVisible) {
                mVisible = true;
                isVisible = getGlobalVisibleRect(viewBounds);
                if (isVisible) {
                    mVisible = true;
                    if (mVisibilityListener != null) {
                        mVisibilityListener.onVisibilityChanged(DoubleBarStatView.this, true);
                    }
                    if (!mSeen) {
                        mSeen = true;
                    }
                }
            } else if (mVisible && !isVisible) {
                // no longer visible
                mVisible = false;
                if (mVisibilityListener != null) {
                    mVisibilityListener.onVisibilityChanged(DoubleBarStatView.this, false);
                }
            }
        }
    };

    public DoubleBarStatView(Context context) {
        super(context);
        init();
    }

    public DoubleBarStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoubleBarStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View contents = inflate(getContext(), R.layout.double_stat_bar_view, this);
        bind(contents);
    }

    private void bind(View contents) {
        mTitle = contents.findViewById(R.id.title);
        mLeftBar = contents.findViewById(R.id.left_bar);
        mRightBar = contents.findViewById(R.id.right_bar);
        mLeftValue = contents.findViewById(R.id.left_value);
        mRightValue = contents.findViewById(R.id.right_value);
        mLeftParent = contents.findViewById(R.id.left_parent);
        mRightParent = contents.findViewById(R.id.right_parent);
    }

    public void setLeftPercent(float leftPercent) {
        mLeftPercent = leftPercent;
    }

    public void setLeftValue(String leftValue) {
        mLeftValue.setText(leftValue);
    }

    public void setRightPercent(float rightPercent) {
        mRightPercent = rightPercent;
    }

    public void setRightValue(String rightValue) {
        mRightValue.setText(rightValue);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeftBarColor(int color) {
        mLeftBar.setBackgroundColor(color);
    }

    public void setRightBarColor(int color) {
        mRightBar.setBackgroundColor(color);
    }

    /**
     * Both maximum widths come from the parent views' last layout, so this should run after the
     * view has been laid out. Each bar animates from the minimum width up to fraction times parent
     * width plus the minimum. For example, at density 2 with a 200px parent and fraction 0.5, the
     * end width is round(200 * 0.5 + 30) = 130px.
     */
    public void runCoolAnimation(int durationMs, Interpolator interpolator) {
        final int minWidth = UiUtils.pixelsFromDips(MIN_WIDTH_DP, getContext());
        mLeftParent.measure(0, 0);
        final int leftMaxWidth = mLeftParent.getWidth();
        DLog.v("STAT_BAR", "leftMaxWidth = " + leftMaxWidth);
        mRightParent.measure(0, 0);
        final int rightMaxWidth = mRightParent.getWidth();
        DLog.v("STAT_BAR", "mRightParent.getWidth() = " + mRightParent.getWidth());
        DLog.v("STAT_BAR", "rightMaxWidth in px " + UiUtils.dipsFromPixels(rightMaxWidth, getContext()));
        DLog.v("STAT_BAR", "rightMaxWidth = " + rightMaxWidth);

        // Animating from 0 means each bar starts at exactly minWidth. Setting the layout params on
        // every frame requests a new layout with the new width.
        ValueAnimator leftAnim = ValueAnimator.ofFloat(0, mLeftPercent);
        leftAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (Float) animation.getAnimatedValue();
                int width = (Math.round((leftMaxWidth * value) + minWidth));
                ViewGroup.LayoutParams lp = mLeftBar.getLayoutParams();
                lp.width = width;
                mLeftBar.setLayoutParams(lp);
                invalidate();
            }
        });
        leftAnim.setDuration(durationMs);
        leftAnim.setInterpolator(interpolator);


        ValueAnimator rightAnim = ValueAnimator.ofFloat(0, mRightPercent);
        rightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                int width = (Math.round((rightMaxWidth * value) + minWidth));
                ViewGroup.LayoutParams lp = mRightBar.getLayoutParams();
                lp.width = width;
                mRightBar.setLayoutParams(lp);
                invalidate();
            }
        });
        rightAnim.setDuration(durationMs);
        rightAnim.setInterpolator(interpolator);


        // Both animators share the duration and interpolator and start together, so the two bars
        // grow in step.
        leftAnim.start();
        rightAnim.start();
    }

    public boolean isSeen() {
        return mSeen;
    }

    /**
     * The scroll listener is registered only while the view is attached and is removed on detach,
     * so it does not outlive the view's window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
    }

    public void setVisibilityListener(VisibilityListener listener) {
        mVisibilityListener = listener;
    }

    /**
     * Called with the view and true when it comes on screen, and with false when it leaves.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(DoubleBarStatView v, boolean visible);
    }

}
