/*
 * Loads a video resource's detail for the cached user and the id from the arguments, then starts
 * the shared player activity with the first returned item when play is clicked. initViews asks the
 * presenter for the detail. The answer arrives in onShipingDetail, which keeps the first item in
 * detail and passes the whole response to the host. A click before that answer, or after an empty
 * one, does nothing.
 */
package com.talretix.tv.ui.myres.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.contract.ShipingDetailContract;
import com.talretix.tv.di.ShipingPresenter;
import com.talretix.tv.model.bean.MyResDetailShiping;
import com.talretix.tv.model.bean.MyResDetailShipingResponse;
import com.talretix.tv.ui.common.ijplayer.NiceVideoPlayerActivityCommon;
import com.talretix.tv.ui.myres.callback.BaseResultCallback;

/**
 * Shows a video resource and opens the player on demand. The host activity must implement
 * BaseResultCallback.
 */
public class ResShipingFragment extends BaseFragment<ShipingPresenter> implements ShipingDetailContract.View2 {

    /**
     * newInstance writes the id under this key and onCreate reads it back, so both must use the
     * same key.
     */
    private static final String ARG_RES_ID = "ARG_RES_ID";

    private String resId;

    @BindView(R.id.view_play) Button view_play;

    MyResDetailShiping detail;
    BaseResultCallback host;

    @OnClick void onPlay(View view) {
        // Only the first URL is played. detail is null until onShipingDetail has stored the first
        // list item.
        if (detail == null || detail.getUrl() == null || detail.getUrl().isEmpty()) {
            return;
        }
        String url = detail.getUrl().get(0).getUrl();
        String title = detail.getBiaoTi();
        NiceVideoPlayerActivityCommon.start(activity, url, title);
    }

    public static ResShipingFragment newInstance(String resId) {
        ResShipingFragment fragment = new ResShipingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RES_ID, resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments resId stays null and is passed as null to loadVideoDetail.
            resId = getArguments().getString(ARG_RES_ID);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity does not implement the callback, attaching throws at once, so host is
        // set before any detail can arrive.
        if (activity instanceof BaseResultCallback) {
            host = (BaseResultCallback) activity;
        } else {
            throw new IllegalStateException(activity.getClass().getName() + " 必须实现 " + BaseResultCallback.class.getName());
        }
    }

    @Override
    protected void initViews2() {
        // Fills presenter, which initViews calls, so injection has to happen before initViews
        // runs.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_myres_shiping;
    }

    @Override
    protected void initViews() {
        String yonghuId = App.getCachedUser().getYongHuId();
        presenter.loadVideoDetail(yonghuId, resId);
    }

    @Override
    public void onShipingDetail(int page, String accessToken, MyResDetailShipingResponse response) {
        try {
            // detail is stored before the host is told. With an empty or null list detail stays
            // unset, and the host is still notified.
            if (response.getList() != null && !response.getList().isEmpty()) {
                detail = response.getList().get(0);
            }
            host.onResult(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
