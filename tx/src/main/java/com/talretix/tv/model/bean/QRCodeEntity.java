/*
 * Mutable bean for the fields of a login QR code; toString renders the whole object as JSON
 * through fastjson.
 */
package com.talretix.tv.model.bean;

import com.alibaba.fastjson.JSON;

/**
 * The content of the login QR code.
 */
public class QRCodeEntity {
    private String uuid;
    /**
     * A primitive int, so it reads 0 until set; the two booleans likewise default to false.
     */
    private int role;
    private String time;
    private boolean qrcode_login;
    private boolean expire;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isQrcode_login() {
        return qrcode_login;
    }

    public void setQrcode_login(boolean qrcode_login) {
        this.qrcode_login = qrcode_login;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    /**
     * fastjson serialises through the getters, so the key for qrcode_login follows isQrcode_login,
     * and renaming a getter changes the emitted JSON.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
