/*
 * Serializable holder for the fields of a TV QR-code login: two flags, a role number, a time
 * string and a uuid, each with a plain getter and setter. toString turns them into the QR content
 * string. The fields have no access modifier, so code in the same package can read and write them
 * without the accessors.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;

public class QRCodeEntity implements Serializable{

    boolean expire;

    boolean qrcode_login;

    int role;

    String time;

    String uuid;

    public int getRole() {
        return role;
    }

    public String getTime() {
        return time;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isExpire() {
        return expire;
    }

    public boolean isQrcode_login() {
        return qrcode_login;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public void setQrcode_login(boolean qrcode_login) {
        this.qrcode_login = qrcode_login;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 二维码内容，有固定格式：
     * tv & qrcode_login(0/1) & expire(0/1) & 角色 & 时间 & uuid
     */
    @Override
    public String toString() {
        // Each flag is written as 1 or 0. For example, qrcode_login true, expire false, role 2,
        // time "t" and uuid "u" give "tv&1&0&2&t&u". A null time or uuid is printed as "null", and
        // no field is escaped, so an '&' inside time or uuid would add an extra separator.
        return "tv&" + (this.qrcode_login ? 1 : 0) + "&" + (this.expire ? 1 : 0) + "&" + this.role + "&" + this.time + "&" + this.uuid;
    }
}
