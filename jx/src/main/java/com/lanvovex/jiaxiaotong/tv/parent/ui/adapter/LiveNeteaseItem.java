package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

/**
 * One tile of the NetEase live room: the header (the teacher's stream, whose title is its pull
 * url) or a member on the mic (key: the member's account; local: this device's camera).
 */
public class LiveNeteaseItem {
    public String key;
    public String title;
    public boolean fullWidth;
    public boolean isExpanded;
    public boolean local;
    public boolean muted;

    public LiveNeteaseItem(String key, String title, boolean fullWidth) {
        this.key = key;
        this.title = title;
        this.fullWidth = fullWidth;
    }

    public LiveNeteaseItem(String key, boolean local) {
        this.key = key;
        this.local = local;
    }

    public LiveNeteaseItem(String key) {
        this.key = key;
    }
}
