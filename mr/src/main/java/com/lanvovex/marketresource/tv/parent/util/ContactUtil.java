/*
 * getContacts queries the phone data table for each name and number and builds one ContactInfo per
 * row. It returns the list, which is empty when the query gives no rows or is refused.
 */
package com.lanvovex.marketresource.tv.parent.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.lanvovex.marketresource.tv.parent.entity.ContactInfo;

import java.util.ArrayList;

/**
 * Reads the phone numbers of the device's contacts.
 */
public class ContactUtil {

	private final Context context;

	public ContactUtil(Context context) {
		this.context = context;
	}

	public ArrayList<ContactInfo> getContacts() {
		ArrayList<ContactInfo> contacts = new ArrayList<ContactInfo>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				ContactInfo info = new ContactInfo();
				info.setDisPlayName(cursor.getString(0));
				// Spaces and dashes are stripped from the number, so "12-34 56" becomes "123456".
				// A null number becomes an empty string.
				info.setPhone(cursor.getString(1) == null ? "" : cursor.getString(1).replace(" ", "").replace("-", ""));
				contacts.add(info);
			}
		} catch (SecurityException e) {
			// no permission to read the contacts: no names to show
		} finally {
			// The finally block closes the cursor on both the normal path and the
			// SecurityException path.
			if (cursor != null) {
				cursor.close();
			}
		}
		return contacts;
	}
}
