/*
 * Builds leader data from an XML Node. The Filters child goes to FilterData, Title is read with a
 * fallback string resource, and each StatsSection under StatsSections becomes a StatisticsSection
 * in document order. itemForId does a linear search across all sections.
 */
package com.belravel.nba.mobile.leaders;

import android.text.TextUtils;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class LeagueStatsData extends FilterData
{

	public String title = "";
    public ArrayList<StatisticsSection> statsSections;
	
	public LeagueStatsData(Node main)
	{

        super(main.getChildWithName("Filters"));
        title = main.getTextForChild("Title");
		// A missing or empty title falls back to the app's string resource.
		if( TextUtils.isEmpty(title) ) {
			title = BaseApplication.getInstance().getResources().getString(R.string.afl_player_pager);
		}

		Node statSectionsNode = main.getChildWithName("StatsSections");
		statsSections = new ArrayList<>();
		// Assumes the StatsSections child exists.
		for( Node statSection : statSectionsNode.getChildrenWithName("StatsSection")){
		    statsSections.add( new StatisticsSection(statSection) );
        }
	}

    /**
     * Checks sections in order and returns the first player whose id matches, or null when no
     * player matches.
     */
    public StatisticsPlayer itemForId(String playerId){

        for(StatisticsSection section : statsSections){
            for( StatisticsPlayer player : section.players ){
                if(player.id.equals(playerId)){
                    return player;
                }
            }
        }

        return null;

    }
}
