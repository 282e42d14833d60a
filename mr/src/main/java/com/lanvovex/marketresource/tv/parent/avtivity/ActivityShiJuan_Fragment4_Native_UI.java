/*
 * Fetches the detail of one resource by the id passed in the arguments and shows it as a generated
 * HTML page in a ScrollWebView, or hands the container over to ActivityJiaoAn_Fragment1_New.
 * onCreate reads the id. onCreateView configures the WebView and creates the model and the
 * ShiJuanMCacheRequest callback. onActivityCreated fires the request, and a successful reply is
 * passed to bindDataToView, which builds the full page and loads it. When the page finishes
 * loading, injected JavaScript wires images, attachment links and the "more" link to the
 * JavaScriptInterface bridge. That bridge opens viewers or downloads files on background threads,
 * and those threads report progress to the dialog through mHandler. onDestroyView cancels the
 * downloads, destroys the WebView and clears the handler, and the download callbacks check for
 * that.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.BiaoQianInfo;
import com.lanvovex.marketresource.tv.parent.entity.HaoYouYiDuJiLuList;
import com.lanvovex.marketresource.tv.parent.entity.ResourceDetailfoJiaoAnInfo;
import com.lanvovex.marketresource.tv.parent.entity.ResourceDetailfoJiaoAnResult;
import com.lanvovex.marketresource.tv.parent.entity.ShiJuanTiMuInfo;
import com.lanvovex.marketresource.tv.parent.entity.ShiJuanTiMuListDetail;
import com.lanvovex.marketresource.tv.parent.fragment.ActivityJiaoAn_Fragment1_New;
import com.lanvovex.marketresource.tv.parent.fragment.BaseResourceDetailFragment;
import com.lanvovex.marketresource.tv.parent.model.PreparationModel2;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.FileUtil;
import com.lanvovex.marketresource.tv.parent.util.FileUtils;
import com.lanvovex.marketresource.tv.parent.util.IntentHelper;
import com.lanvovex.marketresource.tv.parent.util.ListUtil;
import com.lanvovex.marketresource.tv.parent.util.NumberUtil;
import com.lanvovex.marketresource.tv.parent.util.RegularUtil;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.download.DownLoadListener;
import com.lanvovex.marketresource.tv.parent.util.download.DownloadTask;
import com.lanvovex.marketresource.tv.parent.view.ScrollWebView;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：试卷Fragment4<br>
 */
public class ActivityShiJuan_Fragment4_Native_UI extends BaseResourceDetailFragment implements View.OnClickListener, ScrollWebView.OnScrollChangeListener {

    /**
     * Bundle key under which newInstance stores the resource id; onCreate reads it back into
     * mZiyuanId.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * 下载进度
     */
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    /**
     * 显示进度
     */
    private static final int PROGRESS_SHOW = 0;
    /**
     * 隐藏进度
     */
    private static final int PROGRESS_HIDE = 2;
    /**
     * 资源进度
     */
    DialogHelper downloadProgress;
    /**
     * 是否停止
     */
    boolean error;
    /**
     * 封面加载是否成功
     */
    boolean fengMianLoadSucceed;
    /**
     * Root view inflated in onCreateView; initView finds every child through it, so it must be set
     * before initView runs.
     */
    private View view;
    /**
     * Resource id taken from the arguments. It is the key for the detail request, the argument for
     * ActivityJiaoAn_Fragment1_New and the ResId extra for ActivityBrowseRecord.
     */
    private String mZiyuanId;
    /**
     * URL of the last attachment the page asked to open through onBroswer with a type other than
     * 2.
     */
    private String mUrl;
    /**
     * Local path chosen by broswer before it downloads. onDone in both download variants opens
     * this field, not the task's own filename, so it must still name the file being fetched when
     * the task finishes.
     */
    private String mFilepath;
    /**
     * Issues the detail request. It is created in onCreateView with argument 1 and dropped in
     * onDestroyView.
     */
    PreparationModel2 model;
    private boolean loadFinished;
    /**
     * 下载任务列表
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<>();
    /**
     * Callback that receives the detail response. It is rebuilt on every onCreateView with a back
     * reference to this fragment and set to null in onDestroyView.
     */
    ShiJuanMCacheRequest shiJuanMCacheRequest;

    /**
     * Loading indicator. It is hidden when the request succeeds or fails, and again when the page
     * finishes loading.
     */
    ProgressBar progressbar;
    /**
     * Page host. tvSetting configures it, bindDataToView loads HTML into it, and it is destroyed
     * in onDestroyView.
     */
    ScrollWebView webView;

    /**
     * Font size threshold passed to RegularUtil.filterTextWhenFontsizeSmall, both on the raw
     * response text and again on each question's content.
     */
    int defaultFontSize = 24;

    /**
     * Created when the fragment is constructed. onDestroyView sets it to null and onCreateView
     * creates it again if missing, so a recreated view still has a handler for download progress.
     */
    Handler mHandler = createHandler();

