/*
 * Holds the list parsed from the "dependantProducts" JSON key. getSeats and setSeats read and
 * replace that same list.
 */
package com.elnevex.smartfile.ticketek.db.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Package extends ValueObject {

	@SerializedName("dependantProducts")
	private List<DependentProduct> dependantProducts;

	public Package() {

	}

	public List<DependentProduct> getSeats() {
		return dependantProducts;
	}

	public void setSeats(List<DependentProduct> seats) {
		this.dependantProducts = seats;
	}

}
