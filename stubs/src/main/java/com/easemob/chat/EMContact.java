// Stand-in for the Easemob 2.x SDK's EMContact: a user in the contact list.
package com.easemob.chat;

public class EMContact {
    protected String username;

    public EMContact(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
