/*
 * Bundles a result code and message with one instance of each of the four user bean types, all
 * supplied at construction.
 */
package com.talretix.tv.model.bean;

public class UserPool {

    private int code;
    private String message;
    private User beikeUser;
    private User2 onhourUser;
    private User3 weidianUser;
    private User4 talretixUser;

    /**
     * Arguments are stored without any null check, so a getter returns null for any user type
     * passed as null.
     */
    public UserPool( int code, String message, User beikeUser, User2 onhourUser, User3 weidianUser,  User4 talretixUser) {

        this.code = code;
        this.message = message;
        this.beikeUser = beikeUser;
        this.onhourUser = onhourUser;
        this.weidianUser = weidianUser;
        this.talretixUser = talretixUser;
    }

    public User getBeikeUser() {
        return beikeUser;
    }

    public User2 getOnhourUser() {
        return onhourUser;
    }

    public User3 getWeidianUser() {
        return weidianUser;
    }

    public User4 getTalretixUser() {
        return talretixUser;
    }

    public int getCode() {
        return code;
    }

    /**
     * Only code and message have setters; the four user references cannot be replaced after
     * construction.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