    /**
     * Builds the handler on the current thread's Looper. Download threads only post messages to
     * it, so the progress dialog is touched only on that looper's thread; the three message codes
     * map to show, hide and set-progress.
     */
    private Handler createHandler() {
        return new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == PROGRESS_SHOW) {
                    downloadProgress.showProgress();
                } else if (msg.what == PROGRESS_HIDE) {
                    downloadProgress.dismiss();
                    // Resetting to 0 after dismiss makes the next download's dialog start from an
                    // empty bar rather than the last percentage.
                    downloadProgress.setProgress(0);
                } else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
                    // arg1 carries the percentage that onPercentUpdate packed with obtainMessage.
                    downloadProgress.setProgress(msg.arg1);
                }
            }
        };
    }

    /**
     * 创建此类的实例
     *
     * @param param1 资源ID
     * @return fragment实例
     */
    public static ActivityShiJuan_Fragment4_Native_UI newInstance(String param1) {
        // The id goes into the arguments Bundle rather than a field, so it is still available when
        // the system recreates the fragment and onCreate runs again.
        ActivityShiJuan_Fragment4_Native_UI fragment = new ActivityShiJuan_Fragment4_Native_UI();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Falls back to the parent fragment's activity when this fragment itself returns no activity.
     * Inflation, dialogs, toasts, intents and the file opener all rely on it.
     */
    private Activity getActivity_() {
        Activity activity = getActivity();
        if (activity == null) {
            activity = getParentFragment().getActivity();
        }
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mZiyuanId stays null, and that null is what the detail request and
        // later intents receive.
        if (getArguments() != null) {
            mZiyuanId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent and returns the view; attaching it to the container is left
        // to the fragment manager.
        view = View.inflate(getActivity_(), R.layout.fragment_activity_shijuan_fragment4_native_ui, null);
        // initView must run before the request is made, because the request callbacks use
        // progressbar and bindDataToView uses webView.
        initView();
        // Covers a view recreated after onDestroyView, which set the handler to null.
        if (mHandler == null) {
            mHandler = createHandler();
        }
        // A fresh model and request callback are made for each view. The callback holds this
        // fragment so that onRequestSuccess can reach progressbar, bindDataToView and the child
        // fragment manager.
        model = new PreparationModel2(1);
        shiJuanMCacheRequest = new ShiJuanMCacheRequest(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        CLog.i(TAG, "onActivityCreated");
        // The request is issued only once the activity exists, because the success path may call
        // getActivity_().runOnUiThread. The reply arrives in ShiJuanMCacheRequest.
        huoQuWoDeShiJuanZiYuanXiangQing();
    }

    @Override
    public void onResume() {
        super.onResume();
        CLog.i(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CLog.i(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CLog.i(TAG, "onDestroyView");
        // Cancelling each task lets its onCancel listener delete the partly written file.
        for (DownloadTask task : mDownloadTask) {
            task.cancel();
        }
        // Child views are removed before destroy, and webView stays referenced but unusable
        // afterwards.
        if(webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        // The order matters. Tasks are cancelled, queued progress messages are dropped, then
        // mHandler is set to null; every download callback checks mHandler for null, so late
        // callbacks do nothing.
        mDownloadTask.clear();
        shiJuanMCacheRequest = null;
        model = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        clearMemery();
        // Only a hint to the runtime; collection is not guaranteed to happen here.
        System.gc();
    }

    @Override
    public void clearMemery() {
        super.clearMemery();
    }

    private void initView() {

        // Both lookups must succeed before tvSetting, which dereferences webView straight away.
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        webView = (ScrollWebView) view.findViewById(R.id.webView);
        // The on-screen buttons call the overridden zoomOut and zoomIn, so button and base-class
        // zoom share one path.
        view.findViewById(R.id.zoomOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomOut();
            }
        });
        view.findViewById(R.id.zoomIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomIn();
            }
        });

        // The progress dialog must exist before any download message reaches the handler, which
        // calls it without a null check.
        downloadProgress = new DialogHelper(getActivity_());
        downloadProgress.intiProgressHorizontal(false);


        // Needs webView, so it runs after the lookups above.
        tvSetting();
    }

    /**
     * Configures the WebView for this page: text zoom fixed at 100, pinch zoom on with the
     * built-in controls hidden, wide viewport with overview mode, single-column layout, no
     * scrollbars, JavaScript on with the bridge installed, and a client that sends navigation
     * outside.
     */
    private void tvSetting() {
        WebSettings settings = webView.getSettings();
        int fontSize = 100;
        settings.setTextZoom(fontSize);

        // setPluginState exists only from API 8, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        webView.setInitialScale(100);//初始缩放100%
        settings.setSupportZoom(true);// 设置出现缩放工具 是否可以缩放
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        webView.hideZoomController();

        settings.setUseWideViewPort(true);// 扩大比例的缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 自适应屏幕
        settings.setLoadWithOverviewMode(true);// true ; 图片会超出答案浏览框 排版变宽，但由于公式浏览框不会进行变化，则会导致中间出现空白


        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setHorizontalScrollBarEnabled(false); //水平不显示


        settings.setJavaScriptEnabled(true);//启用js
        // The name androidlistner must match the window.androidlistner calls in
        // addImageClickListner; renaming either side silently stops every click binding from
        // reaching Java.
        webView.addJavascriptInterface(new JavaScriptInterface(), "androidlistner"); // 镶嵌js对象JavaScriptInterface到JavaScript中的window;这样JavaScript中可以调用名为name为androidlistner的JavaScriptInterface中的方法
        // MyWebViewClient triggers addImageClickListner when a page finishes, so the bridge
        // bindings are re-applied after each load.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // Gives the WebView focus so it receives key input once shown.
        webView.requestFocus(View.FOCUS_UP | View.FOCUS_DOWN);
        settings.setLightTouchEnabled(true);

        // Scroll callbacks go to this fragment; onPageEnd, onPageTop and onScrollChanged currently
        // do nothing.
        webView.setOnScrollChangeListener(this);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 获取试卷资源详情
     */
    private void huoQuWoDeShiJuanZiYuanXiangQing() {
        // The outcome arrives through shiJuanMCacheRequest's success or failure callbacks.
        model.huoQuWoDeShiJuanZiYuanXiangQing(mZiyuanId, shiJuanMCacheRequest);
    }

    /**
     * 滚动到最底部
     */
    @Override
    public void onPageEnd(int l, int t, int oldl, int oldt) {

    }

    /**
     * 滚动到顶部
     */
    @Override
    public void onPageTop(int l, int t, int oldl, int oldt) {

    }

    /**
     * 滚动了一些距离
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    /**
     * 放大
     */
    @Override
    public void zoomIn() {
        // Overrides the base-class hook and delegates to the WebView's own zoom step.
        webView.zoomIn();
    }

    /**
     * 缩小
     */
    @Override
    public void zoomOut() {
        // Overrides the base-class hook and delegates to the WebView's own zoom step.
        webView.zoomOut();

    }

    /**
     * 绑定试卷,展示数据
     */
    private void bindDataToView(ResourceDetailfoJiaoAnResult result) {
        // Only the first list entry supplies the header. An empty or null-judged list renders
        // nothing and leaves the WebView blank.
        if (!ListUtil.isEmpty(result.getList())) {
            /**教案对象*/

            ResourceDetailfoJiaoAnInfo jiaoAnInfo = result.getList().get(0);
            // Inline stylesheet appended after the Bootstrap and exam stylesheets in the head, so
            // at equal specificity these rules win. Selectors such as content_top, top_2, leixing,
            // tag, record_item, timu_leixing_body, content, rowbody and row match the markup built
            // below, so renaming a class on one side only drops its styling.
            String css = "<style type=\"text/css\">" + "    html,body,div{" + "    margin:0;" + "    padding:0;" +
                    "    list-style:none;" + "    }" + "    body{" + "    background:#E5E5E5;" + "    width:100%;" +
                    "    margin:0px;" +
                    "    padding:0px;" +
                    "    }" +
                    "    .content_top{" +
                    "    width:100%;" +
                    "    padding-top:24px;" +
                    "    margin: 0px auto;" +
                    "    padding-bottom:10px;" +
                    "    float:left;" +
                    "    border-bottom: 1px solid #e5e5e5;" + "    background:white;" + "    }" + "    .top_1{" + "}" + "    .top_2{" + "    background:#ffffff;" + "    padding-left:30px;" + "    padding-right:30px;" + "    padding-bottom:10px;" + "    padding-top:10px;" + "    }" + "    .title{" + "    font-size:30px;" + "    }" +
                    "    div.tag {" + "    margin:0px 0px;" + "    line-height:50px;" + "    width: 100%;" +
                    "    float: left;" +
                    "    }" + "    a.tag { font-size:20px;" +
                    "    padding:5px 14px;" +
                    "    border: 1px solid #80B548;" +
                    "    border-radius: 90px;" +
                    "    background-color: #80B548;" +
                    "    color:white; " +
                    "    height:auto;"+
                    "  white-space: pre-line; word-break: break-word;"+
                    "  }" +
                    "    .more{" +
                    "    color: #80B548;" +
                    "    }" +
                    "    div.top_1{" +
                    "    width:100%;" +
                    "    margin:0px auto;" +
                    "    }" +
                    "    .fengmian{" +
                    "    position: relative;" +
                    "    }" +
                    "    div.top_1_center{" +
                    "    background:transparent;" +
                    "    align:center;" +
                    "    text-align: center;" +
                    "    margin: 0px auto;" +
                    "    position: absolute;" +
                    "    top: 7%;" +
                    "    z-index: 10;" +
                    "    display: block;" +
                    "    -moz-border-radius: 40px;" +
                    "    -webkit-border-radius: 40px;" +
                    "    border-radius: 40px;" +
                    "    left:25%;" +
                    "    font-size: 18px;" +
                    "    line-height: 2.28em;" +
                    "    color: #FFF;" +
                    "    width:50%;" +
                    "    }" +
                    "    .top_1_center_l1{" +
                    "    background:transparent;" +
                    "    }" +
                    "    #kaola_image{" +
                    "    width: 100px;" +
                    "    height: 100px;" +
                    "    margin-left: -70px;" +
                    "    }" +
                    "    .top_1_center_l3{" +
                    "    text-align: center;" +
                    "    margin:15px auto;" +
                    "    vertical-align: middle;" +
                    "    padding: 10px 6px;" +
                    "    border: 2px solid white;" +
                    "    border-radius: 10px;" +
                    "    background-color: #80B548;" +
                    "    background: rgba(128,181,72, .5);" +
                    "    filter:Alpha(opacity=50);" +
                    "    width:150px;" +
                    "    height:70px;" +
                    "    font-size:14px;" +
                    "    color:white;" +
                    "    }" +
                    "    .top_1_center_l3 img{" +
                    "    width:35px;" +
                    "    margin-right:10px;" +
                    "    }" +
                    "    .hr0{ height:2px;border:none;border-top:2px dashed #E5E5E5;}" +
                    "    .avatar{" +
                    "    width:100px;" +
                    "    height:100px;" +
                    "    border-radius:50px;" +
                    "    margin: 10px;" +
                    "    }" +
                    "    div.record{" +
                    "    font-size:30px;" +
                    "    vertical-align:center;" +
                    "    }" +
                    "    li.record_item{" +
                    "    list-style:none;" +
                    "    display: inline;" +
                    "    background: white;" +
                    "    }" +
                    "    .tag li {" +
                    "    list-style:none" +
                    "    color: #5d5d5d;" +
                    "    font-size: 24px;" +
                    "    margin-right:10px;" +
                    "    margin: 0px 10px 0px 0px ;" +
                    "    }" +
                    "    li {display:inline}" +
                    "    ul {" +
                    "    float:left;" +
                    "    width:100%;" +
                    "    padding:0;" +
                    "    margin:0;" +
                    "    list-style-type:none;" +
                    "    }" +
                    "    div.leixing{" +
                    "    margin: 20px 10px 20px 0px ;" +
                    "    }" +
                    "    span.leixing{" +
                    "    margin: 0px 20px 0px 0px ;" +
                    "    }" +
                    "    span.leixing,span.from, div.record_item_number{" +
                    "    color: #9B9A9B;" +
                    "    }" +
                    "    .record_item_name{" +
                    "    display: block;" +
                    "    height: 30px;" +
                    "    line-height: 30px;" +
                    "    text-align: center;" +
                    "    font-family: '微软雅黑','黑体';" +
                    "    font-size: 18px;" +
                    "        max-width:120px;" +
                    "    width:27em; white-space:nowrap; text-overflow:ellipsis; -o-text-overflow:ellipsis;" +
                    "    overflow:hidden;" +
                    "    }" +
                    "    .record_item div{" +
                    "    float:left;" +
                    "    }" +
                    "        .content_timu{" +
                    "    background-color:#FFFFFF;" +
                    "    background:#FFFFFF;" +
                    "    padding-top:10px;" +
                    "    padding-bottom:10px;" +
                    "    margin:15px 0px auto;" +
                    "    width:100%;" +
                    "    float:left;" +
                    "    border-top: 1px solid #e5e5e5;" +
                    "    border-bottom: 1px solid #e5e5e5;" +
                    "    }" +
                    "    .timu_title{" +
                    "    color:#343434;" +
                    "    background-color:#FFFFFF;" +
                    "    background:#FFFFFF;" +
                    "    margin:0px auto;" +
                    "    padding-left:30px;" +
                    "    padding-right:30px;" +
                    "    padding-top:7px;" +
                    "    padding-bottom:7px;" +
                    "    font-size:27px;" +
                    "    }" +
                    "    .timu_title{" +
                    "    color:#343434;" +
                    "    background-color:#FFFFFF;" +
                    "    background:#FFFFFF;" +
                    "    margin:0px auto;" +
                    "    padding-left:30px;" +
                    "    padding-right:30px;" +
                    "    padding-top:7px;" +
                    "    padding-bottom:7px;" +
                    "    font-size:24px;" +
                    "    }" + "    .zimulu_title{" +
                    "    padding-left:80px;" +
                    "    padding-right:80px;" +
                    "    font-size:22px;" +
                    "    }" +
                    "    .timu_content{" +
                    "    color:#343434;" +
                    "    background-color:#FFFFFF;" +
                    "    background:#FFFFFF;" +
                    "    margin:0px auto;" +
                    "    padding-left:120px;" +
                    "    padding-right:120px;" +
                    "    padding-top:20px;" +
                    "    padding-bottom:10px;" +
                    "    font-size:23px;" +
                    "    }" + "    .timu_beizhu{" +
                    "    color:#343434;" +
                    "    background-color:#FFFFFF;" +
                    "    background:#FFFFFF;" +
                    "    margin:0px auto;" +
                    "    padding-left:80px ;" +
                    "    padding-right:80px;" +
                    "    padding-top:30px;" +
                    "    padding-bottom:30px;" +
                    "    font-size:20px;" +
                    "    }" + "    .zimulu_beizhu{" +
                    "    padding-left:100px ;" +
                    "    padding-right:100px;" +
                    "    }" +
                    "    .fujian_tupian{" +
                    "    text-align:center;" +
                    "    color:#888888;" +
                    "    background-color:#FFFFFF;" +
                    "    margin:0px auto;" +
                    "    padding-top:7px;" +
                    "    padding-bottom:7px;" + "    font-size:21px;" + "    }" + "    .fujian_shipin{" + "    text-align:center;" + "    color:#94c447;" + "    padding-left:30%;" + "    padding-right:30%;" + "    margin:0px auto;" + "    background-color:#FFFFFF;" + "    font-size:16px;" + "    }" + "    div.shipin{" + "    background-color:#000000;" + "    width:100%;" + "    display: block;" + "    margin:0px auto;" + "    -moz-border-radius:5px;" + "-webkit-border-radius:5px; border-radius:3px;" + "    }" + "    img.video{"
                    + "    vertical-align:middle;" + "    width:60px;" + "    height:60px;" + "    margin-left:0px;" + "    margin-right:0px;" + "    margin-top:140px;" + "    margin-bottom:140px;" + "    }" + "    div.waibulianjie , div.other{" + "    color:#94c447;" + "    background-color:#FFFFFF;" + "    background-color:#FFFFFF;" + "    margin:0px auto;" + "    padding-left:70px;" + "    padding-top: 30px;" + "    padding-bottom:30px ;" + "    padding-right:70px;" + "    }" + "    div.waibulianjie , div.other,span.leixing,span.from,div.record_item_number,.neinong{" + "    font-size:24px;"
                    + "    }" + "    a.other,a.source{" + "    font-size:20px;" + "    }" + "    a.waibulianjie{" + "    text-decoration: underline;color:#1147A0;" + "    }" + "    a.other{" + "    text-decoration: none;color:#94c447;" + "    }" + "    .aaaa{" + "    display:inline-table;" + "    border-right:1px solid white;" + "    }" + "    .shiti *{ font-size:36px; }" + "    .col-lg-offset-1 { margin-left: 0; }" + "    .col-lg-1{margin: 0px auto; padding-left: 0; }" + "    .col-lg-11 { width: 100%; font-size: 30px;margin: 10px auto; }" + "    span.label-default{ margin-bottom: 15px; font-size:20px; }" + "    div.well { width: 100%; font-size: 30px;; margin:auto;  white-space: pre-line; word-break: break-word;}" + "    .content div{font-size: 30px; }" + "    .well div{ font-size: 30px; }" + "    td { font-size: 22px;margin:auto; padding:10px; }" + "    p { font-size: 28px; }" + "    .timu_leixing_body{" + "    border-top: 1px solid #e5e5e5;" + "    border-bottom: 1px solid #e5e5e5;" + "    margin-top:10px;" + "    padding-left: 30px;" + "    padding-right: 30px;" + "    background:white;" + "    }" + "    .timu_leixing{" + "    font-size: 30px;" + "    margin :10px auto;" + "    }" + "    .content{" +
                    "    font-size: 30px;" +
                    "    white-space: pre-line; word-break: break-word; }" +
                    "    .rowbody{" +
                    "    color:#888888;" +
                    "    background-color:#FFFFFF;" +
                    "    width:100%;margin:0px auto;" +
                    "    padding-top:15.0px;" +
                    "    padding-bottom:15.0px;" +
                    "    font-size:30px;\"" +
                    "    }" +
                    "    .row{" +
                    "    padding-left:0px;" +
                    "    width:100%;" +
                    "    }" +
                    "</style>";

            // The page loads over a null base URL, so every stylesheet and script uses absolute
            // UrlConfig.MARKET_GATEWAY paths. jQuery must come before the Bootstrap script, which
            // powers the answer collapse buttons. MathJax is configured to treat $…$ and \(…\) as
            // inline formulas.
            StringBuilder header = new StringBuilder();
            header.append("<head>")
                    .append("  <title>试卷详情</title>")
                    .append("  <meta charset=\"utf-8\"/>")
                    .append("  <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"/>")
                    .append("  <meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width, initial-scale=1, user-scalable=yes, minimum-scale=1.0, maximum-scale=2.0\"/>")
                    .append("  <meta content=\"telephone=no\" name=\"format-detection\" />")
                    .append("  <!-- Latest compiled and minified CSS -->")
                    .append("  <link rel=\"stylesheet\" href=\"" + UrlConfig.MARKET_GATEWAY + "css/bootstrap.css\"/>")
                    .append("  <!-- Optional theme -->")
                    .append("  <link rel=\"stylesheet\" href=\"" + UrlConfig.MARKET_GATEWAY + "css/bootstrap-theme.css\"/>")
                    .append("  <link href=\"" + UrlConfig.MARKET_GATEWAY + "css/examPaperStyle.css\" rel=\"stylesheet\"/>")
                    .append("  <!-- Latest compiled and minified JavaScript -->")
                    .append("  <script src=\"" + UrlConfig.MARKET_GATEWAY + "js/jquery-1.10.2.min.js\"></script>")
                    .append("  <script src=\"" + UrlConfig.MARKET_GATEWAY + "js/bootstrap-3.0.0.min.js\"></script>")
                    .append("  <script src='https://cdn.mathjax.org/mathjax/latest/MathJax.js?config=TeX-AMS-MML_HTMLorMML'></script>")
                    .append("  <script type=\"text/x-mathjax-config\">")
                    .append("    MathJax.Hub.Config({")
                    .append("      tex2jax: {inlineMath: [['$','$'], ['\\\\(','\\\\)']]}")
                    .append("    });")
                    .append("  </script>")
                    .append(css)
                    .append("</head>");

            if(result.getShiJuanList() != null) {
            }
            // The head goes first, then the header block: title, level labels, tags, source line
            // and optional read record.
            StringBuffer buffer = new StringBuffer();
            buffer.append(header);
            buffer.append("<body>");
            // The title goes through escapeHtml, so markup in it is shown as text rather than
            // rendered.
            buffer.append("<div class=\"content_top\">")
                    .append("<div class=\"top_2\">")
                    .append("        <div class=\"title\">" + escapeHtml(jiaoAnInfo.getBiaoTi()))
                    .append("        </div>")
                    .append("        <div class=\"leixing\">");

            // Each Dictionary lookup adds a label span only when it returns non-empty text. The
            // fixed 试卷 label is always added last, so the row is never empty.
            String tmpLexing = Dictionary.XueDuan(jiaoAnInfo.getXueDuan());
            if(!TextUtils.isEmpty(tmpLexing)) {
                 buffer.append("            <span class=\"leixing\">" + Dictionary.XueDuan(jiaoAnInfo.getXueDuan()) + "</span>");
            }

             if(!TextUtils.isEmpty(Dictionary.NianJi(jiaoAnInfo.getNianJi()))) {
                 buffer.append("            <span class=\"leixing\">" + Dictionary.NianJi(jiaoAnInfo.getNianJi()) + "</span>");
             }
            if(!TextUtils.isEmpty(Dictionary.XueKe(jiaoAnInfo.getXueKe()))) {
                 buffer.append("            <span class=\"leixing\">" + Dictionary.XueKe(jiaoAnInfo.getXueKe()) + "</span>");
            }

            buffer.append("            <span class=\"leixing\">试卷</span>")

                    .append("        </div>");

            // This tag div stays open across the tag list, source line and read record; it is the
            // first of the three divs closed together below.
            buffer.append("     <div class=\"tag\">");

            StringBuilder tmp = new StringBuilder();
            tmp.append("<ul>");
            // The tag list is read without a null check. An empty list gives an empty <ul>; each
            // tag name is escaped.
            int size = jiaoAnInfo.getSuoShuBiaoQianList().size();
            int i;
            for (i = 0; i < size ; i++) {
                String tagName = jiaoAnInfo.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
                tmp.append( "<li><a class=\"tag\">" + escapeHtml(tagName) + "</a></li>");
            }
            tmp.append("</ul>");
            buffer.append(tmp);

            // Empty aaaa anchor followed by a dashed hr0 rule, the separator used between header
            // sections.
            buffer.append("<a class=\"aaaa\"></a><hr class=\"hr0\"/>");

            // escapeHtml accepts Object, so a null source or creation time is printed as the text
            // null, not left blank.
            buffer.append("<div class=\"title\">")
                    .append("   <span  class=\"from\">来源：" + escapeHtml(jiaoAnInfo.getZiYuanLaiYuan()) + "</span>")
                    .append("   <span class=\"fr\">"+ escapeHtml(jiaoAnInfo.getChuangJianShiJian()) +"</span>")
                    .append("</div>")
                    .append("<hr class=\"hr0\"/>");


             // The read record block appears only when getFaSongRenShu is above zero. For example,
             // 3 readers out of 10 sent renders 阅读：3/10.
             if(jiaoAnInfo.getFaSongRenShu().intValue() > 0) {
                 buffer.append("<div class=\"record_item_number\">")
                         .append("   阅读：" + jiaoAnInfo.getLiuLanRenShu() + "/" + jiaoAnInfo.getFaSongRenShu())
                         .append("   <span class=\"fr more\">查看更多</span>")

                         .append("</div>");
                 buffer.append("<span class=\"record\">");

                 // One avatar and name per reader, both escaped. The onerror handler swaps in a
                 // fixed fallback picture when an avatar fails to load.
                 if(!ListUtil.isEmpty(result.getHaoYouYiDuJiLuList())) {
                     StringBuilder tmp1 = new StringBuilder();
                     tmp1.append("<ul>");
                     size = result.getHaoYouYiDuJiLuList().size();
                     for (i = 0; i < size ; i++) {
                         String name = result.getHaoYouYiDuJiLuList().get(i).getNiCheng();
                         String url = result.getHaoYouYiDuJiLuList().get(i).getTouXiangUrl();
                         tmp1.append( "<li class=\"record_item\">")
                                 .append("        <div>")
                                 .append( "           <img class=\"avatar\" alt=\"头像\" onerror=\"this.src='http://img.blog.csdn.net/20160128145430108'\" src=\"" + escapeHtml(url) + "\"/>")
                                 .append("           <span class=\"record_item_name\">" + escapeHtml(name) + "</span>")
                                 .append("       </div>")
                                 .append("</li>");
                     }

                     tmp1.append("</ul>");
                     buffer.append(tmp1);
                 }
                 buffer.append("</span>");
                 buffer.append("<a class=\"aaaa\"></a><hr class=\"hr0\"/>");
             }

            // Closes the tag, top_2 and content_top divs opened above, in that nesting order.
            buffer.append("</div>")
                    .append("</div>")
                    .append("</div>");

            buffer.append("<a class=\"aaaa\"></a>");
            // Container for all question blocks; the matching close comes just before </body>.
            buffer.append("<div class=\"contentbody\">");
            // Placeholder in the answer template for the knowledge-point label spans of each
            // question.
            String knowseriesnameSpanHolder = "{$knowseriesnamespans$}";
            String repl = "{$knowseriesname$}";
            StringBuilder jiexi = new StringBuilder();

            // Template copied for every question. The button's data-target and the collapse div's
            // id share the {$collapseExampleId$} placeholder, so one replace keeps the toggle and
            // its target paired; {$answers$} receives the answer HTML.
            jiexi.append("  <div class=\"row\">")
                    .append("       <div class=\"col-xs-11 col-sm-11 col-md-11 col-lg-11 col-xs-offset-1 col-sm-offset-1 col-md-offset-1 col-lg-offset-1\">")
                    .append("           <button style=\"font-size: 75%;\" class=\"btn btn-default\" type=\"button\" data-toggle=\"collapse\" data-target=\"#{$collapseExampleId$}\" aria-expanded=\"false\" aria-controls=\"{$collapseExampleId$}\">")
                    .append("答案解析")
                    .append("           </button>")
                    .append(knowseriesnameSpanHolder)
                    .append("       </div>")
                    .append("  </div> ")
                    .append("  <div class=\"row\">")
                    .append("       <div class=\"col-xs-11 col-sm-11 col-md-11 col-lg-11 col-xs-offset-1 col-sm-offset-1 col-md-offset-1 col-lg-offset-1\">")
                    .append("            <div class=\"collapse\" id=\"{$collapseExampleId$}\">")
                    .append("               <div class=\"well\">")
                    .append("{$answers$}") // 各种章节的解析
                    .append("               </div>")
                    .append("            </div>")
                    .append("       </div>")
                    .append("  </div>")
                    .append("  <br/>");

            String answerHolder = "{$answers$}";
            // Counters for the question list. positionBlocksName numbers blocks across the page,
            // positionInBlocksName restarts in each block, and positionCollapseExample runs across
            // the whole page so collapse ids stay distinct.
            i = 0;
            int positionBlocksName = 0;
            int positionInBlocksName = 0;
            int positionCollapseExample = 0;
            // A null question list leaves the contentbody div empty.
            if(result.getShiJuanList() != null) {
                /**试卷题目列表*/
                List<ShiJuanTiMuListDetail> list = result.getShiJuanList().getList();
                for (ShiJuanTiMuListDetail item : list) {
                    buffer.append("<div class=\"timu_leixing_body\">");

                    /**题目类型名称：如单选题*/
                    StringBuffer buffer13 = buffer.append("<div class=\"timu_leixing\">");
                    positionBlocksName++;
                    // Block heading: the block ordinal converted by arabic2Chinese then
                    // toggleChineseNum, then 、 and getPaperBlocksName. The name is not escaped, so
                    // any markup in it renders.
                    buffer13.append( NumberUtil.toggleChineseNum(NumberUtil.arabic2Chinese(positionBlocksName)) + "、" +item.getPaperBlocksName())
                            .append("</div>");
                    // Question numbering restarts at 1 in every block.
                    positionInBlocksName = 0;
                    /**题目详情*/
                    List<ShiJuanTiMuInfo> tmpXuanxiang = item.getXuanXiang();

                    for (ShiJuanTiMuInfo tiMuInfo : tmpXuanxiang) {
                        /**题目详情内容*/
                        String content = tiMuInfo.getContent();
                        StringBuilder knowseriesnameSpans = new StringBuilder();
                        // Content is filtered again here, even though the raw response was already
                        // filtered once in processOriginDataFromServer.
                        content = RegularUtil.filterTextWhenFontsizeSmall(content, defaultFontSize);

                        // Comma-separated names each become one escaped label. For example "a,b"
                        // gives two spans, while an empty string still splits to one empty element
                        // and yields one empty label.
                        String[] knowseriesnames = tiMuInfo.getKnowseriesnames().split(",");
                        for (String knowseriesnamesItem  : knowseriesnames) {
                            knowseriesnameSpans.append("<span class=\"label label-default\">{$knowseriesname$}</span>".replace(repl, escapeHtml(knowseriesnamesItem)));
                        }

                        // i stays 0, so the second question on the page gets "collapseExample02".
                        // The replace below adds the prefix again, and the button and the div both
                        // receive that same final string.
                        String collapseExampleId = "collapseExample" + i + ++ positionCollapseExample;
                        //添加解析
                        String answer = jiexi.toString().replace(answerHolder, tiMuInfo.getAnswers())
                                .replace(knowseriesnameSpanHolder, knowseriesnameSpans)
                                .replace("{$collapseExampleId$}", "collapseExample" + collapseExampleId);
                        // Both the filled template and the content pass through
                        // filterTextWhenPInTab before being placed in the page.
                        answer = RegularUtil.filterTextWhenPInTab(answer);
                        content = RegularUtil.filterTextWhenPInTab(content).trim();

                        // The number goes inside the first paragraph so it shares a line with the
                        // text. The second question of a block whose content is "<p>x</p>" becomes
                        // "<p>2、x</p>"; without a leading <p> the number is prefixed.
                        if(content.startsWith("<p>")) {
                            content = content.replaceFirst("<p>", "<p>" + ++ positionInBlocksName + "、"  );
                        } else {
                            content = ++ positionInBlocksName + "、" + content;
                        }

                        // Content and answers are inserted as raw HTML without escaping, because
                        // they carry their own markup and formulas.
                        buffer.append("<div class=\"content\">" + content + "</div>")
                                .append("<div class=\"rowbody\">" + answer + "</div>");
                    }

                    buffer.append("</div>");
                }
            }

            buffer.append("</div>");
            buffer.append("</body>");
            // Loads with a null base URL and the mime type and encoding given; when loading ends,
            // onPageFinished injects the click bindings.
            webView.loadDataWithBaseURL(null, buffer.toString(), "text/html", "UTF-8", null);
        }
    }

    /**
     * String.valueOf turns null into the text null, and htmlEncode then escapes markup characters;
     * for example A&B becomes A&amp;B.
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Builds a javascript: snippet that binds clicks to the bridge. Images without a class
     * containing skip open the viewer with their index among the collected images; for images A,
     * B(skip), C, image C gets position 1. Elements with class source, more or top_1_center_l3
     * call onBroswer, onMore and onOpen; this page's own markup emits only the more span.
     */
    private void addImageClickListner() {
        StringBuilder builder = new StringBuilder();
        builder.append("")
                .append("javascript:")
                .append("(")
                .append("function()")
                .append("{")
                .append("   var objs = document.getElementsByTagName(\"img\");")
                .append("   var images = new Array(); ")
                .append("   for(var i=0;i<objs.length;i++)")
                .append("   {")
                .append("       clazz_ = objs[i].getAttribute(\"class\");")
                .append("       var isskip  =( clazz_ == null? false: clazz_ .indexOf(\"skip\") != -1 ) ; ")
                .append("       if(!isskip){")
                .append("           console.log(\"src-->\" + objs[i].src );")
                .append("           images[images.length ++] =objs[i].src ;")
                .append("           objs[i].onclick = function(url,position)")
                .append("                           {  ")
                .append("                               return function()")
                .append("                                      {")
                .append("                                            window.androidlistner.openImage(url,position,images);")
                .append("                                            return false;")
                .append("                                      };")
                .append("                           }(objs[i].src,images.length-1 ); ")
                .append("       }")
                .append("   }")
                .append("   objs = document.getElementsByClassName(\"source\"); ")
                .append("   for(var i=0;i<objs.length;i++)")
                .append("   {")
                .append("        resourceurl = objs[i].getAttribute(\"resourceurl\") ;")
                .append("        name = objs[i].getAttribute(\"name\") ;")
                .append("        type = objs[i].getAttribute(\"type\") ;")
                .append("        resourceid = objs[i].getAttribute(\"resourceid\") ;")
                .append("        objs[i].onclick= function (resourceurl,name,type,resourceid)")
                .append("                       {")
                .append("                          return function()")
                .append("                                 {")
                .append("                                      window.androidlistner.onBroswer(resourceurl,name,type,resourceid);")
                .append("                                      return false;")
                .append("                                 };")
                .append("                       }(resourceurl,name,type,resourceid);")
                .append("   }")
                .append("   objs = document.getElementsByClassName(\"more\"); ")
                .append("   for(var i=0;i<objs.length;i++)")
                .append("   {")
                .append("        objs[i].onclick= function ()")
                .append("                       {")
                .append("                          return function()")
                .append("                                 {")
                .append("                                      window.androidlistner.onMore();")
                .append("                                      return false;")
                .append("                                 };")
                .append("                       }();")
                .append("   }")
                .append("   objs = document.getElementsByClassName(\"top_1_center_l3\"); ")
                .append("   for(var i=0;i<objs.length;i++)")
                .append("   {")
                .append("        objs[i].onclick= function ()")
                .append("                       {")
                .append("                          return function()")
                .append("                                 {")
                .append("                                      window.androidlistner.onOpen();")
                .append("                                      return false;")
                .append("                                 };")
                .append("                       }();")
                .append("   }")
                .append("}")
                .append(")")
                .append("()")
        ;

        // A javascript: URL runs the script in the current document, so it must run after the page
        // has loaded, which is why it is called from onPageFinished.
        webView.loadUrl(builder.toString());
    }


    /**
     * 下载资源
     *
     * @param url      下载地址
     * @param fileName 文件名称
     */
    private void download(String url, String fileName) {
        // The file goes under Constants.filePath using the caller's name. That name must be the
        // one broswer used for mFilepath, since success opens mFilepath.
        final String filename = Constants.filePath + "/" + fileName;
        DownloadTask task = new DownloadTask(new DownLoadListener() {

            @Override
            public void onCancel() {
                FileUtils.deleteFile(filename);
            }

            @Override
            public void onDone(boolean canceled, int error) {
                // mHandler is null after onDestroyView, so a callback arriving after the view is
                // gone does nothing. The result is chosen by the error code alone: 3, 2 and 4 each
                // show their own toast, only 3 also deletes the file, and any other value opens
                // the file.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(PROGRESS_HIDE);
                    if (error == 3) {
                        SuperToastManager.makeText(getActivity_(), "下载失败", Toast.LENGTH_LONG).show();
                        FileUtils.deleteFile(filename);
                    } else if (error == 2) {
                        SuperToastManager.makeText(getActivity_(), "下载链接错误", Toast.LENGTH_LONG).show();
                    } else if (error == 4) {
                        SuperToastManager.makeText(getActivity_(), "存储空间不足", Toast.LENGTH_LONG).show();
                    } else {
                        open(mFilepath);
                    }
                }
            }

            @Override
            public void onPercentUpdate(int percent) {
                CLog.i(TAG, "下载进度" + percent);
                if (mHandler != null) {
                    // The percentage travels in arg1 to the handler, which updates the dialog on
                    // its own thread.
                    mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent, 0));
                }
            }
        }, url, filename);
        // The task is recorded so onDestroyView can cancel it, then it runs on its own thread.
        mDownloadTask.add(task);
        new Thread(task).start();
    }

    /**
     * 下载资源
     *
     * @param url 下载地址
     */
    private void download(String url) {
        // The local name comes from FileUtil.getFileName(url), the same derivation broswer(url)
        // uses for mFilepath, so the file opened on success is the one downloaded here.
        final String filename = Constants.filePath + "/" + FileUtil.getFileName(url);
        DownloadTask task = new DownloadTask(new DownLoadListener() {

            @Override
            public void onCancel() {
                FileUtils.deleteFile(filename);
            }

            @Override
            public void onDone(boolean canceled, int error) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(PROGRESS_HIDE);
                    if (error == 3) {
                        SuperToastManager.makeText(getActivity_(), "下载失败", Toast.LENGTH_LONG).show();
                        FileUtils.deleteFile(filename);
                    } else if (error == 2) {
                        SuperToastManager.makeText(getActivity_(), "下载链接错误", Toast.LENGTH_LONG).show();
                    } else if (error == 4) {
                        SuperToastManager.makeText(getActivity_(), "存储空间不足", Toast.LENGTH_LONG).show();
                    } else {
                        open(mFilepath);
                    }
                }
            }

            @Override
            public void onPercentUpdate(int percent) {
                CLog.i(TAG, "下载进度" + percent);
                if (mHandler != null) {
                    mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent, 0));
                }
            }
        }, url, filename);
        mDownloadTask.add(task);
        new Thread(task).start();
    }

    /**
     * Opens an existing local copy directly. Otherwise it shows the progress dialog and downloads;
     * mFilepath is set first because the download's onDone opens it.
     */
    private void broswer(String url, String filename) {
        mFilepath = Constants.filePath + "/" + filename;
        File f = new File(mFilepath);
        if (f.exists()) {
            open(mFilepath);
        } else {
            mHandler.sendEmptyMessage(PROGRESS_SHOW);
            download(url, filename);
        }
    }

    /**
     * URL-only variant used by onBroswer; the local name is derived from the URL exactly as in
     * download(url).
     */
    private void broswer(String url) {
        mFilepath = Constants.filePath + "/" + FileUtil.getFileName(url);
        File f = new File(mFilepath);
        if (f.exists()) {
            open(mFilepath);
        } else {
            mHandler.sendEmptyMessage(PROGRESS_SHOW);
            download(url);
        }
    }

    private void open(String tempPath) {
        // Delegates to IntentHelper.openFile with the host activity.
        IntentHelper.openFile(getActivity_(), new File(tempPath));
    }

    @Override
    public void onBackPressed() {
        // After the base handling, the host activity is finished as well.
        super.onBackPressed();
        getActivity_().finish();
    }


    class JavaScriptInterface {

        /**
         * 附件预览
         *
         * @param url      附件地址
         * @param name     附件名称
         * @param type     附件类型
         * @param resourceId 资源ID
         */
        @JavascriptInterface
        public void onBroswer(String url, String name, String type, String resourceId) {
            CLog.i(TAG, "url=" + url + ", name =" + name + ", type =" + type + ", id =" + resourceId);
            final String id = resourceId;
            final String url_ = url;
            // type must be a decimal integer string; a missing or non-numeric value makes
            // Integer.valueOf throw before anything is posted.
            final int type_ = Integer.valueOf(type);
            // Opening is deferred through a Handler post rather than done inline in the bridge
            // call.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Type 2 opens Activity_Fujian_Shiping with the resource id; every other type
                    // goes through broswer by URL, which opens a cached file or downloads it.
                    if (type_ != 2 ) {
                        mUrl = url_;
                        broswer(mUrl);
                    } else {
                        startActivity(new Intent(getActivity_(), Activity_Fujian_Shiping.class)
                                .putExtra("xueXiDanMuLuFuJianId", id));
                    }
                }
            });
        }

        /**
         * 图片预览
         *
         * @param img 图片地址
         * @param position 当前图片位置
         * @param allUlrs 全部图片集合地址
         */
        @JavascriptInterface
        public void openImage(String img, int position, String[] allUlrs) {
            // The JavaScript array is copied into an ArrayList because the intent extra needs one;
            // position indexes into this list.
            ArrayList<String> imgsUrl = new ArrayList<String>();
            for (String s : allUlrs) {
                imgsUrl.add(s);
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("ImageUrl", imgsUrl);
            intent.putExtra("CurrentPosition", position);
            intent.setClass(getActivity(), Activity_ImageReview.class);
            // Intent.FLAG_ACTIVITY_NEW_TASK is set before starting Activity_ImageReview from the
            // bridge call.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }

        @JavascriptInterface
        public void onMore() {
            // Opens ActivityBrowseRecord for the resource currently shown.
            startActivity(new Intent(getActivity_(), ActivityBrowseRecord.class).putExtra("ResId", mZiyuanId));
        }

        @JavascriptInterface
        public void onOpen() {
            SuperToastManager.makeText(getActivity(), "").show();
        }
    }

    /**
     * Page client. It sends navigation out to the system, resends forms, and installs the click
     * bindings after every load.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * 点击的链接交给系统打开
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is handed to an ACTION_VIEW intent, and returning true keeps the WebView
            // on the generated page.
            Intent i = new Intent("android.intent.action.VIEW");
            i.setData(Uri.parse(url));
            startActivity(i);
            return true;
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Resubmits the form data instead of taking the dontResend path.
            resend.sendToTarget();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Forces a fresh layout and redraw once the content is in place.
            view.requestLayout();
            view.invalidate();
            super.onPageFinished(view, url);
            progressbar.setVisibility(View.GONE);
            // Runs on every finished load, because the bindings are attached to the DOM that has
            // just been rendered.
            addImageClickListner();
        }

    }


    /**
     * 获取我的试卷资源详情
     */
    private final class ShiJuanMCacheRequest extends MCacheRequest<ResourceDetailfoJiaoAnResult> {

        /**
         * Back reference to the fragment. onRequestSuccess checks it for null; onRequestFail uses
         * it directly.
         */
        private ActivityShiJuan_Fragment4_Native_UI main;

        public ShiJuanMCacheRequest(ActivityShiJuan_Fragment4_Native_UI main) {
            this.main = main;
        }

        @Override
        public void onRequestSuccess(ResourceDetailfoJiaoAnResult data) {
            try {
                if (main != null) {
                    main.progressbar.setVisibility(View.GONE);
                    if (data.getCode().equals("1")) {
                        if (!ListUtil.isEmpty(data.getList())) {

                            // The child fragment manager is used, so the container lives in this
                            // fragment's layout. A null status or any non-zero value renders the
                            // page here instead.
                            if (data.getList().get(0).getShiJuanDaSanZhuangTai() != null && data.getList().get(0).getShiJuanDaSanZhuangTai().intValue() == 0 ) {
                                // 打散状态为0时，改用教案页面展示
                                main.getActivity_().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        main.getChildFragmentManager().beginTransaction().replace(R.id.fl_container_jiaoan, ActivityJiaoAn_Fragment1_New.newInstance(main.mZiyuanId)).commit();
                                    }
                                });
                            } else {
                                // Renders the generated HTML for the full result.
                                main.bindDataToView(data);
                            }
                        }
                    } else {
                        /**提示用户出错信息*/
                        SuperToastManager.makeText(getActivity_(), data.getMessage()).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            // Base failure handling runs first, then the indicator is hidden; nothing is rendered.
            super.onRequestFail(failData);
            main.progressbar.setVisibility(View.GONE);
        }

        /**
         * @param rawData 服务器返回的原始数据
         * @return 已经解析过得对象
         */
        @Override
        public ResourceDetailfoJiaoAnResult processOriginDataFromServer(JsonData rawData) {
            /**格式化文本*/
            String rawStr = RegularUtil.filterTextWhenFontsizeSmall(rawData.toString(), defaultFontSize);
            // The whole raw JSON text is filtered as one string before parsing, so the font-size
            // filter reaches every string field of the response, not only question content.
            JsonData data = JsonData.create(rawStr);
            ResourceDetailfoJiaoAnResult resourceDetailfoJiaoAnResult = new ResourceDetailfoJiaoAnResult();

            // The parsed object is what onRequestSuccess receives.
            return resourceDetailfoJiaoAnResult.parseObject(data);
        }

    }
}
