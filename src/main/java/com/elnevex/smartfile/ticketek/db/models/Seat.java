/*
 * Models one seat on an order as parsed from JSON by Gson. Capitalised keys fill the barcode,
 * name, seat position, price and flag fields. Lowercase keys fill two nested objects, a Customer
 * and a TicketsDelivery, which Gson builds from their own JSON objects. Every field has a plain
 * getter and setter, and toString prints all of them, including the nested objects through their
 * own toString.
 */
package com.elnevex.smartfile.ticketek.db.models;

import com.google.gson.annotations.SerializedName;

public class Seat extends ValueObject {

	/**
	 * Barcode is kept as a String here, unlike the long barcode in MyBarcode, so leading zeros or
	 * letters pass through unchanged.
	 */
	@SerializedName("Barcode")
	private String barcode;

	@SerializedName("Name")
	private String name;

	/**
	 * Boolean flags fall back to false when the key is absent, so a missing "Obstructed" reads the
	 * same as false.
	 */
	@SerializedName("Obstructed")
	private boolean obstructed;

	@SerializedName("OrderlineItemId")
	private String orderlineItemId;

	/**
	 * PaxNumber is kept as text and is not parsed as a number.
	 */
	@SerializedName("PaxNumber")
	private String paxNumber;

	@SerializedName("PriceCategory")
	private String priceCategory;

	@SerializedName("PriceCategoryCode")
	private String priceCategoryCode;

	@SerializedName("PriceType")
	private String priceType;

	@SerializedName("PriceTypeCode")
	private String priceTypeCode;

	@SerializedName("Reversed")
	private boolean reversed;

	@SerializedName("Row")
	private String row;

	@SerializedName("Section")
	private String section;

	/**
	 * These two keys are lowercase while the rest are capitalised. Gson matches names exactly, so
	 * a different spelling in the JSON leaves the field null.
	 */
	@SerializedName("customer")
	private Customer customer;

	@SerializedName("ticketDelivery")
	private TicketsDelivery ticketDelivery;

	public String getBarcode() {
		return this.barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isObstructed() {
		return this.obstructed;
	}

	public void setObstructed(boolean obstructed) {
		this.obstructed = obstructed;
	}

	public String getOrderlineItemId() {
		return this.orderlineItemId;
	}

	public void setOrderlineItemId(String orderlineItemId) {
		this.orderlineItemId = orderlineItemId;
	}

	public String getPaxNumber() {
		return this.paxNumber;
	}

	public void setPaxNumber(String paxNumber) {
		this.paxNumber = paxNumber;
	}

	public String getPriceCategory() {
		return this.priceCategory;
	}

	public void setPriceCategory(String priceCategory) {
		this.priceCategory = priceCategory;
	}

	public String getPriceCategoryCode() {
		return this.priceCategoryCode;
	}

	public void setPriceCategoryCode(String priceCategoryCode) {
		this.priceCategoryCode = priceCategoryCode;
	}

	public String getPriceType() {
		return this.priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public String getPriceTypeCode() {
		return this.priceTypeCode;
	}

	public void setPriceTypeCode(String priceTypeCode) {
		this.priceTypeCode = priceTypeCode;
	}

	public boolean isReversed() {
		return this.reversed;
	}

	public void setReversed(boolean reversed) {
		this.reversed = reversed;
	}

	public String getRow() {
		return this.row;
	}

	public void setRow(String row) {
		this.row = row;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public Customer getCustomer() {
		return this.customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public TicketsDelivery getTicketDelivery() {
		return ticketDelivery;
	}

	public void setTicketDelivery(TicketsDelivery ticketDelivery) {
		this.ticketDelivery = ticketDelivery;
	}

	@Override
	public String toString() {
		// A null customer or ticketDelivery prints as null; otherwise its own toString output is
		// placed inline.
		return "Seat{" +
				"barcode='" + barcode + '\'' +
				", name='" + name + '\'' +
				", obstructed=" + obstructed +
				", orderlineItemId='" + orderlineItemId + '\'' +
				", paxNumber='" + paxNumber + '\'' +
				", priceCategory='" + priceCategory + '\'' +
				", priceCategoryCode='" + priceCategoryCode + '\'' +
				", priceType='" + priceType + '\'' +
				", priceTypeCode='" + priceTypeCode + '\'' +
				", reversed=" + reversed +
				", row='" + row + '\'' +
				", section='" + section + '\'' +
				", customer=" + customer +
				", ticketDelivery=" + ticketDelivery +
				'}';
	}
}
