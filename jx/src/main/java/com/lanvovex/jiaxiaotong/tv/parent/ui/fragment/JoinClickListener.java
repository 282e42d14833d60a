/*
 * Opens LiveBuyNoticeActitivy for the current course when the buy button is clicked.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.LiveBuyNoticeActitivy;

/** The buy button: the purchase notice for this lesson. */
class JoinClickListener implements View.OnClickListener {
    private final LiveAgoraFragment fragment;

    JoinClickListener(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(fragment.activity, LiveBuyNoticeActitivy.class);
        // The course goes under the extra key "agrs_live_order", and the notice activity must read
        // it with the same spelling.
        in.putExtra("agrs_live_order", fragment.courseInfo);
        // The activity is started through the fragment, which must still be attached for
        // startActivity to work.
        fragment.startActivity(in);
    }
}
