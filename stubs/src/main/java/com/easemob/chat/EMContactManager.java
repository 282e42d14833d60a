// Stand-in for the Easemob 2.x SDK's EMContactManager: contacts of the signed-in user, kept by
// EMChatManager in this process. The code has no accept step, so adding a contact links both users.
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

    public void addContact(String username, String reason) throws EaseMobException {
        EMChatManager chat = EMChatManager.getInstance();
        synchronized (chat) {
            String me = signedIn();
            if (me.equals(username)) {
                throw new EaseMobException("cannot add oneself");
            }
            chat.contactsOf(me).add(username);
            chat.contactsOf(username).add(me);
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
