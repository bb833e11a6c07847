/*
 * Holds one team's side of a game, read straight from attributes of a HomeTeam or AwayTeam node;
 * score and record stay strings and are shown as given.
 */
package com.belravel.nba.mobile.scores.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Team implements Serializable {
	
	private static final String ATTR_TRI = "TriCode";
	private static final String ATTR_REC = "Record";
	private static final String ATTR_SCORE = "Score";
	private static final String ATTR_NAME = "Name";
	private static final String ATTR_POSS = "Poss";
	private static final String ATTR_SCOREDETAIL = "ScoreDetail";

	private static final long serialVersionUID = 2244101259324906915L;
	public boolean poss;
	public String triCode, record, name, score,scoreDetail;
	
	public Team(Node node) {
		// Possession is true only for a Poss value of "true" in any letter case; anything else is
		// false.
		poss = node.getAttributeWithName(ATTR_POSS).toUpperCase().equals("TRUE");
		triCode = node.getAttributeWithName(ATTR_TRI);
		score = node.getAttributeWithName(ATTR_SCORE);
		record = node.getAttributeWithName(ATTR_REC);
		name = node.getAttributeWithName(ATTR_NAME);
		scoreDetail = node.getAttributeWithName(ATTR_SCOREDETAIL);
	}
	
}
