/*
 * Shows one video resource with a play button that opens VideoActivity. newInstance packs the
 * detail result, the resource id and, when one exists, the first video address into the arguments,
 * and onCreate unpacks them into fields. onActivityCreated warns when there is no address and may
 * offer an update dialog, and onPlay starts playback. The attached activity, kept in listener from
 * onAttach to onDetach, is the Context for toasts, dialogs and the launch intent, so those calls
 * rely on the fragment being attached.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiPinResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.VideoActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AlertDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.UrlUtil;

/**
 * Shows a video resource with a play button.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnResourcePlayListener}
 * interface.
 */
public class MyShiPinResourceContentFragment extends BaseMyResourceDetailFragment {
    public static final String ARG_RESOURCEDETAILRESULT = "resourceDetailResult";
    public static final String ARG_MYRESOURCEID = "arg_wodeziyuanid";

    @BindView(R.id.play)
    Button play;

    private String videoUrl;//视频地址
    MyShiPinResourceDetailResult resourceDetailResult;
    String myResourceId;
    private String videoTitle;

    OnResourcePlayListener listener;
    private MyShiPinResourceDetailResult.MyShiPinResourceDetailEntity detailEntity;

    public MyShiPinResourceContentFragment() {

    }

    /**
     * Requires a result whose list has at least one entity, since get(0) is called
     * unconditionally. The url key is written only when that entity's url list is non-empty, and
     * only its first address is used, so a resource with several addresses plays just the first.
     */
    public static MyShiPinResourceContentFragment newInstance(MyShiPinResourceDetailResult resourceDetailResult, String myResourceId) {
        MyShiPinResourceContentFragment fragment = new MyShiPinResourceContentFragment();
        Bundle args = new Bundle();
        if (!ListUtil.isEmpty(resourceDetailResult.getList().get(0).getUrl())) {
            args.putString("url", resourceDetailResult.getList().get(0).getUrl().get(0).getUrl());
        }
        args.putSerializable(ARG_RESOURCEDETAILRESULT, resourceDetailResult);
        args.putString(ARG_MYRESOURCEID, myResourceId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // videoUrl stays null when the url argument was absent, so this toast appears for a
        // resource with no address while the button stays shown. onPlay checks the address again.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtil.showToast((Context) listener, "视频地址为空");
        }
        if (resourceDetailResult != null) {
            // The update prompt needs the flag to equal 1 and a market resource id to be present.
            // Any other flag value, or a null id, skips the dialog. Both button listeners are
            // given this fragment.
            if (resourceDetailResult.getShiFouXuYaoGengXin() == 1 && resourceDetailResult.getShiChangZiYuanId() != null) {
                new AlertDialogBuilder((Context) listener)
                        .setMessage("你获取的该资源在市场资源重新发布了，是否立即更新？")
                        .setPositiveButton("确定", new ConfirmUpdateListener(this))
                        .setNegativeButton("取消", new CancelUpdateListener(this))
                        .create()
                        .show();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Storing the activity here is what later lets listener be cast to Context. An activity
        // that does not implement OnResourcePlayListener fails at attach time.
        if (activity instanceof OnResourcePlayListener) {
            listener = (OnResourcePlayListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("url"))
                videoUrl = UrlUtil.normalize(getArguments().getString("url"));
            resourceDetailResult = (MyShiPinResourceDetailResult) getArguments().getSerializable(ARG_RESOURCEDETAILRESULT);
            if (resourceDetailResult != null) {
                // Only the first entity supplies the title, and an empty list here would throw.
                detailEntity = resourceDetailResult.getList().get(0);
                myResourceId = getArguments().getString(ARG_MYRESOURCEID);
                videoTitle = detailEntity.getBiaoTi();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2130968715, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no reference to the activity.
        listener = null;
    }

    @OnClick(R.id.play)
    public void onPlay(View view) {
        // Launches playback with the normalized address and the title read in onCreate, passed as
        // the video_url and video_title extras. An empty or null address shows the same toast as
        // onActivityCreated instead.
        if (!TextUtils.isEmpty(videoUrl)) {
            startActivity(new Intent((Context) listener, VideoActivity.class)
                    .putExtra("video_url", videoUrl)
                    .putExtra("video_title", videoTitle));
        } else {
            ToastUtil.showToast((Context) listener, "视频地址为空");
        }
    }
}
