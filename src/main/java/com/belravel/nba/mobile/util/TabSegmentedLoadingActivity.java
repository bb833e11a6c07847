package com.belravel.nba.mobile.util;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;

/**
 * This class is the base for an activity with a viewpager and a tab bar
 * The activity then automatically handles adding Fragment tabs and handling switch events
 */
public abstract class TabSegmentedLoadingActivity extends LoadingActivity implements AdobeManager.LoadingAdobeTracker{

	protected ViewPager viewPager; //A view pager which the sub class can use
	protected TabLayout tabLayout; //A tab layout which the sub class can use
	protected FragmentStatePagerAdapter adapter; //The fragment pager adapter
	private static final String BUNDLE_CURRENT_POSITION = "BUNDLE_CURRENT_POSITION";
	protected int currentPosition = 0; //Which tab is in the foreground
	protected int startingPosition = -1;

    /**
     * Subclasses supply the adapter and decide whether tabs are built in populateViews or after
     * the web call in populate.
     */
    public TabSegmentedLoadingActivity() {
        super();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
        	// Restores the selected tab after recreation, defaulting to the first tab.
        	currentPosition = savedInstanceState.getInt(BUNDLE_CURRENT_POSITION, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BUNDLE_CURRENT_POSITION, currentPosition); //Save the current position for the user
    }

	@Override
	protected boolean usesRefreshButton() {
		return false;
	} 
	
	protected abstract boolean createsTabsFromWebCall();
	protected abstract FragmentStatePagerAdapter getFragmentPagerAdapter();
	
	protected int getLayoutId(){
		return R.layout.tab_segmented_activity;
	}

	/**
	 * The layout is set here, so viewPager and tabLayout are null until this has run.
	 */
	@Override
	protected void populateViews() 
	{
		//Always let the super populate first
		super.populateViews();
	
		setContentView(getLayoutId());
		viewPager = (ViewPager) findViewById(R.id.tab_segmented_viewpager);

		//Touch events are never consumed here
		viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return false;
			}
		});

		//Listener for page changes
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
							
			}

			@Override
			public void onPageSelected(int position)
			{
				//Update current position
				currentPosition = position;
				// The ad and analytics state follow currentPosition, so it must be updated before
				// these calls.
				updateAd();
				//Update adobe state
				loadedAdobeExtraVarsReady(true);
				//Notify analytics of page change
				Fragment currentFragment = adapter.getItem(currentPosition);
				if(currentFragment instanceof YinzSupportFragment)
				{
					YinzSupportFragment fragment = (YinzSupportFragment) currentFragment;
					YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(fragment.getAnalyticsMajorString(), fragment.getAnalyticsMinorString(), null);	
				}
				if(currentFragment instanceof YinzFragment)
				{
					YinzFragment fragment = (YinzFragment) currentFragment;
					YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(fragment.getAnalyticsMajorString(), fragment.getAnalyticsMinorString(), null);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
	
			}
		});
		tabLayout = (TabLayout) findViewById(R.id.tab_segmented_tabs);
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if(tab!=null)
				{
					// A tab with no text would throw here, since getText is dereferenced.
					String name = tab.getText().toString();
					//Notify the third party integrations that some more intersting tab was tapped
					registerTabChange(name);
				}
				// The listener also gets the tab title cast to String, which requires that the tab
				// text is a plain String.
				if(mListener!=null){
					mListener.customOnClick(tab.getPosition(), (String) tab.getText());
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
		// The selected tab indicator and text take the configured primary color, while unselected
		// text stays grey.
		int primaryColor = Color.parseColor(BaseConfig.getPrimaryColor());
		tabLayout.setSelectedTabIndicatorColor(primaryColor);
		tabLayout.setTabTextColors(Color.parseColor("#757575"), primaryColor);
		
		// When tabs depend on a web call, initTabs runs from populate instead, once the data has
		// loaded.
		if(!createsTabsFromWebCall())
			initTabs();
		
	}
	public void setOnMoreButtonClickedListener(CustomOnclickListener listener){
		mListener = listener;
	}
	CustomOnclickListener mListener;
	public interface CustomOnclickListener{
		void customOnClick(int postition, String title);
	}
	
	/**
	 * If the adapter or view pager throws an IllegalStateException or NullPointerException, setup
	 * is abandoned and the ad and analytics updates at the end are skipped.
	 */
	private void initTabs() {
		//Make an adapter to hook the fragments up to the tab view
		adapter = getFragmentPagerAdapter();
		//Set the view pager's adapter
		try {
			// Keeps up to three pages on each side of the current one alive, so swiping between
			// nearby tabs does not rebuild them.
			viewPager.setOffscreenPageLimit(3);
			viewPager.setAdapter(adapter);
			//Hook the tab layout up to the view pager
			tabLayout.setupWithViewPager(viewPager);
			/*Notify the third party integrations here that the starting tab was viewed*/
						
			if(startingPosition > -1){
					viewPager.setCurrentItem(startingPosition, true);
					Fragment fragmentInfo = adapter.getItem(startingPosition);
					if(fragmentInfo instanceof YinzSupportFragment)
						YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(((YinzSupportFragment)fragmentInfo).getAnalyticsMajorString(), ((YinzSupportFragment)fragmentInfo).getAnalyticsMinorString(), null);
					if(fragmentInfo instanceof YinzFragment)
						YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(((YinzFragment)fragmentInfo).getAnalyticsMajorString(), ((YinzFragment)fragmentInfo).getAnalyticsMinorString(), null);
			}
		}catch (IllegalStateException e){
			return;
		} catch (NullPointerException e){
			return;
		}

		//Update anything associated with the current state of the screen
		updateAd();
		loadedAdobeExtraVarsReady();
	}
	
	public void moveToTabPosition(int position){
		viewPager.setCurrentItem(position);
	}
	
	@Override
	protected void populate() {
		super.populate();
		
		if(createsTabsFromWebCall())
			initTabs();
	}

	@Override
	public HashMap<String, Object> getLoadedAdobeExtraVars()
	{
		return new HashMap<String, Object>();
	}
	
	@Override
	public String getAnalyticsMajorString()
	{
		if (adapter != null)
		{
			// The fragment at currentPosition is read as a YinzSupportFragment when it is one. A zero
			// resource means none is set, and the superclass value is used instead.
			Fragment fragment = (Fragment) adapter.instantiateItem(viewPager, currentPosition);
			int resource = fragment instanceof YinzSupportFragment ? ((YinzSupportFragment) fragment).getAnalyticsMajorResource() : 0;
			if (resource != 0)
				return getResources().getString(resource);
			else
				return super.getAnalyticsMajorString();
		}
		else
			return super.getAnalyticsMajorString();
	}
	
	@Override
	public String getAnalyticsMinorString()
	{
		if (adapter != null)
		{
			Fragment fragment = (Fragment) adapter.instantiateItem(viewPager, currentPosition);
			if (fragment instanceof YinzFragment)
				return ((YinzFragment) fragment).getAnalyticsMinorString();
			return ((YinzSupportFragment) fragment).getAnalyticsMinorString();
		}
		else
			return super.getAnalyticsMinorString();
	}
	
}
