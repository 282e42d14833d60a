/*
 * Inflates item_tv_living rows and hands each lesson to its LivingHolder, which fills in the
 * fields. The presenter only picks between plain binding and keyword binding from the current
 * search key.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.open.androidtvwidget.leanback.mode.OpenPresenter;

/**
 * Shows live lessons (LivingResult.JiaZhangKeBiaoListBean) as LivingHolder rows; with a search key
 * the matches are highlighted. broadcastType is the list's kind (live now or upcoming).
 */
public class LivingTvPresenter extends TvPresenter {
    private int broadcastType;
    private String searchKey;

    public void setBroadcastType(int broadcastType) {
        this.broadcastType = broadcastType;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public OpenPresenter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LivingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_living, parent, false));
    }

    @Override
    public void onBindViewHolder(OpenPresenter.ViewHolder viewHolder, int position) {
        LivingResult.JiaZhangKeBiaoListBean bean = (LivingResult.JiaZhangKeBiaoListBean) getItem(position);
        // A null or empty key uses plain binding. setSearchKey does not refresh the list, so rows
        // already shown keep their old binding until they are bound again.
        if (TextUtils.isEmpty(searchKey)) {
            ((LivingHolder) viewHolder).bindData(bean, position);
        } else {
            ((LivingHolder) viewHolder).bindDataWithKeyword(bean, position, searchKey);
        }
    }
}
