package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoShiJiGouLieBiaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoXueDianLieBiaoResult;

/**
 * The host of the teaching-point dialog: hears the organisation and school chosen, or the dialog closing.
 */
public interface OrgSelectListener {

    void onSchoolChanged(JiaoShiJiGouLieBiaoResult.JiGouListBean org, JiaoXueDianLieBiaoResult.JiaoXueDianListBean school);

    void onDismiss();
}
