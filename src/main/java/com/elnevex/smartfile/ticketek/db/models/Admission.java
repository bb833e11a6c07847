/*
 * Models one admission line parsed from JSON. Gson fills each field from the capitalised key named
 * in its @SerializedName, such as "Price" or "PriceTypeCode". Four long counts and amounts sit
 * beside the string names and codes of the price category and price type. Every field has a plain
 * getter and setter, and toString prints them all.
 */
package com.elnevex.smartfile.ticketek.db.models;

import com.google.gson.annotations.SerializedName;

public class Admission extends ValueObject {

	/**
	 * Gson matches these keys case-sensitively. A key missing from the JSON leaves a long at 0 and
	 * a String at null, so an absent amount cannot be told apart from zero.
	 */
	@SerializedName("Admits")
	private long admits;

	@SerializedName("FaceValue")
	private long faceValue;

	@SerializedName("Price")
	private long price;

	@SerializedName("Quantity")
	private long quantity;

	@SerializedName("PriceCategory")
	private String priceCategory;

	@SerializedName("PriceCategoryCode")
	private String priceCategoryCode;

	@SerializedName("PriceType")
	private String priceType;

	@SerializedName("PriceTypeCode")
	private String priceTypeCode;

	public long getAdmits() {
		return admits;
	}

	public void setAdmits(long admits) {
		this.admits = admits;
	}

	public long getFaceValue() {
		return faceValue;
	}

	public void setFaceValue(long faceValue) {
		this.faceValue = faceValue;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public long getQuantity() {
		return quantity;
	}

	public void setQuantity(long quantity) {
		this.quantity = quantity;
	}

	public String getPriceCategory() {
		return priceCategory;
	}

	public void setPriceCategory(String priceCategory) {
		this.priceCategory = priceCategory;
	}

	public String getPriceCategoryCode() {
		return priceCategoryCode;
	}

	public void setPriceCategoryCode(String priceCategoryCode) {
		this.priceCategoryCode = priceCategoryCode;
	}

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public String getPriceTypeCode() {
		return priceTypeCode;
	}

	public void setPriceTypeCode(String priceTypeCode) {
		this.priceTypeCode = priceTypeCode;
	}

	@Override
	public String toString() {
		// Strings are wrapped in single quotes and numbers are not, so a missing code prints as
		// priceTypeCode='null'.
		return "Admission{" +
				"admits=" + admits +
				", faceValue=" + faceValue +
				", price=" + price +
				", quantity=" + quantity +
				", priceCategory='" + priceCategory + '\'' +
				", priceCategoryCode='" + priceCategoryCode + '\'' +
				", priceType='" + priceType + '\'' +
				", priceTypeCode='" + priceTypeCode + '\'' +
				'}';
	}
}
