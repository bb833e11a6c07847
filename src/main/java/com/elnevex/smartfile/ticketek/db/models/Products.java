/*
 * Gson model of one product. Gson fills the SerializedName fields from the JSON, and the venue is
 * parsed as a nested Venue object. The held ticket is not parsed; it is attached afterwards
 * through setTicket.
 */
package com.elnevex.smartfile.ticketek.db.models;

import com.google.gson.annotations.SerializedName;

/**
 * One event on sale, as Products/ lists it for a keyword. The ticket is not part of the JSON: the
 * lists attach the user's ticket whose id matches the product's id.
 */
public class Products extends ValueObject {

	@SerializedName("Id")
	private String id;

	@SerializedName("ContentId")
	private String contentId;

	@SerializedName("Title")
	private String title;

	/**
	 * Local date and time of the event, e.g. "2026-03-14T19:40:00".
	 */
	@SerializedName("Date")
	private String date;

	@SerializedName("Description")
	private String description;

	@SerializedName("Venue")
	private Venue venue;

	/**
	 * transient keeps this field out of both Gson and Java serialization. A product rebuilt from
	 * JSON or from a Serializable copy has no ticket until setTicket is called again.
	 */
	private transient MyTickets ticket;

	public String getId() {
		return this.id;
	}

	public String getContentId() {
		return this.contentId;
	}

	public String getTitle() {
		return this.title;
	}

	public String getDate() {
		return this.date;
	}

	public String getDescription() {
		return this.description;
	}

	public Venue getVenue() {
		return this.venue;
	}

	/**
	 * This stays null until setTicket is called.
	 */
	public MyTickets getTicket() {
		return this.ticket;
	}

	public void setTicket(MyTickets ticket) {
		this.ticket = ticket;
	}
}
