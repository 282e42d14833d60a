/*
 * Immutable pair of a numeric user id and a display name, both set once in the constructor.
 */
package com.sydaren.model;

public class User {

    public final int uid;
    public final String name;

    public User(int userNum, String userName) {
        uid = userNum;
        name = userName;
    }
}
