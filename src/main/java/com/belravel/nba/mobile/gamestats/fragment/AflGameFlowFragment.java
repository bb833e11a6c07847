/*
 * Shows one game's score-flow chart and lets the user drag a cursor across it to see the score at
 * any moment. The game id travels in the fragment arguments, and onDataAvailable receives the
 * loaded GameFlowData. On each update it toggles the extra-time markers, colours and sizes the
 * chart, and places the cursor. Touches on the chart go through a GestureDetector to
 * HorizontalDragListener, which turns the touch x into a fraction of the chart's plottable width,
 * finds the closest point, and updates both the cursor and the bound score view. mCurrentPoint is
 * shared between the touch path and the data path: null means follow the latest point, and a value
 * means hold the user's selection across refreshes. onDataAvailable uses the views and binding
 * that onCreateView and bind set up.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.gamestats.gameflow.BaseGameFlowView;
import com.belravel.nba.mobile.gamestats.gameflow.CursorView;
import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;
import com.belravel.nba.mobile.gamestats.gameflow.data.Section;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.AflGameFlowScoreViewBinding;

import java.util.concurrent.Callable;

import rx.Observable;

public class AflGameFlowFragment extends RxLoadingFragment<GameFlowData> {
    /**
     * Arguments key for the game id, written by createFragment and read in both onCreate and
     * getLoadingIdObservable.
     */
    public static final String ARG_ID = "AflGameFlowFragment ARG_ID";

    private String mGameId;

    private GestureDetector mDetector;
    BaseGameFlowView gameFlowView;
    CursorView cursorView;

    private GameFlowData mData;

    LinearLayout extraTimeLabel;
    RelativeLayout extraTimeDivider;

    private View rootView;
    private AflGameFlowScoreViewBinding binding;
    /**
     * The point the user picked. It stays null while the cursor should track the latest point, so
     * a refresh never moves a cursor the user has parked elsewhere.
     */
    private Point mCurrentPoint;

    public static Fragment createFragment(String gameId) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_ID, gameId);

        AflGameFlowFragment fragment = new AflGameFlowFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // Needs arguments set through createFragment, because getArguments() returns null on a
        // fragment created without them.
        mGameId = this.getArguments().getString(ARG_ID);
        super.onCreate(savedInstance);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.afl_game_flow_view, container, false);
        // The binding wraps the nested score view found inside the inflated layout, not the root
        // itself.
        binding = AflGameFlowScoreViewBinding.bind(rootView.findViewById(R.id.game_flow_score_view));
        bind(rootView);

        HorizontalDragListener l = new HorizontalDragListener();
        mDetector = new GestureDetector(getActivity(), l);
        // With long press disabled, a finger held still and then moved still produces scroll
        // events, so the cursor keeps following it.
        mDetector.setIsLongpressEnabled(false);
        gameFlowView.setCursor(cursorView);
        gameFlowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result is returned, so the true from onDown claims the gesture
                // and the chart keeps receiving the move events that follow.
                return mDetector.onTouchEvent(event);
            }
        });

        return rootView;
    }

    private void bind(View v){
        gameFlowView = (BaseGameFlowView) v.findViewById(R.id.game_flow_view);
        cursorView = (CursorView) v.findViewById(R.id.game_flow_cursor_view);
        extraTimeDivider = (RelativeLayout) v.findViewById(R.id.extra_time_divider);
        extraTimeLabel = (LinearLayout) v.findViewById(R.id.extra_time_label);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onDataAvailable(GameFlowData data) {

        mData = data;

        // The markers are hidden first so that a refresh whose sections have no ET1 clears markers
        // shown for earlier data.
        extraTimeDivider.setVisibility(View.GONE);
        extraTimeLabel.setVisibility(View.GONE);
        for (Section section : mData.sections) {
            // Any one section labelled ET1, in any letter case, shows both markers. The loop never
            // hides them again.
            if (section.label.equalsIgnoreCase("ET1")) {
                extraTimeDivider.setVisibility(View.VISIBLE);
                extraTimeLabel.setVisibility(View.VISIBLE);
            }
        }

        // With no points, only the extra-time markers change, and the chart, cursor and score view
        // keep their previous state.
        if(data.size() > 0) {
            Point point = data.getLatestPoint();

            // When client_is_home is false the teams are swapped, so the first colour passed to
            // setTeamColors is always the client team's.
            int homeColor = LogoFactory.primaryColorIntForTriCode(data.client_is_home ? point.home_team : point.away_team);
            int awayColor = LogoFactory.primaryColorIntForTriCode(data.client_is_home ? point.away_team : point.home_team);
            gameFlowView.setTeamColors(homeColor, awayColor);
            gameFlowView.setData(data);
            int viewWidth = rootView.getWidth();
            // Makes the chart square, with each side equal to the root view's current width.
            gameFlowView.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth, viewWidth));
            // Bounds the cursor to the same plottable width that showPoint divides touch x by.
            cursorView.setXBound(gameFlowView.getPlottableWidth());
            gameFlowView.setCursor(cursorView);
            // Only the first update, or one after the user picked the latest point, adopts the
            // latest point.
            if (mCurrentPoint == null) {
                mCurrentPoint = data.getLatestPoint();
            }
            cursorView.setCurrentPoint(mCurrentPoint);

            populateScoreView(data, mCurrentPoint);
        }
    }

    private void populateScoreView(GameFlowData data, Point point) {
        // A null point leaves the score view showing whatever it last displayed.
        if (point != null) {
            binding.setPoint(point);
        }
    }

    @Override
    protected Class<GameFlowData> getClazz() {
        return GameFlowData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable defers the resource lookup until the observable is subscribed to.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_GAMESTATS_FLOW);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getArguments().getString(ARG_ID);
            }
        });
    }

    /**
     * x is a fraction of the plottable width, not pixels. The result is null until the first data
     * arrives.
     */
    private Point findClosestPoint(float x) {
        if (mData == null) {
            return null;
        }

        return mData.getClosestPoint(x);
    }

    private class HorizontalDragListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            DLog.v("onDown: x: " + e.getX() + " y: " + e.getY());
            showPoint(e);
            // Returning true on the down event is what lets the detector go on to report scrolls
            // and taps for this gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            DLog.v("onScroll() detected : e1: " + e1.getAction() + " e2: " + e2.getAction() + " e2 x: " + e2.getX() + " x: " + distanceX + " y: " + distanceY);
            // Uses e2, the current move event, rather than e1, the original down event.
            showPoint(e2);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            DLog.v("single tap up: x: " + e.getX() + " y: " + e.getY());
            showPoint(e);
            return true;
        }

        private void showPoint(MotionEvent e) {
            cursorView.setVisibility(View.VISIBLE);
            cursorView.bringToFront();
            float x = e.getX();
            // Converts the touch from pixels to a fraction of the plottable width. For example, x
            // = 150 on a plottable width of 300 gives 0.5.
            x = x / gameFlowView.getPlottableWidth();
            Point point =  AflGameFlowFragment.this.findClosestPoint(x);
            GameFlowData data = mData;
            // With no data or no match, mCurrentPoint keeps its value, but the cursor is still
            // handed the possibly null point below.
            if (data != null && point != null) {
                // a null current point makes the next data update follow the latest point
                if (data.isLatestPoint(point)) {
                    mCurrentPoint = null;
                } else {
                    mCurrentPoint = point;
                }
            }
            // The cursor shows the touched point even when mCurrentPoint was just cleared to
            // follow the latest point.
            cursorView.setCurrentPoint(point);
            populateScoreView(data, point);
        }
    }

    @Override
    public boolean shouldAutoUpdate() {
        return true;
    }
}
