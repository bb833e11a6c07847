/*
 * Gson model of a product's venue, read through getters for its display name and its code.
 */
package com.elnevex.smartfile.ticketek.db.models;

import com.google.gson.annotations.SerializedName;

/**
 * Where a product takes place; the code goes into the purchase URL.
 */
public class Venue extends ValueObject {

	@SerializedName("Name")
	private String name;

	@SerializedName("Code")
	private String code;

	public String getName() {
		return this.name;
	}

	public String getCode() {
		return this.code;
	}
}
