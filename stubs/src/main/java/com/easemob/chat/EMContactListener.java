// Stand-in for the Easemob 2.x SDK's EMContactListener: what the signed-in user hears about contact requests.
package com.easemob.chat;

public interface EMContactListener {
    /** username asks to be the listener's contact, with a reason */
    void onContactInvited(String username, String reason);
}
