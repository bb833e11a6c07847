/*
 * Parses one schedule entry from an XML game node into public fields used for display: the
 * opponent, an optional team, scores, broadcast, date, venue, tickets and sponsor details, and two
 * lists of buttons built by the inner Button class. All parsing happens in the constructor. The
 * ISO 8601 timestamp in the Date child becomes a Date plus formatted strings, and a parse failure
 * falls back to the raw date and time attributes. The Context-taking getters turn the home flag,
 * the W/L/T result and the quarter shorthand into string resources. The CardData built from the
 * node is exposed through the CardDataProvider interface.
 */
package com.belravel.nba.mobile.schedule.data;

import android.content.Context;
import android.text.TextUtils;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ScheduleGame implements CardData.CardDataProvider, Serializable {

	public Opponent opponent;


    public Team team;
	/**
	 * Read from the Home attribute; getHomeAwayText picks its string from this flag.
	 */
	public boolean home;

	/**
	 * Decoded from the one-letter Type attribute by Type.fromString.
	 */
	public Type type;

	
	public String id;
	public String date;
	public String time;
    public String network;

    public String tv;
    public String radio;
    
    public String result;
    public String home_score;
    public String away_score;

	public String clock;
    
    public String quarter;
    /**
     * Filled from the WLT attribute; getWLTText matches it against "W", "L" and "T".
     */
    public String resultToString;
    /**
     * getQuarterText gives "HT" and "OT" their own strings and builds a prefix plus quarter for
     * any other value.
     */
    public String quarterShortHand;

	public String scheduleHeader;
	public String venue;
	public String state;
    /**
     * Holds the node's Label attribute, while weekLabel below holds the Week attribute.
     */
    public String week;
    public String weekLabel;

	/**
	 * ISO 8601 text from the Date child, parsed in the constructor into dateObject.
	 */
	public String timestamp;
	public String dateTime;
    public String dateText;
    public String sport;
    public boolean isTBA;
    /**
     * Set only when isTBA is true, so it stays null for games with a known time.
     */
    public String tbaText;
    public boolean isDefault;
    public String venueCity;

    private static final String NODE_OPPONENT = "Opponent";

    private static final String ATTR_NAME = "Name";
    private static final String ATTR_TRI = "TriCode";
    private static final String ATTR_ID = "Id";
    private static final String ATTR_HOME = "Home";

    private static final String ATTR_TYPE = "Type";
    private static final String ATTR_DATE = "Date";
    private static final String ATTR_TIME = "Time";
    private static final String ATTR_RESULT = "Result";

    private static final String ATTR_NET = "Network";

    /**
     * Holds button data for a schedule item.
     */

	public class Button implements Serializable
	{

        private static final long serialVersionUID = 3360825948108853252L;

        public String Title;
		public String URL;
        public YCUrl ycUrl;

		public String imageUrl;
		public String backgroundColor;
		public String textColor;

        /**
         * Takes the link from a URL child, or from a Url child when there is no URL; with neither,
         * URL and ycUrl stay null.
         */
        public Button (Node button_node)
        {
            Title = button_node.getTextForChild ("Title");
            if (button_node.hasChildWithName("URL")) {
                URL = button_node.getTextForChild ("URL");
                ycUrl = new YCUrl(button_node.getTextForChild ("URL"));
            }
            else if (button_node.hasChildWithName("Url")) {
                URL = button_node.getTextForChild ("Url");
                ycUrl = new YCUrl(button_node.getTextForChild ("Url"));
            }

            imageUrl = button_node.getTextForChild ("ImageURL");
            
            backgroundColor = button_node.getTextForChild ("BackgroundColor");
            
            textColor = button_node.getTextForChild ("TextColor");
        }
        
        /**
         * Converts the hex backgroundColor through UiUtils.colorFromHex, handing it the cards
         * background color resource as its third argument.
         */
        public int getButtonBGcolor (Context context) {
            return UiUtils.colorFromHex(context, backgroundColor, R.color.cards_BG_color);
        }
        
        /**
         * Same conversion for textColor, handing over the primary card text color resource
         * instead.
         */
        public int getButtonTextcolor (Context context) {
            return UiUtils.colorFromHex(context, textColor, R.color.cards_primary_text_color);
        }

    }

    /**
     * Filled from the Button children of a Buttons node; the list is created in the constructor,
     * so it is empty rather than null when there are none.
     */
    public ArrayList <Button> buttons;

	/**
	 * Filled the same way from a SecondaryButtons node.
	 */
	public ArrayList <Button> secondaryButtons;

	/**
	 * Not read from XML; it is set only through setGameSectionHeading.
	 */
	public String gameSectionHeading;

	public String homeScoreDetail;
	public String awayScoreDetail;
	
	public String homeScoreDetailFull;
	public String awayScoreDetailFull;
	
	/**
	 * Stays null when the timestamp fails to parse, because the assignment sits inside the try
	 * block.
	 */
	public Date dateObject;
	public String time_formatted;
	public String date_formatted;

	private static final long serialVersionUID = -4821337836768727997L;
	
	public boolean has_tickets_link;
	public String tickets_url;
	public String tickets_label;

	public String sponsorLabel;
	public String sponsorImageUrl;

	/**
	 * Built from the CardData child and returned by getCardData for the CardDataProvider
	 * interface.
	 */
	private CardData cardData;

	/**
	 * The Opponent, Date, Tickets, CardData and Sponsor children are read without a presence
	 * check. Team, Buttons and SecondaryButtons are read only when the node has them.
	 */
	public ScheduleGame (Node game_node) {
		
		Node oppnode = game_node.getChildWithName(NODE_OPPONENT);
		opponent = new Opponent (oppnode);

        // Team stays null without a Team child; setTeam can supply one later.
        if (game_node.hasChildWithName("Team"))
        {
        	team = new Team(game_node.getChildWithName("Team"));
        }

		home = game_node.getBooleanAttributeWithName (ATTR_HOME);
		type = Type.fromString(game_node.getAttributeWithName (ATTR_TYPE));
		id = game_node.getAttributeWithName(ATTR_ID);
		date = game_node.getAttributeWithName(ATTR_DATE);
		time = game_node.getAttributeWithName(ATTR_TIME);
        network = game_node.getAttributeWithName(ATTR_NET);
        
        tv = game_node.getAttributeWithName("TV");
        radio = game_node.getAttributeWithName("Radio");
        
		result = game_node.getAttributeWithName(ATTR_RESULT);
		home_score = game_node.getAttributeWithName("HomeScore");
		away_score = game_node.getAttributeWithName("AwayScore"); 
	    
        quarter = game_node.getAttributeWithName("Quarter");
        resultToString = game_node.getAttributeWithName("WLT");
        quarterShortHand = game_node.getAttributeWithName("QuarterShorthand");
        
        clock = game_node.getAttributeWithName("Clock");


		scheduleHeader = game_node.getAttributeWithName ("ScheduleHeader");
        venue = game_node.getAttributeWithName("Venue");

		state = game_node.getAttributeWithName("GameState");
        week = game_node.getAttributeWithName("Label");
        weekLabel = game_node.getAttributeWithName("Week");
        //get the date
        Node d = game_node.getChildWithName("Date");
        timestamp = d.getAttributeWithName("Timestamp");
        dateTime = d.getAttributeWithName("Time");
        dateText = d.getAttributeWithName("Text");
        isTBA = d.getBooleanAttributeWithName("IsTBA");
        // TBA text is only read when the game is marked TBA.
        if (this.isTBA) {
            this.tbaText = d.getAttributeWithName("TBAText");
        }

        buttons = new ArrayList <ScheduleGame.Button>();

		secondaryButtons = new ArrayList <Button> ();

		homeScoreDetail =  game_node.getAttributeWithName("HomeScoreDetail");
		awayScoreDetail =  game_node.getAttributeWithName("AwayScoreDetail");
		
		homeScoreDetailFull =  game_node.getAttributeWithName("HomeScoreDetailFull");
		awayScoreDetailFull =  game_node.getAttributeWithName("AwayScoreDetailFull");

		// Parses the timestamp, then derives time_formatted, date_formatted and, when needed, a
		// scheduleHeader. Any ParseException switches to the raw attribute values.
		try {
            this.dateObject = DateFormatter.parseIso8601(timestamp);
            time_formatted = DateFormatter.formatTime(dateObject, false);
            if (Config.isAFLApp()) {
                date_formatted = DateFormatter.formatDate(dateObject, (new SimpleDateFormat("EEEE MMM d")));
            }
            else {
                // With Locale.US this pattern renders a date like "Sat, Oct 5": the quoted comma
                // is a literal and the day number has no padding.
                date_formatted = DateFormatter.formatDate(dateObject, (new SimpleDateFormat("EEE',' MMM d", Locale.US)));
            }
            date_formatted = DateFormatter.formatDate(dateObject, (new SimpleDateFormat("EEE',' MMM d", Locale.US)));

            // Only an empty or missing ScheduleHeader attribute is replaced by the timestamp
            // formatted with DATE_FORMATTER_MONTH_SHORT_NO_YEAR.
            if (TextUtils.isEmpty(scheduleHeader)) {
                scheduleHeader = DateFormatter
                        .formatDate(this.dateObject, DateFormatter.DATE_FORMATTER_MONTH_SHORT_NO_YEAR);
            }
        }
		catch(ParseException e)
		{
			// On a bad timestamp the raw Date and Time attributes are shown as they are. The raw
			// date also becomes the schedule header, replacing any ScheduleHeader value.
			date_formatted = date;
            time_formatted = time;
			scheduleHeader = date;
        }

        Node tickets_node = game_node.getChildWithName("Tickets");
        has_tickets_link = tickets_node.getBooleanAttributeWithName("HasLink");
        tickets_url = tickets_node.getTextForChild("Link");
		
		tickets_label = tickets_node.getAttributeWithName("Label");
		// An empty Label attribute gets the default "BUY TICKETS" text.
		if(tickets_label.length() == 0)
			tickets_label = "BUY TICKETS";

        if (game_node.hasChildWithName("Buttons"))
        {
            // Only children named Button are turned into buttons; other children of Buttons are
            // ignored.
            for (Node button_node : game_node.getChildWithName("Buttons").getChildrenWithName("Button"))
            {
                buttons.add(new Button (button_node));
            }
        }

		if (game_node.hasChildWithName("SecondaryButtons"))
		{
			for (Node button_node : game_node.getChildWithName("SecondaryButtons").getChildrenWithName("Button"))
			{
				secondaryButtons.add(new Button (button_node));
			}
		}

		cardData = new CardData(game_node.getChildWithName("CardData"));

		// Label and ImageUrl both come from the same Sponsor child.
		sponsorLabel = game_node.getChildWithName("Sponsor").getTextForChild("Label");
		sponsorImageUrl = game_node.getChildWithName("Sponsor").getTextForChild("ImageUrl");
	}

    public void setGameSectionHeading (String header)
	{
		gameSectionHeading = header;
	}

	/**
	 * Replaces any team parsed from the node.
	 */
	public void setTeam(Team team)
	{
		this.team = team;
	}

	public CardData getCardData () {
		return this.cardData;
	}

	/**
	 * Chooses between the home and away string resources from the home flag.
	 */
	public String getHomeAwayText (Context context) {

		if (this.home) {
			return context.getString(R.string.acc_sched_home);
		} else {
			return context.getString(R.string.acc_sched_away);
		}
	}

	/**
	 * Any value other than "W", "L" or "T" yields an empty string.
	 */
	public String getWLTText (Context context) {

		switch (this.resultToString) {
			case "W":
				return context.getString(R.string.acc_sched_win);
			case "L":
				return context.getString(R.string.acc_sched_loss);
			case "T":
				return context.getString(R.string.acc_sched_tie);
		}

		return "";
	}

	/**
	 * For example, a shorthand of "Q3" with quarter "3" returns the acc_sched_the string, a space,
	 * then "3".
	 */
	public String getQuarterText (Context context) {

		switch (this.quarterShortHand) {

			case "HT":
				return context.getString(R.string.acc_sched_ht);

			case "OT":
				return context.getString(R.string.acc_sched_ot);

			default:
				return context.getString(R.string.acc_sched_the) + " " + this.quarter;
		}
	}

	public enum Type
    {
        SCHEDULED,
        FINAL,
        BYE,
        CURRENT;

        /**
         * Only "S", "B" and "C" map to their own constants; every other string becomes FINAL.
         */
        public static Type fromString(String type)
        {
            if (type.equals("S"))
                return SCHEDULED;
            else if (type.equals("B"))
                return BYE;
            else if (type.equals("C"))
            	return CURRENT;
            else
                return FINAL;
        }
    }
}
