/*
 * Reacts to the purchase broadcast by marking the live fragment's course as permitted and swapping
 * its controls. The visitor layout and join button hide, and the hand-up button shows and takes
 * the focus. It writes the fragment's fields directly, so the fragment's view must exist when the
 * broadcast arrives.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/** The lesson was bought ("broadcast_buy_class_succeed"): the visitor limit ends, the hand-up button comes. */
class BuyClassReceiver extends BroadcastReceiver {
    private final LiveAgoraFragment fragment;

    BuyClassReceiver(LiveAgoraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.courseInfo.setIsHaveQuanXian(1);
        fragment.rootView.findViewById(R.id.visitor_layout).setVisibility(View.GONE);
        fragment.joinButton.setVisibility(View.GONE);
        fragment.handUpButton.setVisibility(View.VISIBLE);
        fragment.handUpButton.requestFocus();
    }
}
