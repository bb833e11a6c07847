/*
 * Parses the whole box-score node in a single constructor pass into public fields, then offers a
 * few helpers that turn state codes into localized words. Plain texts are copied as sent, some
 * with fallbacks from an attribute to a child or from a short form to a long one. Nested sections
 * go to small Serializable classes, most defined below. Lists start empty and are only ever added
 * to, so callers can iterate them without null checks. watchButton, listenButton and upcomingGame
 * stay null when their node is missing, and mGameDateTime stays null when the date is missing or
 * unparseable.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import android.content.Context;
import android.text.TextUtils;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;
import com.belravel.nba.mobileapp.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One game's box score as the match centre and the home score cards read it, parsed from the
 * box-score feed's root node:
 * <pre>
 * &lt;BoxScore Id State(P|C|F|B) IsHome DisableAutoRefresh HideStats&gt;
 *   &lt;HomeTeam/&gt; &lt;AwayTeam/&gt;                         (BoxScoreTeam)
 *   &lt;Date Timestamp IsTBA TBAText/&gt;
 *   &lt;Result/&gt; &lt;Venue/&gt; &lt;VenueShort/&gt; &lt;Week/&gt; &lt;Clock/&gt; &lt;QuarterShortHand/&gt; &lt;GameState/&gt;
 *   &lt;TV/&gt; &lt;Radio/&gt; &lt;ScheduleHeader/&gt; &lt;StateInfoText/&gt; &lt;DeepLinkUrl/&gt;
 *   &lt;Competition Name IconUrl/&gt;
 *   &lt;Tickets HasLink Label&gt;&lt;Link/&gt;&lt;/Tickets&gt;
 *   &lt;Box Title HasSuperGoals&gt;&lt;Period Column Name IsTotal HomeGoals ... /&gt;&lt;/Box&gt;
 *   &lt;StatsSections&gt;&lt;StatsSection Heading&gt;&lt;Stat .../&gt;&lt;/StatsSection&gt;&lt;/StatsSections&gt;
 *   &lt;WatchButton Title Url/&gt; &lt;ListenButton Title Url/&gt;
 *   &lt;RecentGames&gt;&lt;Game Round Venue Result WinningTeam/&gt;&lt;/RecentGames&gt;
 *   &lt;HeadlineButtons&gt;&lt;Button&gt;&lt;Title/&gt;&lt;URL/&gt;&lt;ImageURL/&gt;&lt;/Button&gt;&lt;/HeadlineButtons&gt;
 *   &lt;ScoringPeriods&gt;&lt;Period Heading&gt;&lt;Play Time Description HomeScore AwayScore/&gt;&lt;/Period&gt;&lt;/ScoringPeriods&gt;
 *   &lt;Leaders Title&gt;&lt;LeaderSet Title&gt;&lt;HomeLeader .../&gt;&lt;AwayLeader .../&gt;&lt;/LeaderSet&gt;&lt;/Leaders&gt;
 *   &lt;UpcomingGame&gt;(schedule game)&lt;/UpcomingGame&gt;
 *   &lt;CardData/&gt;
 * &lt;/BoxScore&gt;
 * </pre>
 * Every section but the two teams may be absent; it is then empty (or null for the buttons and
 * the upcoming game).
 */
public class BoxScoreData implements Serializable {
    private static final long serialVersionUID = -4511934017309276214L;

    /** Where the game is: before (PREVIEW), during (CURRENT), after (FINAL), or a bye round. */
    public enum BoxState {
        PREVIEW, CURRENT, FINAL, BYE;

