// Stand-in for the NetEase NIM AVChat SDK's AVChatI420Frame: a frame's size and its Y, U and V planes.
package com.netease.nimlib.sdk.avchat.model;

import java.nio.ByteBuffer;

public class AVChatI420Frame {
    private final int width;
    private final int height;
    private final ByteBuffer y;
    private final ByteBuffer u;
    private final ByteBuffer v;

    public AVChatI420Frame(int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v) {
        this.width = width;
        this.height = height;
        this.y = y;
        this.u = u;
        this.v = v;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public ByteBuffer dataY() {
        return y;
    }

    public ByteBuffer dataU() {
        return u;
    }

    public ByteBuffer dataV() {
        return v;
    }
}
