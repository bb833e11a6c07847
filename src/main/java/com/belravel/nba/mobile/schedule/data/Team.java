/*
 * Parses a team from an XML node's attributes with the same fields as Opponent and the same
 * tricode fallback for the logo id. It adds a selection flag that callers toggle through
 * isSelected and setSelected, and logs each team's name at verbose level as it is built.
 */
package com.belravel.nba.mobile.schedule.data;

import android.text.TextUtils;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Team implements Serializable {

	private static final long serialVersionUID = -7401814670851585833L;

	public String full_name;
	public String name;
	public String tricode;
	public String id;
	public String record;

	/**
	 * Not read from XML; it starts false and changes only through setSelected.
	 */
	private boolean selected;

	public String logo_url;
	public String logoId;
	
	public Team (Node n) {
		
		full_name = n.getAttributeWithName("FullName");
		name = n.getAttributeWithName("Name");
		tricode = n.getAttributeWithName("TriCode");
		id = n.getAttributeWithName("Id");
		record = n.getAttributeWithName("Record");
		logo_url = n.getAttributeWithName("LogoUrl");
		logoId = n.getAttributeWithName("LogoId");
		// A null or empty LogoId falls back to the tricode.
		if (TextUtils.isEmpty(logoId)) {
			logoId = this.tricode;
		}

		// Verbose log of each team name as it is built.
		DLog.v("ADDING TEAM: " + name);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
