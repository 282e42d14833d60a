/*
 * Wraps one SharedPreferences file for writing strings, booleans and ints by key and for reading
 * strings and booleans. Instances come only from the with factories, since the constructor is
 * private. with(context) opens the file named by Constants.PREFS_LOGIN_STATE in private mode.
 */
package com.lanvovex.marketresource.tv.parent.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovex.marketresource.tv.parent.base.Constants;

/**
 * A SharedPreferences file; with(context) opens the sign-in state ("loginstate").
 */
public class Prefs {

	private final SharedPreferences preferences;

	private Prefs(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public static Prefs with(Context context) {
		return with(context, Constants.PREFS_LOGIN_STATE, Context.MODE_PRIVATE);
	}

	public static Prefs with(Context context, String name, int mode) {
		return new Prefs(context.getSharedPreferences(name, mode));
	}

	/**
	 * Each save commits one key through its own editor with apply, which writes to disk in the
	 * background, while a later read on the same file already sees the new value.
	 */
	public void save(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public void save(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public void save(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}
}
