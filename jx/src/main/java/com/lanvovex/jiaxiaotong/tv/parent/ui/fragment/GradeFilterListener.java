package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult;

/**
 * The host of the stage and grade list (HeadersItemFragment): hears the stage or grade chosen.
 */
public interface GradeFilterListener {

    void onXueDuanSelected(BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity data);

    void onNianJiSelected(BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity data);
}
