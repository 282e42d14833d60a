/*
 * Shows one exam question's HTML content in a view created at run time. onCreate reads the
 * serialized question from the arguments, onCreateView inflates the layout and binds the
 * container, and onActivityCreated then calls showContent. showContent scales the content, wraps
 * it in a fixed font size, and adds a new HtmlView to the container. The host activity must
 * implement ShiJuanChoiceListener; the three region callbacks do nothing.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import logging.util.Logger;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.util.HtmlScaler;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiJuanResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.ChoiceSizeListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.html.htmlview.HtmlView;

public class ShiJuanChoiceFragment extends BaseFragment implements ChoiceSizeListener {
    /**
     * Argument key under which callers store the serialized question read in onCreate.
     */
    private static final String TIMU_INFO = "juan_choice_timu_info";
    private MyShiJuanResourceDetailResult.ShiJuanTiMuInfo timuInfo;
    @BindView(R.id.container)
    RelativeLayout container;
    private ShiJuanChoiceListener listener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to any activity without this interface throws, so hosts must implement it.
        if (activity instanceof ShiJuanChoiceListener) {
            listener = (ShiJuanChoiceListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968661, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments timuInfo stays null, and showContent then fails when it reads the
        // content.
        if (getArguments() != null) {
            timuInfo = (MyShiJuanResourceDetailResult.ShiJuanTiMuInfo) getArguments().getSerializable(TIMU_INFO);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Region callbacks from the size listener are accepted but ignored.
     */
    @Override
    public void onFirstRegion(int i, int i1, int i2, int i3) {

    }

    @Override
    public void onSecondRegion(int i, int i1, int i2, int i3) {

    }

    @Override
    public void onThirdRegion(int i, int i1, int i2, int i3) {

    }

    /**
     * Needs timuInfo from onCreate and container from onCreateView, which is why it is only called
     * from onActivityCreated.
     */
    private void showContent() {
        Logger.log(timuInfo.getContent());
        // Content is passed through HtmlScaler with a factor of 1.5f and then wrapped in a div
        // that sets a 24pt font.
        String html = "<div style=\"font-size:24pt;\">" + HtmlScaler.scale(timuInfo.getContent(), 1.5f) + "</div>";
        HtmlView htmlView = new HtmlView(getActivity());
        // The view is added to the container before its HTML is set, so it has a parent when the
        // content is applied.
        container.addView(htmlView);
        htmlView.setHtml(html);
    }
}
