/*
 * Shows one team's stats screen, with the layout filled in from an AflTeamData object. The
 * RxLoadingActivity base class is given the data class, a loading path and a team id, and it
 * passes the result to onDataAvailable. onCreate must run first, because it reads the team id from
 * the launching intent and creates the binding that onDataAvailable fills. The results strip, the
 * average stat sections and the graph sections are added to their frames in list order, and the
 * spinner is hidden only after all of them are added.
 */
package com.belravel.nba.mobile.team;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.nba.mobile.gamestats.StatsGraphCreator;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;
import com.belravel.nba.mobile.standings.AflStandingsActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.AflTeamActivityBinding;
import com.belravel.nba.mobileapp.databinding.SimpleStatSectionBinding;

import java.util.concurrent.Callable;

import rx.Observable;

public class AflTeamActivity extends RxLoadingActivity<AflTeamData>
{
    /**
     * Key under which callers pass the team id; its value reaches the loader through
     * getLoadingIdObservable.
     */
    public static final String EXTRA_TEAM_ID = "team stats activity extra team id";

    /**
     * Null when the launching intent has no team id extra.
     */
    private String teamId;

    private AflTeamActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);

        setContentView(R.layout.afl_team_activity);
        // Binds to childView, which comes from the base class, after setContentView has set the
        // layout.
        binding = AflTeamActivityBinding.bind(childView);

        binding.ladderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the standings screen with no extras, so it does not depend on the current
                // team.
                Intent fixturesIntent = new Intent(AflTeamActivity.this, AflStandingsActivity.class);
                startActivity(fixturesIntent);
            }
        });

        setTitle(getResources().getString(R.string.afl_team));

    }

    @Override
    protected void onDataAvailable(AflTeamData data)
    {
        binding.setTeam(data);
        TextView lastTenText = findViewById(R.id.last_10_text);

        // In AFLW builds, no result views are added to lastTenFrame.
        if(!Config.isAFLWApp())
        {
            lastTenText.setVisibility(View.VISIBLE);

            // Each entry adds one view: "W", "L" and "D" pick the win, loss and draw layouts, and
            // anything else, null included, picks the empty layout; for example ["W","X"] adds a
            // win view and then an empty one.
            for(String result : data.last10Matches)
            {
                View addView;
                if("W".equals(result))
                {
                    // attachToRoot is false so the view is only attached by the addView call
                    // below, once.
                    addView = getLayoutInflater().inflate(R.layout.last_win, binding.lastTenFrame, false);
                }
                else if("L".equals(result))
                {
                    addView = getLayoutInflater().inflate(R.layout.last_loss, binding.lastTenFrame, false);
                }
                else if("D".equals(result))
                {
                    addView = getLayoutInflater().inflate(R.layout.last_draw, binding.lastTenFrame, false);
                }
                else
                {
                    addView = getLayoutInflater().inflate(R.layout.last_none, binding.lastTenFrame, false);
                }
                binding.lastTenFrame.addView(addView);
            }
        }

        for(int i = 0 ; i < data.simpleStatSections.size(); i++)
        {
            AflTeamData.SimpleStatSection simpleStatSection = data.simpleStatSections.get(i);

            // This local binding shadows the field, so the frame is reached through this.binding;
            // inflating with true attaches the section at once.
            SimpleStatSectionBinding binding = SimpleStatSectionBinding.inflate(getLayoutInflater(), this.binding.averageStatsFrame, true);
            binding.setStatSection(simpleStatSection);
            // Dividers only go between sections: with three sections, dividers follow indexes 0
            // and 1 but not 2.
            if(i != data.simpleStatSections.size() - 1)
            {
                getLayoutInflater().inflate(R.layout.afl_divider_line, this.binding.averageStatsFrame, true);
            }
        }


        for(BoxScoreStatList section: data.statsSections)
        {
            // A section header is added only when heading is neither null nor empty.
            if(!TextUtils.isEmpty(section.heading)) {
                StatsGraphCreator.createSectionHeader(binding.statsGraphFrame, section.heading, this); //inflate the header, if one exists
            }
            for(BoxScoreStat item : section.stats)
            {

                // item.type must not be null, since a switch on a null string throws
                // NullPointerException; unrecognised types add nothing.
                switch (item.type) {
                    case "TextHeader":
                        StatsGraphCreator.createTextHeader(binding.statsGraphFrame, item, this);
                        break;
                    case "StatHeader":
                        StatsGraphCreator.createStatHeader(binding.statsGraphFrame, item, this);
                        break;
                    case "Bar":
                        StatsGraphCreator.createBarStat(binding.statsGraphFrame, item, this);
                        break;
                    case "PercentCircle":
                        StatsGraphCreator.createPercentCircle(binding.statsGraphFrame, item, this);
                        break;
                    case "Text":
                        StatsGraphCreator.createText(binding.statsGraphFrame, item, this);
                        break;
                    case "VSCircle":
                        StatsGraphCreator.createPercent180Arc(binding.statsGraphFrame, item, this);
                        break;
                    default:
                        break;
                }
            }
        }

        // Runs after every view has been added, so the spinner stays up while the screen is being
        // built.
        postHideSpinner();
    }

    @Override
    public boolean getLockToPortrait() {
        // Returns false, so this screen is not locked to portrait and can rotate.
        return false;
    }

    @Override
    protected Class<AflTeamData> getClazz() {
        return AflTeamData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable waits until subscription to read the resource string.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_TEAM_STATS);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A missing team id is sent as an empty string, not null.
                return teamId == null ? "" : teamId;
            }
        });
    }
}
