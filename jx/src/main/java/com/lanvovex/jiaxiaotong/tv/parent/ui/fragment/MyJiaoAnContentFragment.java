/*
 * Shows one lesson-plan resource behind an open button and routes that button to audio playback,
 * an online document viewer, or a local download followed by opening the file. onCreate reads the
 * URL and the first entry of the serialized result, which every later step uses. The download path
 * checks for a cached file and opens it directly; otherwise it starts a DownloadTask on a new
 * thread and reports back through JiaoAnDownloadCallback. The host activity must implement
 * JiaoAnFragmentListener, and it is cast to Activity or Context wherever one is needed.
 * onDestroyView cancels all tasks and clears the handler.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyJiaoAnResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.service.AudioPalyCallbackService;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.AudioPlayActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.BaiduDocActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.YuLanActivity;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyJiaoAnContentFragment extends BaseMyResourceDetailFragment implements DialogInterface.OnDismissListener {

    /**
     * newInstance writes arguments under these keys and onCreate reads them back, so both must use
     * the same strings.
     */
    private static final String ARG_DOC_URL = "doc_rul";
    private static final String ARG_RESOURCE_INFO = "data_resource_info";

    protected String docUrl;
    protected MyJiaoAnResourceDetailResult resourceResult;
    protected MyJiaoAnResourceDetailResult.MyJiaoAnResourceDetailEntity resourceEntity;

    protected String resourceId;
    protected String title;
    protected String docType;


    /**
     * Set in onCreate when the URL is empty. In that case onOpen only shows a toast and never
     * reaches the download code.
     */
    private boolean hasLinkError;

    /**
     * Host activity; it is set in onAttach and set back to null in onDetach.
     */
    protected JiaoAnFragmentListener listener;

    @BindView(R.id.open)
    Button open;

    com.lanvovex.jiaxiaotong.tv.parent.ui.widget.LoadingDialogBuilder loadingDialog;
    com.lanvovex.jiaxiaotong.tv.parent.ui.widget.LoadingDialog progressDialog;
    String localPath;
    private ServiceConnection serviceConnection = new JiaoAnServiceConnection(this);
    AudioPalyCallbackService audioService;
    /**
     * Every started task is added here so that onDestroyView can cancel it.
     */
    private List<com.lanvovex.jiaxiaotong.tv.parent.util.download.DownloadTask> downloadTasks = new ArrayList<>();
    /**
     * Bound to the looper of the thread that constructs the fragment, and set to null in
     * onDestroyView.
     */
    Handler handler = new JiaoAnHandler(this, Looper.myLooper());

    /**
     * The list inside result must have at least one entry, because get(0) here and in onCreate
     * throws on an empty list.
     */
    public static MyJiaoAnContentFragment newInstance(MyJiaoAnResourceDetailResult result) {
        MyJiaoAnContentFragment fragment = new MyJiaoAnContentFragment();
        Bundle args = new Bundle();

        args.putString(ARG_DOC_URL, result.getList().get(0).getUrl());
        args.putSerializable(ARG_RESOURCE_INFO, result);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saves the path and hides loading. An H5 document goes to the viewer as type 2 with its local
     * path. Any other file is opened only if it exists on disk; if it does not, nothing visible
     * happens.
     */
    void openFile(File file) {
        localPath = file.getAbsolutePath();
        showLoading(false);
        if (resourceEntity.isH5Doc()) {
            Bundle bundle = new Bundle();
            bundle.putInt("doc_type_baidu", 2);
            bundle.putString("baidu_doc_h5", file.getAbsolutePath());
            // a market preview's document gets the preview's player script
            bundle.putBoolean("MODEL_YULAN", listener instanceof YuLanActivity);
            startActivity(new Intent((Activity) listener, BaiduDocActivity.class)
                    .putExtra("doc_type_bundle", bundle));
        } else {
            if (file.exists()) {
                com.lanvovex.jiaxiaotong.tv.parent.util.FileUtil.openFile((Activity) listener, file);
            }
        }
    }

    /**
     * The task runs on its own thread and is tagged with resourceId, which downloadAndOpen also
     * uses to look up cached files.
     */
    private void startDownload(String url) {
        com.lanvovex.jiaxiaotong.tv.parent.util.download.DownloadTask downloadTask = new com.lanvovex.jiaxiaotong.tv.parent.util.download.DownloadTask((Context) listener,
                new JiaoAnDownloadCallback(this), url, resourceId);
        downloadTasks.add(downloadTask);
        new Thread(downloadTask).start();
    }

    private void startAudioPlay(String title, String url) {
        startActivity(new Intent((Context) listener, AudioPlayActivity.class).putExtra("title", title)
                .putExtra("url", url));
    }

    /**
     * With no storage available this only shows a toast. If resourceId is null, loading stays
     * shown and nothing else happens. A cached file is opened at once. Otherwise loading is
     * hidden, message 0 goes to the handler, and docUrl is downloaded.
     */
    private void downloadAndOpen() {
        if (!com.lanvovex.jiaxiaotong.tv.parent.util.StorageUtil.isAvailable()) {
            ToastUtil.show((Context) listener, getResources().getString(2131428059));
        } else {
            if (!isLoadingShown()) {
                showLoading(true);
            }
            if (resourceId != null) {
                File file = com.lanvovex.jiaxiaotong.tv.parent.util.download.DownloadTask.findCachedFile(resourceId, docType, title);
                if (file != null && file.exists()) {
                    openFile(file);
                } else {
                    showLoading(false);
                    handler.sendEmptyMessage(0);
                    startDownload(docUrl);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The update prompt appears only when the flag equals 1 and a market resource id is
        // present.
        if (resourceResult.getShiFouXuYaoGengXin() == 1 && resourceResult.getShiChangZiYuanId() != null) {
            new com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ConfirmDialogBuilder((Context) listener)
                    .setMessage("你获取的该资源在市场资源重新发布了，是否立即更新？")
                    .setPositiveButton("确定", new UpdateConfirmListener(this))
                    .setNegativeButton("取消", new UpdateCancelListener(this))
                    .create()
                    .show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host that does not implement the listener fails right away with a RuntimeException.
        if (activity instanceof JiaoAnFragmentListener) {
            listener = (JiaoAnFragmentListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, docUrl and the entities stay null. An empty URL leaves resourceId,
        // title and docType unset and marks the link as broken. An empty extension starts a
        // background fetch for it.
        if (getArguments() != null) {
            docUrl = getArguments().getString(ARG_DOC_URL);
            resourceResult = (MyJiaoAnResourceDetailResult) getArguments().getSerializable(ARG_RESOURCE_INFO);
            resourceEntity = resourceResult.getList().get(0);
            if (!TextUtils.isEmpty(docUrl)) {
                resourceId = resourceEntity.getWoDeZiYuanId();
                title = resourceEntity.getBiaoTi();
                docType = resourceEntity.getTuoZhanMing();
                if (TextUtils.isEmpty(docType)) {
                    new Thread(new ExtensionFetchRunnable(this)).start();
                }
            } else {
                hasLinkError = true;
                ToastUtil.show(((Context) listener), "资源链接有问题！");
            }
        }
        // The dialogs are built even when there are no arguments, starting with an empty message
        // and a progress of 0.
        loadingDialog = new com.lanvovex.jiaxiaotong.tv.parent.ui.widget.LoadingDialogBuilder(getActivity());
        progressDialog = loadingDialog.setMessage("")
                .setProgress(0)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2130968709, container, false);
        // Fills open and links its click to onOpen.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every task is cancelled before the list is cleared. Pending handler messages are then
        // removed before the handler is set to null, so none of them runs once the view is gone.
        for (com.lanvovex.jiaxiaotong.tv.parent.util.download.DownloadTask downloadTask : downloadTasks) {
            downloadTask.cancel();
        }
        downloadTasks.clear();
        handler.removeCallbacksAndMessages(null);
        Glide.get((Context) listener).clearMemory();
        new Thread(new CleanupRunnable(this)).start();
        handler = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    /**
     * Checks run in this order: broken link, audio by extension, online document, then plain
     * download. A user with print permission gets an online document downloaded and opened
     * locally; any other user opens it in the viewer as type 1.
     */
    @OnClick
    public void onOpen(View view) {
        if (hasLinkError) {
            ToastUtil.show(((Context) listener), "资源链接有问题！");
        }
        else if(com.lanvovex.jiaxiaotong.tv.parent.util.FileUtil.isAudioFile(resourceEntity.getTuoZhanMing())) {
            startAudioPlay(resourceEntity.getBiaoTi() + resourceEntity.getTuoZhanMing(), resourceEntity.getUrl());
        } else if (resourceEntity.isBaiduDoc()) {
            if (resourceEntity.hasDaYinQuanXian()) {
                downloadAndOpen();
            } else {
                // docType is refreshed from the entity just before the viewer bundle is built.
                docType = resourceEntity.getTuoZhanMing();
                Bundle bundle = new Bundle();
                bundle.putInt("doc_type_baidu", 1);
                bundle.putString("baidu_doc_host", resourceEntity.getHost());
                bundle.putString("baidu_doc_docId", resourceEntity.getBaiDuYunDocId());
                bundle.putString("baidu_doc_docType", docType);
                bundle.putString("baidu_doc_token", resourceEntity.getToken());
                startActivity(new Intent((Activity) listener, BaiduDocActivity.class).putExtra("doc_type_bundle", bundle));
            }
        } else {
            downloadAndOpen();
        }
    }
}
