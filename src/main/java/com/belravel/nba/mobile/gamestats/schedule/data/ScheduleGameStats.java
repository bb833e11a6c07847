/*
 * Parses one Game node into public fields that the schedule rows read directly. The constructor
 * reads attributes first, then the optional Team, Opponent, Date, Tickets, Buttons and Media
 * children. A child that is missing leaves its fields at their defaults. Dates become preformatted
 * time and date strings. A TBA game replaces its time with a label, and a missing ticket label
 * falls back to the app's string resources. The team field is never null, so
 * GamestatsScheduleActivity can overwrite it with the client team.
 */
package com.belravel.nba.mobile.gamestats.schedule.data;

import android.text.TextUtils;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobileapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One game of a schedule list, seen from the schedule's team. Shape (the same as a
 * {@code ScheduleGame} node, plus ladder, full result, venue city and media):
 * <pre>
 * &lt;Game Id="g1" Home="true" Type="S|C|F|B" Round="Round 1" GameState="Q2 10:31"
 *       HomeScore="82" AwayScore="70" HomeScoreDetail="12.10" HomeScoreDetailFull="12 goals 10 behinds"
 *       AwayScoreDetail=".." AwayScoreDetailFull=".." Result="CARL by 12" ResultFull="Carlton won by 12"
 *       Venue="MCG" VenueCity="Melbourne" TV="Seven" MatchCenterDisabled="false"&gt;
 *   &lt;Team TriCode Name FullName Record LadderPosition/&gt;       (optional: the schedule's team)
 *   &lt;Opponent TriCode FullName Record LadderPosition/&gt;
 *   &lt;Date Timestamp="2024-03-14T19:30:00+11:00" IsTBA="false" TBAText=""/&gt;
 *   &lt;Tickets HasLink="true" Label="BUY TICKETS"&gt;&lt;Link&gt;...&lt;/Link&gt;&lt;/Tickets&gt;   (optional)
 *   &lt;Buttons&gt;&lt;Button&gt;&lt;Title/&gt;&lt;URL/&gt;&lt;ImageURL/&gt;&lt;/Button&gt;&lt;/Buttons&gt;   (optional)
 *   &lt;Media&gt;&lt;Item&gt;...&lt;/Item&gt;&lt;/Media&gt;   (optional: highlights, first one is played)
 * &lt;/Game&gt;
 * </pre>
 * Type codes are those of {@code ScheduleGame}: S scheduled, C current, B bye, anything else final.
 */
public class ScheduleGameStats {

    public enum Type {
        SCHEDULED, CURRENT, FINAL, BYE;

        /**
         * Any code other than S, C or B, including null, maps to FINAL. For example, "X" gives
         * FINAL.
         */
        public static Type fromString(String code) {
            if ("S".equals(code)) {
                return SCHEDULED;
            } else if ("C".equals(code)) {
                return CURRENT;
            } else if ("B".equals(code)) {
                return BYE;
            }
            return FINAL;
        }
    }

    /** A team of the schedule: its codes, names, record and ladder position. */
    public static class Team {
        public String triCode = "";
        public String name = "";
        public String fullName = "";
        public String record = "";
        public String ladder = "";

        /** A null node gives a team with every field "". */
        public Team(Node node) {
            // Attribute values are stored as read, so the "" defaults only hold when the node
            // itself is absent.
            if (node != null) {
                triCode = node.getAttributeWithName("TriCode");
                name = node.getAttributeWithName("Name");
                fullName = node.getAttributeWithName("FullName");
                record = node.getAttributeWithName("Record");
                ladder = node.getAttributeWithName("LadderPosition");
            }
        }
    }

    /** A link button of the game row: title, icon and where it goes. */
    public static class ItemButton {
        public String title;
        public String ImageURL;
        public YCUrl ycUrl;

        public ItemButton(Node node) {
            title = node.getTextForChild("Title");
            ImageURL = node.getTextForChild("ImageURL");
            // Accepts the link under the child name URL or Url, and prefers URL when both are
            // present.
            ycUrl = new YCUrl(node.hasChildWithName("URL") ? node.getTextForChild("URL") : node.getTextForChild("Url"));
        }
    }

    public String id;
    public boolean home;
    public Type type;
    /** The schedule's team; never null, so the list can copy the client team into it. */
    public Team team;

    public String opponentTriCode;
    public String opponentFull;
    public String opponentRecord;
    public String opponentLadderPosition;

    public String homeScore;
    public String awayScore;
    public String homeScoreDetail;
    public String awayScoreDetail;
    public String homeScoreDetailFull;
    public String awayScoreDetailFull;

    public String gameStateString;
    /**
     * Both stay "" when the game has no Date node or its timestamp cannot be parsed.
     */
    public String time_formatted = "";
    public String date_formatted = "";
    public boolean isTBA;
    public String tBAText = "";
    public String round;
    public String result;
    public String resultFull;
    public String venue;
    public String venueCity;
    public String tv;

    public boolean has_tickets_link;
    public String tickets_url = "";
    public String tickets_label = "";
    public boolean matchCenterDisabled;

    /** The row's buttons, or null when the game has no {@code Buttons} node. */
    public ArrayList<ItemButton> itemButton;
    /**
     * Never null, and media items keep feed order, so the first one played is the feed's first
     * Item.
     */
    public ArrayList<MediaItem> mediaList = new ArrayList<>();

    public ScheduleGameStats(Node node) {
        id = node.getAttributeWithName("Id");
        home = node.getBooleanAttributeWithName("Home");
        type = Type.fromString(node.getAttributeWithName("Type"));
        team = new Team(node.getChildWithName("Team"));

        Node opponent = node.getChildWithName("Opponent");
        // The opponent is parsed as a Team only to reuse its null handling. Its Name attribute is
        // read but not kept.
        Team opponentTeam = new Team(opponent);
        opponentTriCode = opponentTeam.triCode;
        opponentFull = opponentTeam.fullName;
        opponentRecord = opponentTeam.record;
        opponentLadderPosition = opponentTeam.ladder;

        homeScore = node.getAttributeWithName("HomeScore");
        awayScore = node.getAttributeWithName("AwayScore");
        homeScoreDetail = node.getAttributeWithName("HomeScoreDetail");
        awayScoreDetail = node.getAttributeWithName("AwayScoreDetail");
        homeScoreDetailFull = node.getAttributeWithName("HomeScoreDetailFull");
        awayScoreDetailFull = node.getAttributeWithName("AwayScoreDetailFull");

        gameStateString = node.getAttributeWithName("GameState");
        round = node.getAttributeWithName("Round");
        result = node.getAttributeWithName("Result");
        resultFull = node.getAttributeWithName("ResultFull");
        venue = node.getAttributeWithName("Venue");
        venueCity = node.getAttributeWithName("VenueCity");
        tv = node.getAttributeWithName("TV");
        matchCenterDisabled = node.getBooleanAttributeWithName("MatchCenterDisabled");

        Node date = node.getChildWithName("Date");
        // Without a Date node, isTBA stays false and the time and date strings stay "".
        if (date != null) {
            isTBA = date.getBooleanAttributeWithName("IsTBA");
            try {
                Date start = DateFormatter.parseIso8601(date.getAttributeWithName("Timestamp"));
                time_formatted = DateFormatter.formatTime(start, false);
                // SimpleDateFormat without a Locale uses the device's default locale, so the
                // weekday and month names follow the phone's language.
                date_formatted = DateFormatter.formatDate(start, new SimpleDateFormat("EEEE d MMMM"));
            } catch (ParseException e) {
                time_formatted = "";
                date_formatted = "";
            }
            // For a TBA game the label replaces the time but not the date. With IsTBA="true" and
            // TBAText="" the row shows the app's tba string.
            if (isTBA) {
                tBAText = date.getAttributeWithName("TBAText");
                if (TextUtils.isEmpty(tBAText)) {
                    tBAText = BaseApplication.getInstance().getString(R.string.tba);
                }
                time_formatted = tBAText;
            }
        }

        Node tickets = node.getChildWithName("Tickets");
        if (tickets != null) {
            // HasLink is read on its own, so it can be true even when Link is empty.
            has_tickets_link = tickets.getBooleanAttributeWithName("HasLink");
            tickets_url = tickets.getTextForChild("Link");
            tickets_label = tickets.getAttributeWithName("Label");
            // An empty Label falls back to the app's buy_tickets string.
            if (TextUtils.isEmpty(tickets_label)) {
                tickets_label = BaseApplication.getInstance().getString(R.string.buy_tickets);
            }
        }

        Node buttons = node.getChildWithName("Buttons");
        // itemButton stays null when there is no Buttons node. A Buttons node with no Button
        // children gives an empty list, so callers can tell the two cases apart.
        if (buttons != null) {
            itemButton = new ArrayList<>();
            for (Node button : buttons.getChildrenWithName("Button")) {
                itemButton.add(new ItemButton(button));
            }
        }

        Node media = node.getChildWithName("Media");
        // A Media node with no Item children leaves mediaList empty.
        if (media != null) {
            for (Node item : media.getChildrenWithName("Item")) {
                mediaList.add(new MediaItem(item));
            }
        }
    }
}
