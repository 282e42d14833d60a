package com.lanvovex.jiaxiaotong.tv.parent.openlive.model;

/**
 * A signalling message of the live room, parsed from its JSON text: the kind (msgid), the user it
 * is about (ruakoId), a state, and for media messages the title, file type (extension), address
 * (location) and position in seconds (seek).
 */
public class StringMessage {
    private int msgid;
    private String ruakoId;
    private int state;
    private String title;
    private String extension;
    private String location;
    private int seek;

    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    public String getRuakoId() {
        return ruakoId;
    }

    public void setRuakoId(String ruakoId) {
        this.ruakoId = ruakoId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getSeek() {
        return seek;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }
}
