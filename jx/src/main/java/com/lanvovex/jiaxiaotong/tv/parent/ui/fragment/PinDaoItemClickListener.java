package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;

/**
 * OK on a channel opens its page, PinDaoActivity1_8 (named, not linked, while that screen is left
 * out of the build: README, "Left out").
 */
class PinDaoItemClickListener implements OnItemClickListener {
    private final PinDaoFragment1_8 fragment;

    PinDaoItemClickListener(PinDaoFragment1_8 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position >= 0 && position < fragment.pinDaos.size()) {
            fragment.startActivity(new Intent().setClassName(fragment.getActivity(),
                    fragment.getActivity().getPackageName() + ".ui.activity.PinDaoActivity1_8")
                    .putExtra("pindao_info", (Parcelable) fragment.pinDaos.get(position)));
        }
    }
}
