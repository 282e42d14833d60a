/*
 * Fills the shared orgList of a SwitchJiaoxueDianFragmentDialog when the organisation list
 * arrives; errors are ignored and leave the list unchanged.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoShiJiGouLieBiaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;

import java.util.List;

/**
 * Adds the user's organisations to the teaching-point dialog's list, after its entry for all of them.
 */
class OrgListCallback implements ResultCallback<List<JiaoShiJiGouLieBiaoResult.JiGouListBean>> {
    private final SwitchJiaoxueDianFragmentDialog dialog;

    OrgListCallback(SwitchJiaoxueDianFragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(List<JiaoShiJiGouLieBiaoResult.JiGouListBean> orgs) {
        // Appends, so a second delivery adds the same organisations again.
        dialog.orgList.addAll(orgs);
        // Null until an adapter is made, e.g. by OrgClickListener, which is given orgList itself
        // and so needs no refresh from here.
        if (dialog.dialogAdapter != null) {
            dialog.dialogAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
