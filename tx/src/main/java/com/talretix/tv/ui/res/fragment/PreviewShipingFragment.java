/*
 * Starts video playback for a resource. It requests the details through the presenter, passes the
 * response to the host activity, and launches the shared video player with the first item's first
 * URL, title, price and id. The fragment never shows content of its own; the host activity is
 * finished once playback has started or failed.
 */
package com.talretix.tv.ui.res.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.resource.callback.VideoDetailContract;
import com.talretix.tv.presenter2.MyResDetailShipingPresenter;
import com.talretix.tv.model.bean.MyResDetailShiping;
import com.talretix.tv.model.bean.MyResDetailShipingResponse;
import com.talretix.tv.ui.common.ijplayer.NiceVideoPlayerActivityCommon;
import com.talretix.tv.ui.myres.callback.BaseResultCallback;
import com.talretix.tv.util.ToastUtils;

public class PreviewShipingFragment extends BaseFragment<MyResDetailShipingPresenter> implements VideoDetailContract.Callback {

    private static final String ARG_RES_ID = "ARG_RES_ID";
    private static final String ARG_TOTAL_PRICE = "ARG_TOTAL_PRICE";

    BaseResultCallback callback;

    private MyResDetailShiping detail;

    private String resId;//资源ID
    private float totalPrice;//资源价格

    /**
     * The price travels in the arguments next to the id, so the player can still receive it after
     * the fragment is recreated.
     */
    public static PreviewShipingFragment newInstance(String resId, float totalPrice) {
        PreviewShipingFragment fragment = new PreviewShipingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RES_ID, resId);
        args.putFloat(ARG_TOTAL_PRICE, totalPrice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resId = getArguments().getString(ARG_RES_ID);
            // A missing price argument reads as 0.
            totalPrice = getArguments().getFloat(ARG_TOTAL_PRICE);
        }
    }

    @SuppressLint("SetTextI18n")

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hosts that do not implement BaseResultCallback are rejected at attach time.
        if (!(activity instanceof BaseResultCallback)) {
            throw new IllegalStateException(activity.getClass().getName() + " 必须实现 " + BaseResultCallback.class.getName());
        }
        callback = (BaseResultCallback) activity;
    }


    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_preview_market_res_shiping;
    }

    @Override
    protected void initViews() {
        //返回资源详情
        presenter.loadShipingDetail(resId);
    }

    @Override
    public void onVideoDetail(int code, String msg, MyResDetailShipingResponse response) {
        // Any failure, such as an empty list or missing URL, is logged, a toast is shown and the
        // host is closed without starting the player.
        try {
            // The host is notified before the list is read, so it still gets the response when
            // playback then fails.
            callback.onResult(response);
            detail = response.getList().get(0);
            playVideo();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show2("播放失败！");
            Activity host = getActivity();
            if (host != null && !host.isFinishing()) {
                host.finish();
            }
        }
    }

    /**
     * Reads the first URL entry of the detail. An empty URL list throws into onVideoDetail's
     * catch, while an empty or null string only shows the failure toast.
     */
    private void playVideo() {
        String source = detail.getUrl().get(0).getUrl();
        String name = detail.getBiaoTi();
        if (!TextUtils.isEmpty(source)) {
            NiceVideoPlayerActivityCommon.startWithPrice(activity, source, name, totalPrice, resId);
        } else {
            ToastUtils.show2("播放失败！");
        }
        // The host is finished in both branches, closing the screen behind the player, or after
        // the toast when no URL was found.
        getActivity().finish();
    }
}
