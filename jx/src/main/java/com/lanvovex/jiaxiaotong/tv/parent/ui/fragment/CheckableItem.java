/*
 * Holds one row of the stage and grade list: a stage entity, a grade entity and a check state, all
 * fixed at construction and read through getters.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.CheckState;

/**
 * A row of the stage and grade list: a stage or a grade, and whether it is checked.
 */
class CheckableItem {
    private final BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity stage;
    private final BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity grade;
    /**
     * A final reference; getState returns this same object.
     */
    private final CheckState state;

    CheckableItem(BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity stage,
                  BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity grade, CheckState state) {
        this.stage = stage;
        this.grade = grade;
        this.state = state;
    }

    BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity getStage() {
        return stage;
    }

    BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity getGrade() {
        return grade;
    }

    CheckState getState() {
        return state;
    }
}
