package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiJuanResourceDetailResult.ShiJuanTiMuInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiJuanResourceDetailResult.ShiJuanTiMuInfo.CompoundProblemAnswerVoListEntity;

/**
 * The exam pages' QuestionItemHolder on a previewed page: the same part, bound the same way (the
 * holder makes no use of its page); bind() is a question without parts.
 */
class QuestionItemBinder extends QuestionItemHolder {

    QuestionItemBinder(YuLanShiJuanOtherFragment fragment, int answerState, View itemView, int index,
                       CompoundProblemAnswerVoListEntity item, ShiJuanTiMuInfo info) {
        super(null, answerState, itemView, index, item, info);
    }

    void bind() {
        bindEmpty();
    }
}