        /** P/PRE/PREVIEW, F/FINAL, B/BYE (any case); anything else is a game in progress. */
        public static BoxState fromString(String state) {
            // A null state is read as empty; trimming and upper-casing with the US locale makes "
            // pre " and "Pre" both PREVIEW whatever the device language.
            String s = state == null ? "" : state.trim().toUpperCase(Locale.US);
            switch (s) {
                case "P":
                case "PRE":
                case "PREVIEW":
                    return PREVIEW;
                case "F":
                case "FINAL":
                    return FINAL;
                case "B":
                case "BYE":
                    return BYE;
                default:
                    // This branch includes an empty or unknown code, so a game with no state reads
                    // as in progress.
                    return CURRENT;
            }
        }
    }

    public String gameId;
    public BoxState box_state;
    public BoxScoreTeam homeTeam;
    public BoxScoreTeam awayTeam;
    /** True when the client team is the home side. */
    public boolean isHome;

    public boolean disableAutoRefresh;
    public boolean hideStats;

    public boolean hasTickets;
    public String ticketLabel;
    public String ticketUrl;

    public BoxData boxData;
    public List<BoxScoreStatList> statsSections = new ArrayList<>();
    public String result;
    public MediaButton watchButton;
    public MediaButton listenButton;
    public List<RecentGame> recentGames = new ArrayList<>();

    /**
     * Set only by parseDate from the Date child's timestamp; the formatted strings below stay
     * empty when the date is missing or cannot be parsed.
     */
    public Date mGameDateTime;
    public String date_formatted_dow = "";
    public String time_formatted = "";
    public String date_time_formatted_dow = "";
    public String date_time_formatted_d32 = "";
    public String date_formatted_aus_schedule = "";
    /** Day of the game in the Australian day-month order, e.g. "14/12/2026". */
    public String date_formatted_aus = "";
    public boolean isTBA;
    public String tBAText = "";

    public String venue;
    public String venueShort;
    public String week;
    public String clock;
    public String quarterShortHand;
    /**
     * The long period name, which getQuarterText prefers over quarterShortHand.
     */
    public String quarter;
    public String game_state;
    /**
     * Holds the WLT text that getWLTText maps to win, loss or tie.
     */
    public String resultToString;
    public String tv;
    public String radio;
    public String scheduleHeader;
    public String stateInfoText;
    public String deepLinkUrl;
    public String competitionName;
    public String competitionUrl;

    public ArrayList<HeadlineButton> headlineButtons = new ArrayList<>();
    public List<ScoringPeriod> scoringPeriods = new ArrayList<>();
    public String leadersTitle;
    public List<LeaderSet> leaders = new ArrayList<>();
    /** The client's next game, for cards that show it after this one; null when not sent. */
    public ScheduleGame upcomingGame;
    public CardData cardData;

