/*
 * Reuses LivingFragment's paging and course opening with 14 items per page and a two-column grid.
 * Each time an item is bound, after the parent has handled it, it also saves the item into the
 * current user's search history through SearchHistoryPresenterImpl. SearchLivingCallback receives
 * the result of that save.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.SearchPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.SearchHistoryPresenterImpl;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

public class LivingSearchFragment extends LivingFragment {

    private SearchPresenter searchPresenter;

///////////////////////////////////////////////////////////////////////////
// Life cycle
///////////////////////////////////////////////////////////////////////////

    public static LivingSearchFragment newInstance2(int broadcastType, String searchKey) {
        LivingSearchFragment fragment = new LivingSearchFragment();
        Bundle args = new Bundle();
        // Same argument keys that LivingFragment.onCreate reads.
        args.putInt("kaiBoBiaoZhi", broadcastType);
        args.putString("souSuoStr", searchKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setupListeners() {
        // Flows into both the presenter and the base page size through
        // LivingFragment.onActivityCreated.
        return 14;
    }

    @Override
    protected int getColumnCount() {
        return 2;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created after super.onActivityCreated, which has already requested the first page.
        searchPresenter = new SearchHistoryPresenterImpl(getActivity());
    }

    @Override
    protected void onItemBound(View view, int position, Object bean) {
        // The parent runs enterLiveCourse first; the history save below follows whatever that step
        // did, including a login redirect.
        super.onItemBound(view, position, bean);

        LivingResult.JiaZhangKeBiaoListBean listBean = (LivingResult
                .JiaZhangKeBiaoListBean) bean;
        String currentUserId = LoginUtil.getUserId(getActivity());
        // The bean is tagged with the current user id before saving, so the history entry belongs
        // to that user.
        listBean.setUserId(currentUserId);

        searchPresenter.saveHistory(currentUserId, listBean,
                new SearchLivingCallback(this));
    }
}
