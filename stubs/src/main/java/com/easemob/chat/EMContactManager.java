// Stand-in for the Easemob 2.x SDK's EMContactManager: contacts of the signed-in user, kept by
// EMChatManager in this process. The code has no accept step, so adding a contact links both users; the
// invitee's contact listener, if it set one, hears the request.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private static EMContactManager instance;

    public static synchronized EMContactManager getInstance() {
        if (instance == null) {
            instance = new EMContactManager();
        }
        return instance;
    }

    private EMContactListener listener;
    private String listenerOwner;

    /** the listener hears the requests made to the user signed in now */
    public synchronized void setContactListener(EMContactListener listener) {
        this.listener = listener;
        this.listenerOwner = EMChatManager.getInstance().getCurrentUser();
    }

    public void addContact(String username, final String reason) throws EaseMobException {
        EMChatManager chat = EMChatManager.getInstance();
        final String me;
        synchronized (chat) {
            me = signedIn();
            if (me.equals(username)) {
                throw new EaseMobException("cannot add oneself");
            }
            chat.contactsOf(me).add(username);
            chat.contactsOf(username).add(me);
        }
        final EMContactListener invitee;
        synchronized (this) {
            invitee = username.equals(listenerOwner) ? listener : null;
        }
        if (invitee != null) {
            EMChatManager.post(new Runnable() {
                public void run() { invitee.onContactInvited(me, reason); }
            });
        }
    }

    public List<String> getContactUserNames() throws EaseMobException {
        EMChatManager chat = EMChatManager.getInstance();
        synchronized (chat) {
            return new ArrayList<>(chat.contactsOf(signedIn()));
        }
    }

    private static String signedIn() throws EaseMobException {
        String me = EMChatManager.getInstance().getCurrentUser();
        if (me == null) {
            throw new EaseMobException("not logged in");
        }
        return me;
    }
}
