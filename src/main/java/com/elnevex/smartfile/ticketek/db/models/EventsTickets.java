package com.elnevex.smartfile.ticketek.db.models;

import java.util.List;

/**
 * A simple wrapper object to hold a list of products and the list of my tickets.
 */
public class EventsTickets {

	/**
	 * Public fields with no copying, so either list may be null or shared with the caller.
	 */
	public List<Products> products;
	public List<MyTickets> ticketsList;

	public EventsTickets(List<Products> products, List<MyTickets> ticketsList) {
		this.products = products;
		this.ticketsList = ticketsList;
	}
}
