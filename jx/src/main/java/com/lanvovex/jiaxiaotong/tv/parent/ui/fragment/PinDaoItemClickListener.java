/*
 * Opens PinDaoActivity1_8 for the clicked channel, passing that entry of the fragment's pinDaos
 * list as the "pindao_info" Parcelable extra.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.PinDaoActivity1_8;

/**
 * OK on a channel opens its page, PinDaoActivity1_8.
 */
class PinDaoItemClickListener implements OnItemClickListener {
    private final PinDaoFragment1_8 fragment;

    PinDaoItemClickListener(PinDaoFragment1_8 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions outside the list, such as -1 or one past the end, are ignored instead of
        // throwing.
        if (position >= 0 && position < fragment.pinDaos.size()) {
            // The cast requires the pinDaos element to be Parcelable.
            fragment.startActivity(new Intent(fragment.getActivity(), PinDaoActivity1_8.class)
                    .putExtra("pindao_info", (Parcelable) fragment.pinDaos.get(position)));
        }
    }
}
