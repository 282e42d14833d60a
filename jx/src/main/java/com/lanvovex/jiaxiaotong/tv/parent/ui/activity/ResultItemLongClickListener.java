package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.ResourceResultAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

/**
 * A long OK on a result of PinDaoZiyuanSearchActivity shows its whole title (a card may cut it).
 */
class ResultItemLongClickListener implements ResourceResultAdapter.OnItemLongClickListener {
    private final PinDaoZiyuanSearchActivity activity;

    ResultItemLongClickListener(PinDaoZiyuanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        ToastUtil.show(activity, ((ResourceResult.ResourceEntity) activity.results.get(position)).getZiYuanBiaoTi());
        return true;
    }
}
