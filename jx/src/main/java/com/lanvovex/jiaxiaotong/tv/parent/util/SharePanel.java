/*
 * A dialog that, on show(), builds one padded TextView naming the channel by name and id, then
 * sizes its window to ratio of the screen width, with a height that wraps the text. The setters
 * have to run before show(), because show() reads the fields only then. A name or id left unset
 * prints as "null" in the text.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A panel that shares a channel: its name and id, ratio of the screen wide; the callback is the
 * screen that opened it.
 */
public class SharePanel extends Dialog {
    private String pinDaoId;
    private String pinDaoName;
    private float ratio = 0.5f;
    private int position;
    private ShareCallback callback;

    public SharePanel(Context context) {
        super(context);
    }

    public void setPinDaoId(String pinDaoId) {
        this.pinDaoId = pinDaoId;
    }

    public void setPinDaoName(String pinDaoName) {
        this.pinDaoName = pinDaoName;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        TextView text = new TextView(getContext());
        text.setPadding(32, 32, 32, 32);
        text.setText("分享频道：" + pinDaoName + "（" + pinDaoId + "）");
        setContentView(text);
        super.show();
        // This runs after super.show(). The width is widthPixels × ratio, cast down to an int,
        // e.g. 1920 × 0.5 (the default ratio) = 960 px.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * ratio),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
