/*
 * Pairs a delivery status string with a TicketsAttributes object through plain getters and
 * setters. toString prints status first, then the attributes through their own toString.
 */
package com.elnevex.smartfile.ticketek.db.models;

public class TicketsDelivery {

	private TicketsAttributes attributes;

	private String status;

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public TicketsAttributes getAttributes() {
		return this.attributes;
	}

	public void setAttributes(TicketsAttributes attributes) {
		this.attributes = attributes;
	}


	@Override
	public String toString() {
		return "TicketsDelivery{" +
				"status='" + status + '\'' +
				", attributes=" + attributes +
				'}';
	}
}
