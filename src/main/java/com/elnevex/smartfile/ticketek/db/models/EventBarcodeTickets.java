/*
 * Carries tickets for one event as a Java-serializable value. It holds either the event with its
 * venue and content ids, or the event with a list of barcode strings, depending on which
 * constructor built it.
 */
package com.elnevex.smartfile.ticketek.db.models;

import java.io.Serializable;
import java.util.List;

public class EventBarcodeTickets implements Serializable {

	private String eventId;

	private String venueCode;

	private String contentId;

	private List<String> barcodes;

	/**
	 * Leaves barcodes null; only setBarcodes fills it on an object made here.
	 */
	public EventBarcodeTickets(String eventId, String venueCode, String contentId) {
		this.eventId = eventId;
		this.venueCode = venueCode;
		this.contentId = contentId;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show here. venueCode and
	 * contentId stay null.
	 */
	public EventBarcodeTickets(String eventId, List<String> barcodes) {
		this.eventId = eventId;
		this.barcodes = barcodes;
	}

	public String getEventId() {
		return this.eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getVenueCode() {
		return venueCode;
	}

	public void setVenueCode(String venueCode) {
		this.venueCode = venueCode;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public List<String> getBarcodes() {
		return barcodes;
	}

	public void setBarcodes(List<String> barcodes) {
		this.barcodes = barcodes;
	}

	@Override
	public String toString() {
		return "EventBarcodeTickets{" +
				"eventId='" + eventId + '\'' +
				", venueCode='" + venueCode + '\'' +
				", contentId='" + contentId + '\'' +
				", barcodes=" + barcodes +
				'}';
	}
}
