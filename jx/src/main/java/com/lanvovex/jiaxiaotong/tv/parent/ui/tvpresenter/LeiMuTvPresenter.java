/*
 * Inflates item_pindao_leimu into LeiMuHolder rows and sets each row's text to the category name
 * at its position.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;
import com.open.androidtvwidget.leanback.mode.OpenPresenter;

/**
 * Shows a channel's categories (PinDaoLeiMuResult.LeiMuListBean) by name, as LeiMuHolder rows.
 */
public class LeiMuTvPresenter extends TvPresenter {
    @Override
    public OpenPresenter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeiMuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pindao_leimu, parent, false));
    }

    /**
     * Every item must be a PinDaoLeiMuResult.LeiMuListBean, as the cast requires.
     */
    @Override
    public void onBindViewHolder(OpenPresenter.ViewHolder viewHolder, int position) {
        ((LeiMuHolder) viewHolder).tv_leimu.setText(((PinDaoLeiMuResult.LeiMuListBean) getItem(position)).getLeiMuMingCheng());
    }
}
