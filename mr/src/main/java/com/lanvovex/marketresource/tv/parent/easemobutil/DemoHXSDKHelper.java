/*
 * The concrete class that HXSDKHelper.getInstance creates. listenForContacts turns incoming friend
 * invitations into stored requests, and the inherited logout removes that listener and deletes the
 * stored rows.
 */
package com.lanvovex.marketresource.tv.parent.easemobutil;

import android.content.Context;

import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.lanvovex.marketresource.tv.parent.db.InviteMessgeDao;
import com.lanvovex.marketresource.tv.parent.easemob.controller.HXSDKHelper;
import com.lanvovex.marketresource.tv.parent.easemobutil.domain.InviteMessage;

/**
 * MR's IM helper (the one HXSDKHelper instance).
 */
public class DemoHXSDKHelper extends HXSDKHelper {

	public static DemoHXSDKHelper getInstance() {
		// The cast holds because HXSDKHelper.getInstance creates its instance only as a
		// DemoHXSDKHelper.
		return (DemoHXSDKHelper) HXSDKHelper.getInstance();
	}

	/** keeps the friend requests made to the signed-in user, for the messages tab's new-friends list */
	public void listenForContacts(Context context) {
		// Uses the application context, so the DAO the listener keeps does not hold on to the
		// caller.
		final InviteMessgeDao dao = new InviteMessgeDao(context.getApplicationContext());
		// Setting a listener replaces any earlier one, so calling this again does not make
		// requests save twice.
		EMContactManager.getInstance().setContactListener(new EMContactListener() {
			@Override
			public void onContactInvited(String username, String reason) {
				InviteMessage msg = new InviteMessage();
				msg.setFrom(username);
				msg.setReason(reason);
				// The time of arrival on this device, which getMessagesList uses as its sort key.
				msg.setTime(System.currentTimeMillis());
				msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
				dao.saveMessage(msg);
			}
		});
	}
}