    public BoxScoreData(Node node) {
        gameId = node.getAttributeWithName("Id");
        // The Id attribute is used first, with a GameId child as the fallback.
        if (gameId.isEmpty()) {
            gameId = node.getTextForChild("GameId");
        }
        String state = node.getAttributeWithName("State");
        // The state follows the same pattern: the State attribute, else a State child, else empty,
        // which fromString reads as CURRENT.
        box_state = BoxState.fromString(state.isEmpty() ? node.getTextForChild("State") : state);
        isHome = node.getBooleanAttributeWithName("IsHome");
        disableAutoRefresh = node.getBooleanAttributeWithName("DisableAutoRefresh");
        hideStats = node.getBooleanAttributeWithName("HideStats");

        // Both teams are always built, from a placeholder node when the feed leaves one out.
        homeTeam = new BoxScoreTeam(teamNode(node, "HomeTeam"));
        awayTeam = new BoxScoreTeam(teamNode(node, "AwayTeam"));

        result = node.getTextForChild("Result");
        venue = node.getTextForChild("Venue");
        venueShort = node.getTextForChild("VenueShort");
        // The short venue falls back to the full venue.
        if (venueShort.isEmpty()) {
            venueShort = venue;
        }
        week = node.getTextForChild("Week");
        clock = node.getTextForChild("Clock");
        quarterShortHand = node.getTextForChild("QuarterShortHand");
        quarter = node.getTextForChild("Quarter");
        game_state = node.getTextForChild("GameState");
        resultToString = node.getTextForChild("WLT");
        tv = node.getTextForChild("TV");
        radio = node.getTextForChild("Radio");
        scheduleHeader = node.getTextForChild("ScheduleHeader");
        stateInfoText = node.getTextForChild("StateInfoText");
        deepLinkUrl = node.getTextForChild("DeepLinkUrl");

        Node competition = node.getChildWithName("Competition");
        // A missing Competition gives an empty name and icon link rather than null.
        competitionName = competition == null ? "" : competition.getAttributeWithName("Name");
        competitionUrl = competition == null ? "" : competition.getAttributeWithName("IconUrl");

        // Must run after ScheduleHeader is read, since parseDate fills scheduleHeader only when
        // the feed sent none; called earlier, its date fallback would be overwritten by the feed
        // value, even an empty one.
        parseDate(node.getChildWithName("Date"));

        Node tickets = node.getChildWithName("Tickets");
        if (tickets != null) {
            ticketUrl = tickets.getTextForChild("Link");
            // Tickets are offered only when HasLink is set and a Link text is present.
            hasTickets = tickets.getBooleanAttributeWithName("HasLink") && !TextUtils.isEmpty(ticketUrl);
            ticketLabel = tickets.getAttributeWithName("Label");
        } else {
            // Without a Tickets node the link and label are empty strings and hasTickets stays
            // false.
            ticketUrl = "";
            ticketLabel = "";
        }

        // Always created; with no Box child it has an empty title and no periods.
        boxData = new BoxData(node.getChildWithName("Box"));

        Node sections = node.getChildWithName("StatsSections");
        if (sections != null) {
            for (Node section : sections.getChildrenWithName("StatsSection")) {
                statsSections.add(new BoxScoreStatList(section));
            }
        }

        Node watch = node.getChildWithName("WatchButton");
        // Left null when not sent, so callers must check before showing the media buttons.
        watchButton = watch == null ? null : new MediaButton(watch);
        Node listen = node.getChildWithName("ListenButton");
        listenButton = listen == null ? null : new MediaButton(listen);

        Node recent = node.getChildWithName("RecentGames");
        if (recent != null) {
            for (Node game : recent.getChildrenWithName("Game")) {
                recentGames.add(new RecentGame(game));
            }
        }

        Node buttons = node.getChildWithName("HeadlineButtons");
        if (buttons != null) {
            for (Node button : buttons.getChildrenWithName("Button")) {
                headlineButtons.add(new HeadlineButton(button));
            }
        }

        Node periods = node.getChildWithName("ScoringPeriods");
        if (periods != null) {
            for (Node period : periods.getChildrenWithName("Period")) {
                scoringPeriods.add(new ScoringPeriod(period));
            }
        }

        Node leadersNode = node.getChildWithName("Leaders");
        // The title is empty when the Leaders section is missing.
        leadersTitle = leadersNode == null ? "" : leadersNode.getAttributeWithName("Title");
        if (leadersNode != null) {
            for (Node set : leadersNode.getChildrenWithName("LeaderSet")) {
                leaders.add(new LeaderSet(set));
            }
        }

        Node upcoming = node.getChildWithName("UpcomingGame");
        upcomingGame = upcoming == null ? null : new ScheduleGame(upcoming);

        // Always constructed, so cardData is never null, even when the CardData child is absent.
        cardData = new CardData(node.getChildWithName("CardData"));
    }

    /** The named team, or an empty one (no results) when the feed leaves it out, as on a bye. */
    private static Node teamNode(Node node, String name) {
        // A missing team gets a bare node, and a team without a Last child gets an empty one; that
        // child is added to the parsed node's own children, so the feed tree is changed in place.
        Node team = node.getChildWithName(name);
        if (team == null) {
            team = new Node(name);
        }
        if (team.getChildWithName("Last") == null) {
            team.children.add(new Node("Last"));
        }
        return team;
    }

