/*
 * Stores friend and group requests in new_friends_msgs through the shared DbOpenHelper.
 * saveMessage stores the status as its enum ordinal and getMessagesList maps it back with
 * values()[...], so the declaration order of InviteMesageStatus is the stored format.
 * DemoHXSDKHelper inserts rows as invitations arrive, and HXSDKHelper.logout clears them with
 * deleteAll.
 */
package com.lanvovex.marketresource.tv.parent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvovex.marketresource.tv.parent.easemobutil.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend and group requests kept on the device, newest first.
 */
public class InviteMessgeDao {

	public static final String TABLE_NAME = "new_friends_msgs";
	public static final String COLUMN_NAME_ID = "id";
	public static final String COLUMN_NAME_FROM = "username";
	public static final String COLUMN_NAME_GROUP_ID = "groupid";
	public static final String COLUMN_NAME_GROUP_NAME = "groupname";
	public static final String COLUMN_NAME_TIME = "time";
	public static final String COLUMN_NAME_REASON = "reason";
	public static final String COLUMN_NAME_STATUS = "status";

	private final DbOpenHelper dbHelper;

	public InviteMessgeDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	public List<InviteMessage> getMessagesList() {
		List<InviteMessage> msgs = new ArrayList<InviteMessage>();
		// Sorted by time descending, so the most recently received request comes first.
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
				"select * from " + TABLE_NAME + " order by " + COLUMN_NAME_TIME + " desc", null);
		try {
			while (cursor.moveToNext()) {
				InviteMessage msg = new InviteMessage();
				msg.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID)));
				msg.setFrom(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FROM)));
				msg.setGroupId(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_GROUP_ID)));
				msg.setGroupName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_GROUP_NAME)));
				msg.setReason(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_REASON)));
				msg.setTime(cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_TIME)));
				// The stored int is used as an index into values(). For example, 0 maps to
				// BEINVITEED. Reordering the enum changes what existing rows mean, and a number
				// outside the enum's range throws ArrayIndexOutOfBoundsException.
				msg.setStatus(InviteMessage.InviteMesageStatus.values()[cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_STATUS))]);
				msgs.add(msg);
			}
		} finally {
			// In finally, so the cursor is closed even when mapping a row throws.
			cursor.close();
		}
		return msgs;
	}

	/**
	 * The message's id is not written; SQLite assigns a new one. The status must be set, because
	 * ordinal() on a null status throws NullPointerException.
	 */
	public void saveMessage(InviteMessage message) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME_FROM, message.getFrom());
		values.put(COLUMN_NAME_GROUP_ID, message.getGroupId());
		values.put(COLUMN_NAME_GROUP_NAME, message.getGroupName());
		values.put(COLUMN_NAME_REASON, message.getReason());
		values.put(COLUMN_NAME_TIME, message.getTime());
		values.put(COLUMN_NAME_STATUS, message.getStatus().ordinal());
		dbHelper.getWritableDatabase().insert(TABLE_NAME, null, values);
	}

	public void updateMessage(int msgId, ContentValues values) {
		// The keys in values must be this table's column names. If no row has msgId, nothing
		// changes.
		dbHelper.getWritableDatabase().update(TABLE_NAME, values, COLUMN_NAME_ID + " = ?",
				new String[] { String.valueOf(msgId) });
	}

	public void deleteMessage(String from) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Removes every request from that user, not just the latest one.
		db.delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[] { from });
	}

	/** forgets every request (at log out: they were made to the user signing out) */
	public void deleteAll() {
		dbHelper.getWritableDatabase().delete(TABLE_NAME, null, null);
	}
}
