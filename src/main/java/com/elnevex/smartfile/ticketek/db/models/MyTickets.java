/*
 * Gson model of one held ticket. Gson fills the private fields from the keys named in
 * SerializedName, and read-only getters expose them. Products.setTicket links a ticket to the
 * product with the same id.
 */
package com.elnevex.smartfile.ticketek.db.models;

import com.google.gson.annotations.SerializedName;

/**
 * One ticket the user holds, as Tickets/ lists it; its id is the id of the product it admits to.
 */
public class MyTickets extends ValueObject {

	/**
	 * This is compared with Products.getId to find the ticket of a product.
	 */
	@SerializedName("Id")
	private String id;

	@SerializedName("TicketUrl")
	private String ticketUrl;

	@SerializedName("Section")
	private String section;

	@SerializedName("Row")
	private String row;

	@SerializedName("Seat")
	private String seat;

	public String getId() {
		return this.id;
	}

	public String getTicketUrl() {
		return this.ticketUrl;
	}

	public String getSection() {
		return this.section;
	}

	public String getRow() {
		return this.row;
	}

	public String getSeat() {
		return this.seat;
	}
}
