/*
 * Team schedule screen whose loading id is the team id extra with a slash prefix, e.g. "12" gives
 * "/12".
 */
package com.belravel.nba.mobile.team.aflw;

import com.belravel.nba.mobile.gamestats.schedule.GamestatsScheduleActivity;

public class NetLeagueTeamSchedule extends GamestatsScheduleActivity {

    public static final String EXTRA_TEAM_ID = "extra_team_id";

    @Override
    protected String getLoadingId() {
        return "/" + getIntent().getStringExtra(EXTRA_TEAM_ID);
    }
}
