/*
 * Holds order results parsed from JSON. "TotalCount" goes to totalCount, and "Orders" goes to a
 * list of MyTickets that Gson builds with one item per array entry.
 */
package com.elnevex.smartfile.ticketek.db.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyTicketsList extends ValueObject {

	@SerializedName("TotalCount")
	private long totalCount;

	@SerializedName("Orders")
	private List<MyTickets> orders;

	public MyTicketsList() {

	}

	public long getTotalCount() {
		return this.totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Returns null when the JSON had no "Orders" key.
	 */
	public List<MyTickets> getOrders() {
		return this.orders;
	}

	public void setOrders(List<MyTickets> orders) {
		this.orders = orders;
	}

	@Override
	public String toString() {
		return "MyTicketsList{" +
				"totalCount=" + totalCount +
				", orders=" + orders +
				'}';
	}
}
