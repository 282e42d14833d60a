/*
 * Keeps the resource detail and a plain TextView built in code, and shows getZiYuanMiaoShu only
 * when both are present. The detail may therefore arrive before or after the view exists.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ShiChangZiYuanXiangQingResult;

/**
 * A market resource's "详情" page: its description.
 */
public class ResourceMarketDetailFragment extends BaseFragment {

    private ShiChangZiYuanXiangQingResult.ResourceDetailEntity resource;
    private TextView text;

    /**
     * The argument is ignored; the page gets its content only through setResourceDetail.
     */
    public static ResourceMarketDetailFragment newInstance(String unused) {
        return new ResourceMarketDetailFragment();
    }

    public void setResourceDetail(ShiChangZiYuanXiangQingResult.ResourceDetailEntity resource) {
        this.resource = resource;
        show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = new TextView(getActivity());
        show();
        return text;
    }

    @Override
    public void onDestroyView() {
        // With the view cleared, a detail set while no view exists is stored without writing to a
        // dead TextView, and onCreateView shows it later.
        text = null;
        super.onDestroyView();
    }

    private void show() {
        if (text != null && resource != null) text.setText(resource.getZiYuanMiaoShu());
    }
}
