/*
 * Builds a serializable game record from one parsed XML game node, copying child texts and
 * attributes into public fields that list code reads directly. The constructor does all the work
 * in one pass: it maps the state code, resolves a to-be-announced label, formats the ISO 8601
 * timestamp into time and date strings, builds both teams from their child nodes, and collects two
 * button lists and the tickets link. Later steps overwrite earlier ones, so the TBA label replaces
 * any formatted time.
 */
package com.belravel.nba.mobile.scores.data;

import android.text.TextUtils;
import android.util.Log;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Game implements Serializable {

	private static final String NODE_AWAY = "AwayTeam";
	private static final String NODE_HOME = "HomeTeam";

	private static final String NODE_LINE1 = "Line1";
	private static final String NODE_LINE2 = "Line2";
	
	private static final String ATTR_ID = "Id";
	private static final long serialVersionUID = -1645593220660644186L;
	
	public enum GameState {
		
		PREVIEW, CURRENT, FINAL;
		
		/**
		 * Maps the feed's state code: "P" gives PREVIEW, "F" gives FINAL, and any other value, an
		 * empty one included, gives CURRENT.
		 */
		public static GameState fromString(String string) {
			if (string.equals("P")) {
				return PREVIEW;
			}else if(string.equals("F")) {
				return FINAL;
			}else return CURRENT;
		}
	}
	
	public String game_id, line1, line2, result, gamelabel,network, venue, time_formatted, date_formatted,
			gameState;
	public String timestamp;
	public String quarterShortHand;
	public String scheduleHeader;
	public String dayHeading;
	public GameState state;
	public Date d;

	public Team home_team, away_team;
	public boolean isDefault;

	public ArrayList<BoxScoreData.HeadlineButton> gameButtons;

	public ArrayList<BoxScoreData.HeadlineButton> buttons;
	/**
	 * Set only when the Buttons child holds at least one Button; the separate gameButtons list
	 * does not affect it.
	 */
	private boolean hasButtons;
	public boolean isTBA;
	public String tBAText="";

	public String ticketsLabel;
	public boolean hasTickets;
	public String ticketsUrl;

	public Game(Node node) {
		game_id = node.getAttributeWithName(ATTR_ID);
		line1 = node.getTextForChild(NODE_LINE1);
		line2 = node.getTextForChild(NODE_LINE2);
		result = node.getTextForChild("Result");
		gamelabel = node.getTextForChild("Label");
		Log.d("GameAFLW", "game label"+ gamelabel);
		state = GameState.fromString(node.getTextForChild("State"));
		network = node.getTextForChild("Network");

		timestamp = node.getTextForChild("Timestamp");
		gameState = node.getTextForChild("GameState");
		venue = node.getTextForChild("Venue");
		isTBA=node.getBooleanChildWithName("IsTBA");
		if(isTBA){
			tBAText = node.getTextForChild("TBAText");
			// An IsTBA game with an empty TBAText falls back to the app's localized tba string.
			if(tBAText.equalsIgnoreCase(""))
			tBAText=BaseApplication.getInstance().getResources().getString(R.string.tba);
		}
		try {
			Date d = DateFormatter.parseIso8601(timestamp);
			time_formatted = DateFormatter.formatTime(d, false);
			date_formatted = DateFormatter.formatNumericDate(d);

			if (Config.isAFLWApp()){
				// In the AFLW build the numeric date is replaced by a short weekday form such as
				// "Sat, 4 Mar", formatted in the default locale.
				SimpleDateFormat sdf=new SimpleDateFormat("EEE',' d MMM");
				date_formatted = sdf.format(d);
			}

		} catch (ParseException e) {
			// An unparseable timestamp leaves both strings empty rather than failing the whole
			// game.
			time_formatted = "";
			date_formatted = "";
		}
		
		// Runs after the date step so the TBA text wins over any time that parsed.
		if(isTBA){
			time_formatted = tBAText;
		}

		home_team = new Team(node.getChildWithName(NODE_HOME));
		away_team = new Team(node.getChildWithName(NODE_AWAY));

		scheduleHeader = node.getTextForChild("ScheduleHeader");
		try {
			if(TextUtils.isEmpty(scheduleHeader)) {
				scheduleHeader = DateFormatter.formatDate(d, DateFormatter.DATE_FORMATTER_MONTH_SHORT_NO_YEAR);
			}
		} catch (Exception e) {
			scheduleHeader = "";
		}

		quarterShortHand = node.getTextForChild("QuarterShortHand");
		gameButtons = new ArrayList<BoxScoreData.HeadlineButton>();
		Node gameButtonsNode = node.getChildWithName("GameButtons");
		if (gameButtonsNode != null && gameButtonsNode.hasChildWithName("Button")) {

			for (Node buttonNode : gameButtonsNode.getChildrenWithName("Button")) {
				BoxScoreData.HeadlineButton button = new BoxScoreData.HeadlineButton(buttonNode);
				// A game button with neither a title nor an image URL is dropped; the Buttons list
				// below keeps every entry.
				if (button.title.isEmpty() && button.ImageURL.isEmpty()) {
					continue;
				}
				gameButtons.add(button);
			}
			DLog.v("Added " + gameButtons.size() + " game buttons");
		}
        buttons = new ArrayList<BoxScoreData.HeadlineButton>();
		Node buttonsNode = node.getChildWithName("Buttons");
		if (buttonsNode != null && buttonsNode.hasChildWithName("Button")) {
	        
			for (Node buttonNode : buttonsNode.getChildrenWithName("Button")) {
                buttons.add(new BoxScoreData.HeadlineButton(buttonNode));
			}
			DLog.v("Added " + buttons.size()+" buttons");
			hasButtons = true;
		}

		Node ticketsNode = node.getChildWithName("Tickets");
		// ScoreAdapter shows its tickets button only when HasLink is true and opens ticketsUrl on
		// tap.
		hasTickets = ticketsNode.getBooleanAttributeWithName("HasLink");
		ticketsLabel = ticketsNode.getAttributeWithName("Label");
		ticketsUrl = ticketsNode.getTextForChild("Link");
	}
	
	public boolean hasButtons() {
		return hasButtons;
	}
}
