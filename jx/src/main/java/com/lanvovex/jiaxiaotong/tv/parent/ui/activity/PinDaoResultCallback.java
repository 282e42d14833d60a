/*
 * Applies one page of channel details to PinDaoActivity1_8. A failed reply only toasts its
 * message. A successful one replaces the item list, refreshes the adapter and the empty view, and
 * sets the title, price, expiry, buy button and paging bar.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoHuiYuanXiangQingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

/**
 * Shows a page of PinDaoActivity1_8's channel: its resources, and for a member-charged channel the
 * monthly price with the buy button (renew and the expiry for a member); keeps the answer for the
 * purchase dialog.
 */
class PinDaoResultCallback implements ResultCallback<PinDaoHuiYuanXiangQingResult> {
    private final PinDaoActivity1_8 activity;

    PinDaoResultCallback(PinDaoActivity1_8 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PinDaoHuiYuanXiangQingResult result) {
        if (!result.isSucceed()) {
            ToastUtil.show(activity, result.getMessage());
            return;
        }
        activity.huiYuanDetail = result;
        activity.items.clear();
        // A null list leaves the page empty, which makes tv_empty visible.
        if (result.getList() != null) activity.items.addAll(result.getList());
        activity.adapter.notifyDataSetChanged();
        activity.tv_empty.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
        activity.name.setText(result.getPinDaoMingCheng());
        activity.content.setText(result.getPinDaoMiaoShu());
        // Integer.valueOf(1).equals accepts a null flag and treats it as not charged.
        boolean charged = Integer.valueOf(1).equals(result.getPinDaoHuiYuanFlag());
        // A ZhuangTai of 1 marks a non-member; any other value, null included, counts as a member
        // of a charged channel.
        boolean member = charged && !Integer.valueOf(1).equals(result.getZhuangTai());
        activity.tv_price.setText(charged ? "￥" + result.getYiGeYueJiaGe() + "/月" : "免费");
        activity.tv_deadtime.setText(member ? "到期时间：" + result.getGuoQiShiJian() : "");
        activity.btn_buy.setText(member ? "续费" : "购买");
        activity.btn_buy.setVisibility(charged ? View.VISIBLE : View.GONE);
        int pages = result.getZiYuanYeShu();
        // With pageNo 3 of 3 pages lastPage is true; with pageNo 2 of 3 it is false.
        activity.lastPage = activity.pageNo >= pages;
        activity.hasMore = pages > 1;
        activity.tv_page_indicator.setText(activity.pageNo + "/" + pages);
        // The paging bar shows only when the channel has more than one page.
        activity.ll_buttom.setVisibility(pages > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable error) {
        activity.onLoadError(error);
        ToastUtil.show(activity, "加载失败");
    }
}
