/*
 * Holds two string values, when and useWhenDates, with plain getters and setters. Both stay null
 * until set, and toString prints them quoted.
 */
package com.elnevex.smartfile.ticketek.db.models;

public class Attributes {

	private String when;

	private String useWhenDates;


	public String getWhen() {
		return this.when;
	}

	public void setWhen(String when) {
		this.when = when;
	}

	public String getUseWhenDates() {
		return this.useWhenDates;
	}

	public void setUseWhenDates(String useWhenDates) {
		this.useWhenDates = useWhenDates;
	}

	@Override
	public String toString() {
		return "Attributes{" +
				"when='" + when + '\'' +
				", useWhenDates='" + useWhenDates + '\'' +
				'}';
	}
}
