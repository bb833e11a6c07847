/*
 * Copies a StatisticsPlayer into a flat row model for the leaders list. The constructor normalises
 * the titles and picks the leading stat's value, and getInfo builds the line shown under the name.
 */
package com.belravel.nba.mobile.leaders;

import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;

/**
 * One row of a leaders list (the {@code player} variable of leaders_player_view): the player's name
 * and club, and the leading stat with its column title ({@code minor}) and description. The major
 * title (first column, for example "PLAYER") heads the list. {@link #isSelected} marks the row shown
 * in the tablet side pane.
 */
public class LeaderPlayer {

    public String id;
    public String name;
    public String teamTriCode;
    public String position;
    public String imageUrl;
    /** The player's value of the leading stat (second column), for example "45". */
    public String statValue;
    public String major;
    public String minor;
    public String description;
    public boolean isSelected;

    public LeaderPlayer(StatisticsPlayer player, String major, String minor, String description) {
        this.id = player.id;
        this.name = player.name;
        this.teamTriCode = player.teamTriCode;
        this.position = player.position;
        this.imageUrl = player.imageUrl;
        // Titles are trimmed and null becomes "". The description only has null replaced and is
        // left untrimmed.
        this.major = major == null ? "" : major.trim();
        this.minor = minor == null ? "" : minor.trim();
        this.description = description == null ? "" : description;
        StatsGroup stats = player.stats;
        // Index 1 is taken because entry 0 is the first column. For example, stats [player, "45"]
        // give "45", while a null group or one with a single entry gives "".
        statValue = stats != null && stats.size() > 1 ? stats.get(1).value : "";
    }

    /** The club and position line under the name, for example "ADEL · Forward". */
    public String getInfo() {
        // Without a club only the position is shown. With a club but no position only the club is
        // shown, and with both they are joined by a middle dot.
        if (teamTriCode.isEmpty()) {
            return position;
        }
        return position.isEmpty() ? teamTriCode : teamTriCode + " \u00b7 " + position;
    }
}
