/*
 * Builds an opponent from the attributes of an XML node. It copies each attribute into a public
 * string field and uses the tricode as the logo id when none is given.
 */
package com.belravel.nba.mobile.schedule.data;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Opponent implements Serializable {

	private static final long serialVersionUID = -7401814670851585833L;

	public String full_name;
	public String name;
	public String tricode;
	public String id;
	public String record;

	public String logo_url;
	public String logoId;
	
	public Opponent (Node n) {
		
		full_name = n.getAttributeWithName("FullName");
		name = n.getAttributeWithName("Name");
		tricode = n.getAttributeWithName("TriCode");
		id = n.getAttributeWithName("Id");
		record = n.getAttributeWithName("Record");
		logo_url = n.getAttributeWithName("LogoUrl"); 
		logoId = n.getAttributeWithName("LogoId");
		// TextUtils.isEmpty treats null and "" alike, so a missing or blank LogoId attribute falls
		// back to the tricode.
		if (TextUtils.isEmpty(logoId)) {
			logoId = this.tricode;
		}
	}
}
