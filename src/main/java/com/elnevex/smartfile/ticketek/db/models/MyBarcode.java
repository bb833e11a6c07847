/*
 * Stores one named barcode as a Realm row keyed by id. Gson maps the lowercase keys "barcode" and
 * "name", while id has no annotation, so Gson uses the field name as its key.
 */
package com.elnevex.smartfile.ticketek.db.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MyBarcode extends RealmObject {

	@PrimaryKey
	public long id;

	@SerializedName("barcode")
	private long barcode;

	@SerializedName("name")
	private String name;

	/**
	 * Realm needs a public no-argument constructor to create instances.
	 */
	public MyBarcode() {

	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getBarcode() {
		return this.barcode;
	}

	public void setBarcode(long barcode) {
		this.barcode = barcode;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "MyBarcode{" +
				"Id=" + id +
				", barcode=" + barcode +
				", name='" + name + '\'' +
				'}';
	}
}
