/*
 * Shows a swipeable sequence of player profiles, one AflPlayerFragment per id in the array passed
 * in the launching intent, and opens on the page whose id matches the current-player extra. The
 * inner adapter builds each page from the shared data array. A page-change listener keeps
 * currentPlayerId, the analytics page view and the visibility of the previous and next buttons in
 * step with the selected page. The buttons move the pager one page at a time. onCreate must fill
 * data before the adapter is attached, since getCount and getItem read it.
 */
package com.belravel.nba.mobile.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobileapp.R;

public class AflPlayerPagerActivity extends YinzMenuActivity {

	//The intent argument keys for this activity
	public final static String PLAYER_IDS = "AflPlayerPagerActivity Player Id Array";
	/**
	 * Both keys name extras the caller puts on the intent: an array of ids under PLAYER_IDS, and
	 * one id from that array under CURRENT_PLAYER_ID.
	 */
	public final static String CURRENT_PLAYER_ID = "AflPlayerPagerActivity Current Player Id";

	//PagerAdapter for paging through player profiles
	private PlayerFragmentPagerAdapter adapter;

	//the current array of valid player ids
	private String[] data;

	/**
	 * Id of the page on screen; it is returned as the analytics minor string, so it must be
	 * updated before a new page view starts.
	 */
	private String currentPlayerId;

	//the viewpager
	private ViewPager mViewPager;

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(getResources().getString(R.string.afl_player_pager));
		setContentView(R.layout.afl_players_pager_activity);
        
		//getting the intent data
        Intent intent = getIntent();
		// Stays 0 when the current id is absent or not found in the array, so the pager then opens
		// on the first player; for example, ids {"a","b","c"} with current "b" give 1.
		int initialPlayer = 0;
    	if(intent.hasExtra(PLAYER_IDS))
    		data = intent.getStringArrayExtra(PLAYER_IDS);
    	if(intent.hasExtra(CURRENT_PLAYER_ID))
    	{
    		currentPlayerId = intent.getStringExtra(CURRENT_PLAYER_ID);
    		for(int i = 0; i < data.length; i++)
    		{
    			if(data[i].equals(currentPlayerId))
    			{
    				initialPlayer = i;
    				break;
    			}
    		}
    	}
    	
    	adapter = new PlayerFragmentPagerAdapter(getSupportFragmentManager());

    	mViewPager = (ViewPager) findViewById(R.id.pager);
    	mViewPager.setAdapter(adapter);
    	mViewPager.setCurrentItem(initialPlayer);
    	// The page listener is added only after setCurrentItem, so the button state for the
    	// opening page is set here by hand; a single-id array hides both buttons.
    	if (initialPlayer == 0)
		{
			findViewById(R.id.prev_button).setVisibility(View.GONE);
		}
		if (initialPlayer == data.length-1)
		{
			findViewById(R.id.next_button).setVisibility(View.GONE);
		}
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

    		 public void onPageScrollStateChanged (int state)
    		 {
    		 }

    		 public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels)
    		 {	 
	    	 }

			 public void onPageSelected (int position)
			 {
				 // Runs only when a page view is already being tracked: it ends that view, records
				 // the newly shown id, then starts a new view so the minor string carries that id.
				 if(analyticsKeyPageView != null)
				 {
					 AnalyticsManager.endPageView(analyticsKeyPageView);
					 currentPlayerId = data[position];
					 analyticsKeyPageView = AnalyticsManager.startPageView(getAnalyticsMajorString(), getAnalyticsMinorString(), "", "");
				 }
				 if(position == 0){
					 findViewById(R.id.prev_button).setVisibility(View.GONE);
				 }else{
					 findViewById(R.id.prev_button).setVisibility(View.VISIBLE);
				 }
				 if(position == data.length-1)
				 {
					 findViewById(R.id.next_button).setVisibility(View.GONE);
				 }
				 else{
					 findViewById(R.id.next_button).setVisibility(View.VISIBLE);
				 }
			 }
		});
         
		postHideSpinner();

		findViewById(R.id.prev_button).setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// Hides the previous button before moving from page 1 to page 0; onPageSelected
		    	// then sets the visibility again for the new page.
		    	if(mViewPager.getCurrentItem() > 0)
		    	{
			    	if(mViewPager.getCurrentItem() == 1)
			    	{
			    		findViewById(R.id.prev_button).setVisibility(View.GONE);
			    	}
					else{
						findViewById(R.id.prev_button).setVisibility(View.VISIBLE);
					}
		    		mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
		    	}
		    }
		});

		findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
				// Hides next when the move will land on the last page; for example, with 5 ids,
				// moving from index 3 to 4 hides it.
				if (mViewPager.getCurrentItem() == data.length-2)
				{
					findViewById(R.id.next_button).setVisibility(View.GONE);
				}
				else{
					findViewById(R.id.next_button).setVisibility(View.VISIBLE);
				}
		    	mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1)%data.length);
		    }
		});

    }

	@Override
	public String getAnalyticsMinorString(){
		return  currentPlayerId;
	}
	
	@Override
	public String getAnalyticsMajorString(){
		return "PLAYER";
	}
	
	/**
	 * FragmentStatePagerAdapter for viewing different AflPlayerFragments
	 *
	 */
    public class PlayerFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public PlayerFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Getting the item at the given position
         */
        @Override
        public Fragment getItem(int position) {
        	// Each page gets a new fragment built from the id at that position; the state adapter
        	// can destroy and recreate pages as the user swipes.
        	return AflPlayerFragment.newInstance(data[position]);
        }

        /**
         * Get size
         */
        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

}
