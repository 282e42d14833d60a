package com.sydaren.model;

/**
 * A signalling message of the live room, parsed from its JSON text: the message id, the sender
 * (ruakoId) and the values the message kinds carry.
 */
public class StringMessage {
    private int msgid;
    private String ruakoId;
    private int state;
    private int ans;
    private int type;
    private int joinType;
    private int interactState;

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

    public int getAns() {
        return ans;
    }

    public void setAns(int ans) {
        this.ans = ans;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public int getInteractState() {
        return interactState;
    }

    public void setInteractState(int interactState) {
        this.interactState = interactState;
    }
}
