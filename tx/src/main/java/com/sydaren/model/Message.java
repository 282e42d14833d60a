/*
 * Immutable chat message that pairs a sending User with text content and an int type code, all
 * fixed at construction and exposed through getters.
 */
package com.sydaren.model;

public class Message {

    public static final int MSG_TYPE_TEXT = 1;

    private int mType;
    private User mSender;
    private String mContent;

    public Message(User sender, String content) {
        // The type defaults to 0, not MSG_TYPE_TEXT (1), so a message built this way does not
        // report the text type.
        this(0, sender, content);
    }

    public Message(int type, User sender, String content) {
        mType = type;
        mSender = sender;
        mContent = content;
    }

    public User getSender() {
        return mSender;
    }

    public String getContent() {
        return mContent;
    }

    public int getType() {
        return mType;
    }
}