    private void parseDate(Node date) {
        if (date == null) {
            return;
        }
        isTBA = date.getBooleanAttributeWithName("IsTBA");
        // The TBA text is read only for TBA games; otherwise tBAText keeps its empty default.
        if (isTBA) {
            tBAText = date.getAttributeWithName("TBAText");
        }
        String timestamp = date.getAttributeWithName("Timestamp");
        if (timestamp.isEmpty()) {
            return;
        }
        // An unparseable timestamp leaves mGameDateTime null, and the return below then leaves
        // every formatted string empty.
        try {
            mGameDateTime = DateFormatter.parseIso8601(timestamp);
        } catch (ParseException e) {
            mGameDateTime = null;
        }
        if (mGameDateTime == null) {
            return;
        }
        // For TBA games the time and combined date-time texts show the TBA text, while the
        // date-only texts are still formatted from the timestamp.
        time_formatted = isTBA ? tBAText : DateFormatter.formatTime(mGameDateTime, false);
        // Weekday and month names follow the device language, since every formatter here uses
        // Locale.getDefault().
        date_formatted_dow = new SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(mGameDateTime);
        date_time_formatted_dow = isTBA ? tBAText
                : new SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(mGameDateTime) + " " + time_formatted;
        date_time_formatted_d32 = isTBA ? tBAText
                : new SimpleDateFormat("EEE d MMM, h:mm a", Locale.getDefault()).format(mGameDateTime);
        date_formatted_aus_schedule = new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(mGameDateTime);
        date_formatted_aus = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(mGameDateTime);
        // The date-based header is used only when the feed sent no ScheduleHeader.
        if (TextUtils.isEmpty(scheduleHeader)) {
            scheduleHeader = new SimpleDateFormat("MMM d", Locale.getDefault()).format(mGameDateTime);
        }
    }

    public String getHomeAwayText(Context context) {
        return context.getString(isHome ? R.string.acc_sched_home : R.string.acc_sched_away);
    }

    /** Win, loss or tie of the client team, from the WLT text; "" when not decided. */
    public String getWLTText(Context context) {
        // The code must match exactly, so a lower-case or padded value gives an empty string.
        switch (resultToString) {
            case "W":
                return context.getString(R.string.acc_sched_win);
            case "L":
                return context.getString(R.string.acc_sched_loss);
            case "T":
                return context.getString(R.string.acc_sched_tie);
            default:
                return "";
        }
    }

    /** Half time and overtime get their own words; any other period reads "the" + period. */
    public String getQuarterText(Context context) {
        // The short form must match exactly; any other period reads "the" followed by the long
        // quarter name, or by the short form when no long name was sent, so Q3 with an empty
        // quarter gives "the Q3" in the app's wording.
        switch (quarterShortHand) {
            case "HT":
                return context.getString(R.string.acc_sched_ht);
            case "OT":
                return context.getString(R.string.acc_sched_ot);
            default:
                return context.getString(R.string.acc_sched_the) + " " + (quarter.isEmpty() ? quarterShortHand : quarter);
        }
    }

    /** The score box: its title, whether super goals count, and the periods by grid column. */
    public static class BoxData implements Serializable {
        private static final long serialVersionUID = 1725604187113937620L;

        public String title = "";
        public boolean hasSuperGoals;
        /** In feed order; a period whose column the grid does not know is left out. */
        public Map<BoxScoreBoxPeriod.Column, BoxScoreBoxPeriod> periods = new LinkedHashMap<>();

