/*
 * Keeps the contact list in the uers table that DbOpenHelper creates, keyed by username.
 */
package com.lanvovex.marketresource.tv.parent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvovex.marketresource.tv.parent.entity.User;

import java.util.List;

/**
 * The contact list kept on the device.
 */
public class UserDao {

	public static final String TABLE_NAME = "uers";
	public static final String COLUMN_NAME_ID = "username";
	public static final String COLUMN_NAME_NICK = "nick";
	public static final String COLUMN_NAME_AVATAR = "avatar";

	private final DbOpenHelper dbHelper;

	public UserDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	/** replaces the stored contacts with these */
	public void saveContactList(List<User> contactList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// One transaction makes the delete and the inserts all-or-nothing. If anything throws,
		// endTransaction runs without setTransactionSuccessful, so the work rolls back and the old
		// contacts stay.
		db.beginTransaction();
		try {
			// Clears all rows first, so an empty list leaves the table empty.
			db.delete(TABLE_NAME, null, null);
			for (User user : contactList) {
				ContentValues values = new ContentValues();
				values.put(COLUMN_NAME_ID, user.getUsername());
				values.put(COLUMN_NAME_NICK, user.getNick());
				values.put(COLUMN_NAME_AVATAR, user.getTouXiang());
				// replace rather than insert, so a username that appears twice in the list keeps
				// its last entry instead of breaking the primary key.
				db.replace(TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
