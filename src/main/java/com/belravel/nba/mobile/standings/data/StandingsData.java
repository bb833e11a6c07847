/*
 * Reads each standings category from its wrapper element into a list of League tables, using one
 * shared helper, then picks the category to open on. read returns an empty list when a wrapper is
 * missing, so every list is non-null and screens can iterate any category without checks.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A standings feed ({@code LOADING_PATH_STANDINGS}):
 * {@code <Standings DefaultCategory="L|D|C|..."><Leagues><League/>*</Leagues><Divisions><Division/>*</Divisions>
 * <Competitions><Competition/>*</Competitions><Conferences><Conference/>*</Conferences><Playoffs><Playoff/>*</Playoffs></Standings>};
 * each table has the {@link League} shape. {@link #defaultCategory} is the first letter of the
 * category to open on ('L' when the feed names none).
 */
public class StandingsData implements Serializable {

    private static final long serialVersionUID = 1L;

    public ArrayList<League> leagues;
    public ArrayList<League> divisions;
    public ArrayList<League> competitions;
    public ArrayList<League> conferences;
    public ArrayList<League> playoffs;
    public Character defaultCategory;

    public StandingsData(Node root) {
        leagues = read(root, "Leagues", "League");
        divisions = read(root, "Divisions", "Division");
        competitions = read(root, "Competitions", "Competition");
        conferences = read(root, "Conferences", "Conference");
        playoffs = read(root, "Playoffs", "Playoff");

        // A bare <League> list without the Leagues wrapper is read as the leagues.
        if (leagues.isEmpty()) {
            // Used only when the wrapper gave no tables, so a feed with both forms keeps the
            // wrapped ones.
            for (Node leagueNode : root.getChildrenWithName("League")) {
                leagues.add(new League(leagueNode));
            }
        }

        // Trimmed and upper-cased before the first letter is taken: " division " gives 'D', and a
        // blank value gives 'L'.
        String category = root.getAttributeWithName("DefaultCategory").trim().toUpperCase();
        defaultCategory = category.isEmpty() ? 'L' : category.charAt(0);
    }

    private static ArrayList<League> read(Node root, String groupName, String tableName) {
        ArrayList<League> tables = new ArrayList<>();
        Node group = root.getChildWithName(groupName);
        if (group != null) {
            for (Node tableNode : group.getChildrenWithName(tableName)) {
                tables.add(new League(tableNode));
            }
        }
        return tables;
    }
}