        public BoxData(Node node) {
            if (node == null) {
                return;
            }
            title = node.getAttributeWithName("Title");
            hasSuperGoals = node.getBooleanAttributeWithName("HasSuperGoals");
            for (Node periodNode : node.getChildrenWithName("Period")) {
                BoxScoreBoxPeriod period = new BoxScoreBoxPeriod(periodNode);
                // A period outside the grid is dropped from the map but still counted in the
                // super-goal check below. When two periods share a column, the later one replaces
                // the earlier but keeps the earlier one's place in the order.
                if (period.column != null) {
                    periods.put(period.column, period);
                }
                // Any period with super-goal figures turns hasSuperGoals on even when the Box
                // attribute is false, and nothing turns it back off.
                if (!TextUtils.isEmpty(period.getHomeSuperGoals()) || !TextUtils.isEmpty(period.getAwaySuperGoals())) {
                    hasSuperGoals = true;
                }
            }
        }
    }

    /** A button under a game card: a title, an image, or both, and the link it opens. */
    public static class HeadlineButton implements Serializable {
        private static final long serialVersionUID = -1045322763937305839L;

        public String title;
        public String ImageURL;
        public YCUrl ycUrl;

        public HeadlineButton(Node node) {
            title = node.getTextForChild("Title");
            ImageURL = node.getTextForChild("ImageURL");
            // Prefers a URL child and falls back to Url, so either spelling in the feed works.
            String url = node.hasChildWithName("URL") ? node.getTextForChild("URL") : node.getTextForChild("Url");
            ycUrl = new YCUrl(url);
        }
    }

    /** One period's scoring plays (a quarter's goals, for instance). */
    public static class ScoringPeriod implements Serializable {
        private static final long serialVersionUID = 6624913003716226380L;

        public String heading;
        /**
         * Read only through size and get; get takes indexes 0..size()-1 and throws outside that
         * range, as an ArrayList does.
         */
        private final List<ScoringPlay> plays = new ArrayList<>();

        public ScoringPeriod(Node node) {
            heading = node.getAttributeWithName("Heading");
            for (Node play : node.getChildrenWithName("Play")) {
                plays.add(new ScoringPlay(play));
            }
        }

        public int size() {
            return plays.size();
        }

        public ScoringPlay get(int index) {
            return plays.get(index);
        }
    }

    /** A score: when, what, and the score after it. */
    public static class ScoringPlay implements Serializable {
        private static final long serialVersionUID = 2930617441028839017L;

        public String time;
        public String description;
        public String homeScore;
        public String awayScore;

        public ScoringPlay(Node node) {
            time = node.getAttributeWithName("Time");
            description = node.getAttributeWithName("Description");
            homeScore = node.getAttributeWithName("HomeScore");
            awayScore = node.getAttributeWithName("AwayScore");
        }
    }

    /** The leading player of each team in one stat. */
    public static class LeaderSet implements Serializable {
        private static final long serialVersionUID = -3316010719405361855L;

        public String title;
        public Leader homeLeader;
        public Leader awayLeader;

        public LeaderSet(Node node) {
            title = node.getAttributeWithName("Title");
            // A missing HomeLeader or AwayLeader child still yields a Leader, with empty fields.
            homeLeader = new Leader(node.getChildWithName("HomeLeader"));
            awayLeader = new Leader(node.getChildWithName("AwayLeader"));
        }
    }

    /** A stat leader: who, a photo, and the stat line; empty when the feed has none. */
    public static class Leader implements Serializable {
        private static final long serialVersionUID = 8141573092205412273L;

        public String id = "";
        public String imageUrl = "";
        public String abbrevName = "";
        public String statLineText = "";
        public CardData cardData;

        public Leader(Node node) {
            // With no node, the text fields keep their empty defaults.
            if (node != null) {
                id = node.getAttributeWithName("Id");
                imageUrl = node.getAttributeWithName("ImageUrl");
                abbrevName = node.getAttributeWithName("AbbrevName");
                statLineText = node.getAttributeWithName("StatLine");
            }
            // cardData is always created, from null when there is no leader node.
            cardData = new CardData(node == null ? null : node.getChildWithName("CardData"));
        }
    }
}
