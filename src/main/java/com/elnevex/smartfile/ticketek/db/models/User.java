/*
 * Gson model of the signed-in user; it holds only the session token, which can be read or
 * replaced.
 */
package com.elnevex.smartfile.ticketek.db.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as SignIn/ returns it; UserManager keeps it in preferences as JSON.
 */
public class User extends ValueObject {

	/**
	 * Sent as the "token" header of the API calls and as the web pages' X-Auth-Token cookie.
	 */
	@SerializedName("Token")
	private String token;

	public String getToken() {
		return this.token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
