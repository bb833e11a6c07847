package com.elnevex.smartfile.ticketek.db.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Lazy singleton with no synchronisation; the first Context passed is kept for the life of the
 * instance and later ones are ignored.
 */
public class UserManager {

	public User mUser;
	public static UserManager instance;

	private Context mContext;

	public static final String USER_PREFS = "user_prefs";

	private UserManager(Context context) {
		this.mContext = context;
	}

	/**
	 * Two threads calling this at the same time may each build an instance.
	 */
	public static UserManager getInstance(Context context) {
		if(instance == null) {
			instance = new UserManager(context);
		}
		return instance;
	}

	/**
	 * Sets the in-memory user only; nothing is written to preferences.
	 */
	public void initUser(User user) {
		this.mUser = user;
	}

	/**
	 * A method to read the user data from shared preferences and map it to {@link User} user object.
	 * @return user object
	 */
	public User readUserFromPreferences() {

		final String KEY_USER = "user";
		User user = null;

		SharedPreferences sp = mContext.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);

		// An empty string is treated like a missing entry and gives null.
		String userValue = sp.getString(KEY_USER, null);

		if((userValue != null) && (userValue.length() != 0)) {
			Gson gson = new Gson();
			// A stored string that is not valid JSON for User makes Gson throw here.
			user = gson.fromJson(userValue, User.class);
			return user;
		}

		return null;
	}

	/**
	 * A method to write the user details to shared preferences for easy accessibility.
	 * @param user Contains the user details as {@link User} object.
	 */
	public void writeUserToPreferences(User user) {

		final String KEY_USER = "user";

		Gson gson = new Gson();
			// The JSON form is what readUserFromPreferences parses back, so User fields must stay
			// Gson-compatible both ways.
			String userInfo = gson.toJson(user);

			SharedPreferences prefs = mContext.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();

			editor.putString(KEY_USER, userInfo);
			editor.putBoolean("isLoggedIn", true);

			// commit writes synchronously, so the user and flag are on disk before mUser is set.
			editor.commit();

			mUser = user;
	}

	/**
	 * A method to clear the logged in 'user' object from shared preferences.
	 */
	public void logout() {
		mUser = null;
		SharedPreferences pref = mContext.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
		// This editor is never committed or applied, so the line has no stored effect; the clear
		// below removes isLoggedIn, which then reads as false.
		pref.edit().putBoolean("isLoggedIn", false);
		pref.edit().clear().apply();
	}

	/**
	 * A method to check whether a user has already logged into the application or not.
	 * If there is a preference 'isLoggedIn' and it's set to true then will return as logged in.
	 * @return boolean indicates whether the user is already logged in or not.
	 */
	public boolean isUserLoggedIn() {
		final String PREF_IS_LOGGED_IN = "isLoggedIn";
		// False when the key is missing, including after logout clears the file.
		return mContext.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).getBoolean(PREF_IS_LOGGED_IN, false);
	}
}
