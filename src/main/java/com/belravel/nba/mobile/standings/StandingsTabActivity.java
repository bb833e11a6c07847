/*
 * Hosts the standings as pager tabs built from one web call. loadRequired reports true until data
 * has been parsed, and loadWithNode receives the parsed XML root and rebuilds the tab count and
 * the matching types and titles lists on the UI thread before notifying the adapter. populate
 * hides the tab strip and picks the starting tab from the data's default category. The nested
 * adapter creates one StandingsTabFragment per type and maps existing fragments back to positions
 * by their type, so a reload can add or drop tabs.
 */
package com.belravel.nba.mobile.standings;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.standings.data.StandingsData;
import com.belravel.nba.mobile.standings.fragment.StandingsTabFragment;
import com.belravel.nba.mobile.util.TabSegmentedLoadingActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The container activity for the standings tabs. Calls to the standings API
 */
public class StandingsTabActivity extends TabSegmentedLoadingActivity {
	private StandingsData standingsData;
	/**
	 * Number of pages; kept equal to types.size() because each branch in loadWithNode increments
	 * it once and adds one type.
	 */
	private int standingCount = 0;
    private int confindex = 0;
    private int divindex = 0;

	private List<String> titles = new ArrayList<String>();
	/**
	 * Positions in this list are pager positions; getItem and getItemPosition both rely on that
	 * order.
	 */
	private List<StandingsTabFragment.Type> types = new ArrayList<StandingsTabFragment.Type>();
	
	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_STANDINGS;
	}

	@Override
	protected boolean loadRequired() {
		return (standingsData == null);
	}

	@Override
	protected void loadWithNode(Node root) {
		DLog.v("CALLED LOAD WITH NODE IN STANDINGS TAB");

		final StandingsData loaded = new StandingsData(root);
		// Clears and rebuilds tab state on every load, so reloading never duplicates tabs. Data is
		// parsed off the UI thread; the state the adapter reads is swapped on the UI thread, so the
		// pager never sees it change between two of its reads.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			standingsData = loaded;
			standingCount = 0;
            // -1 means the tab is absent; otherwise the index is the tab's 0-based pager position.
            confindex=-1;
            divindex=-1;
			titles.clear();
			types.clear();

			// Tabs are added in a fixed order: division, competitions, conference, playoffs,
			// league. With divisions and conferences present, divindex is 0 and confindex is 1;
			// adding competitions moves confindex to 2.
			if (standingsData.divisions != null && !standingsData.divisions.isEmpty()) {
    			standingCount++;
    			types.add(StandingsTabFragment.Type.DIVISION);
    			titles.add("DIVISION");
                divindex=standingCount-1;
    		}

    		if (standingsData.competitions != null && !standingsData.competitions.isEmpty()) {
    			standingCount++;
    			types.add(StandingsTabFragment.Type.COMPETITIONS);
    		}

            if (standingsData.conferences != null && !standingsData.conferences.isEmpty()) {
                standingCount++;
                types.add(StandingsTabFragment.Type.CONFERENCE);
                titles.add("CONFERENCE");
                confindex=standingCount-1;
            }

            if (standingsData.playoffs != null && !standingsData.playoffs.isEmpty()) {
                standingCount++;
                types.add(StandingsTabFragment.Type.PLAYOFFS);
                titles.add("PLAYOFFS");
            }
            if (standingsData.leagues != null && !standingsData.leagues.isEmpty()) {
                standingCount++;
                types.add(StandingsTabFragment.Type.LEAGUE);
                titles.add(getString(R.string.standings_tab_league));
    		}

			// The adapter may not exist yet on the first load, in which case there is nothing to
			// notify.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
            }
			}
		});
	}

	@Override
	protected void populate() {
		super.populate();
		tabLayout.setVisibility(View.GONE);
        // A 'C' category opens the conference tab; every other value opens the division tab, whose
        // index is -1 when there are no divisions.
        if(standingsData.defaultCategory.equals('C')) {
            viewPager.setCurrentItem(confindex);
        }
        else if(standingsData.defaultCategory.equals('D')) {
            viewPager.setCurrentItem(divindex);
        }
        else {
            viewPager.setCurrentItem(divindex);
        }
	}

	@Override
	protected FragmentStatePagerAdapter getFragmentPagerAdapter() {
		// No adapter is built when the loaded data produced no tab types.
		if (types.isEmpty()) {
			return null;
		}

		return new StandingsFragmentPagerAdapter(getSupportFragmentManager());
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_standings;
	}

	/**
	 * The PagerAdapter for this activity.
	 */
	protected class StandingsFragmentPagerAdapter extends FragmentStatePagerAdapter {

		public StandingsFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return standingCount;
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets a fresh fragment for its type along with the shared standings data.
			return StandingsTabFragment.newInstance(types.get(position), standingsData);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if (titles.size() > position) {
				return titles.get(position);
			} else return "";
		}

		/**
		 * used when adding and removing fragments to enable viewpager to
		 * procedurally add/remove tabs
		 */
		@Override
		public int getItemPosition(Object object) {
			// Returning the type's current index keeps an existing fragment at its position, while
			// POSITION_NONE makes the pager remove fragments whose type is gone after a reload.
			StandingsTabFragment fragment = (StandingsTabFragment) object;
			StandingsTabFragment.Type type = fragment.getType();
			int index = types.indexOf(type);
			if (index >= 0) {
				return index;
			} else {
				return POSITION_NONE;
			}
		}
	}
	@Override
	protected boolean createsTabsFromWebCall() {
		return true;
	}
	@Override
	public boolean shouldAutoupdate() {
		return false;
	}
	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();
		// Set after the base title bar setup so this title replaces whatever it set.
		setTitle("LADDER");
	}
}
