package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoXueDianLieBiaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;

import java.util.List;

/**
 * Adds the teaching points of the organisation the dialog opened with to its list, after the entry
 * for all of them.
 */
class InitialSchoolCallback implements ResultCallback<List<JiaoXueDianLieBiaoResult.JiaoXueDianListBean>> {
    private final SwitchJiaoxueDianFragmentDialog dialog;

    InitialSchoolCallback(SwitchJiaoxueDianFragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(List<JiaoXueDianLieBiaoResult.JiaoXueDianListBean> schools) {
        dialog.schoolList.addAll(schools);
        if (dialog.dialogAdapter != null) {
            dialog.dialogAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
