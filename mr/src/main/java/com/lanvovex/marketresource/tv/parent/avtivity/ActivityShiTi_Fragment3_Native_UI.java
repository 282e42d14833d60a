/*
 * Shows the details of one question resource inside a WebView and opens or downloads the files it
 * links to. newInstance stores the resource id in the arguments, and onCreate reads it back.
 * onCreateView configures the WebView and posts a request to the gateway; the response handler
 * parses the JSON, and bindDataToView turns the first entry into a complete HTML page. When the
 * page finishes loading, MyWebViewClient injects a script that wires images and marked elements to
 * the "androidlistner" JavaScript bridge. Non-video attachments are opened from a local copy or
 * downloaded first. Download progress reaches the dialog only through mHandler messages, and
 * mHandler is nulled in onDestroyView.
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
import android.widget.ZoomButtonsController;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.ResourceDetailfoJiaoAnInfo;
import com.lanvovex.marketresource.tv.parent.entity.ResourceDetailfoJiaoAnResult;
import com.lanvovex.marketresource.tv.parent.fragment.BaseResourceDetailFragment;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.FileUtil;
import com.lanvovex.marketresource.tv.parent.util.IntentHelper;
import com.lanvovex.marketresource.tv.parent.util.ListUtil;
import com.lanvovex.marketresource.tv.parent.util.RegularUtil;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.TextUtil;
import com.lanvovex.marketresource.tv.parent.util.download.DownLoadListener;
import com.lanvovex.marketresource.tv.parent.util.download.DownloadTask;
import com.lanvovex.marketresource.tv.parent.view.ScrollWebView;

import in.srain.cube.util.CLog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Receives scroll callbacks from ScrollWebView and button clicks, but all of those bodies are
 * empty; the real interaction runs through the zoom buttons and the JavaScript bridge.
 */
public class ActivityShiTi_Fragment3_Native_UI extends BaseResourceDetailFragment implements View.OnClickListener, ScrollWebView.OnScrollChangeListener {
    /**
     * Argument key under which newInstance stores the resource id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Resource id sent as woDeZiYuanId in the detail request and passed as ResId to the
     * browse-record screen by onMore.
     */
    private String mZiyuanId;
    /**
     * One response handler instance is created with the fragment and handed to the single post in
     * initView.
     */
    HuoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler huoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler = new HuoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler();
    ScrollWebView webView;
    ProgressBar progressbar;
    /**
     * Horizontal progress dialog built in initView. It is driven only through ProgressHandler
     * messages and set to null in onDestroyView.
     */
    DialogHelper downloadProgress;
    private View view;

    /**
     * Last non-video attachment URL received from the page through onBroswer.
     */
    private String mUrl;
    /**
     * Local path of the attachment being opened, set by broswer before any download starts. Both
     * download listeners open this field rather than their own filename, so a second broswer call
     * before the first download finishes changes which file is opened.
     */
    private String mFilepath;

    /**
     * Message codes understood by ProgressHandler. UPDATE carries the percentage in arg1.
     */
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;
    /**
     * Also created in onCreateView when it is null, because onDestroyView clears it and the view
     * can be created again.
     */
    Handler mHandler = new ProgressHandler();

    /**
     * Binds to the looper of the thread that constructs it, so every dialog call happens on that
     * thread. Download listeners send messages here instead of touching the dialog themselves.
     */
    private class ProgressHandler extends Handler {
        ProgressHandler() {
            super(Looper.myLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PROGRESS_SHOW) {
                ActivityShiTi_Fragment3_Native_UI.this.downloadProgress.showProgress();
            } else if (msg.what == PROGRESS_HIDE) {
                ActivityShiTi_Fragment3_Native_UI.this.downloadProgress.dismiss();
                ActivityShiTi_Fragment3_Native_UI.this.downloadProgress.setProgress(0);
            } else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
                // arg1 is the percentage placed there by onPercentUpdate through obtainMessage.
                ActivityShiTi_Fragment3_Native_UI.this.downloadProgress.setProgress(msg.arg1);
            }
        }
    }

    /**
     * The id travels in the arguments Bundle rather than a field, so onCreate can read it again
     * after the system recreates the fragment.
     */
    public static ActivityShiTi_Fragment3_Native_UI newInstance(String param1) {
        ActivityShiTi_Fragment3_Native_UI fragment = new ActivityShiTi_Fragment3_Native_UI();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public ActivityShiTi_Fragment3_Native_UI() {
        // Required empty public constructor
    }

    /**
     * Falls back to the parent fragment's activity when getActivity() returns null on this
     * fragment, for example while it sits nested and is not yet attached itself.
     */
    private Activity getActivity_(){
        Activity  activity = getActivity();
        if(  activity == null){
            activity = getParentFragment().getActivity();
        }
        return  activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, for example when built with the empty constructor, mZiyuanId stays
        // null and is sent that way in the request.
        if (getArguments() != null) {
            mZiyuanId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null root, so the container passed in is ignored and nothing is attached
        // here; the fragment manager adds the returned view.
        view = View.inflate(getActivity_(), R.layout.fragment_activity_shiti_fragment3_native_ui, null);
        // Order matters: findViews must assign webView and progressbar before initView sends the
        // request, because the response path uses both.
        findViews();
        initView();
        if (mHandler == null) {
            mHandler = new ProgressHandler();
        }
        return view;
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
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        // A null token removes every pending callback and message, so a queued SHOW or UPDATE
        // cannot reach the dialog after it is dropped.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        downloadProgress = null;
        clearMemery();
    }

    @Override
    public void clearMemery() {
        super.clearMemery();
    }

    /**
     * Looks up the views, routes the two zoom buttons to zoomOut and zoomIn, and then applies the
     * WebView settings in tvSetting.
     */
    private void findViews() {
        webView = (ScrollWebView) view.findViewById(R.id.webView);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        view.findViewById(R.id.zoomOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zoomOut();
            }
        });
        view.findViewById(R.id.zoomIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zoomIn();
            }
        });
        tvSetting();
    }

    /**
     * Configures the WebView: text and initial scale at 100, pinch and built-in zoom on, wide
     * viewport with overview mode, and single-column layout. It also turns JavaScript on,
     * registers the bridge and the two clients, and sends scroll events to this fragment.
     */
    private void tvSetting() {
        WebSettings settings = webView.getSettings();
        // Text zoom is a percentage, so 100 keeps the page's own font sizes. The generated CSS
        // sets explicit pixel sizes.
        int fontSize = 100;
        settings.setTextZoom(fontSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        webView.setInitialScale(100);// 100代表不缩放
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true);
        webView.hideZoomController();
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        settings.setJavaScriptEnabled(true);
        // The name must match window.androidlistner in the script built by addImageClickListner,
        // or the page's click handlers find no object to call.
        webView.addJavascriptInterface(new JavaScriptInterface(), "androidlistner");
        // MyWebViewClient hides the progress bar and injects the click handlers once the generated
        // page has loaded.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Requests focus for the WebView so it receives input before the user touches it.
        webView.requestFocus(View.FOCUS_UP | View.FOCUS_DOWN);
        settings.setLightTouchEnabled(true);
        // The three scroll callbacks below have empty bodies, so scrolling has no effect beyond
        // the WebView itself.
        webView.setOnScrollChangeListener(this);
    }

    /**
     * Phone variant of the WebView setup: no wide viewport, and zoom controls turned off. It
     * registers the same bridge name and clients as tvSetting.
     */
    private void phoneSetting() {
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 8) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        int fontSize = 100;
        settings.setTextZoom(fontSize);
        webView.setInitialScale(100);// 100代表不缩放
        // From API 11 the built-in and on-screen zoom controls are switched off directly. Below
        // that a reflective lookup is tried, and any exception is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);   //自已使用zoom按钮
        } else {
            try {
                Class<?> webview = Class.forName("android.webkit.WebView");
                @SuppressWarnings("rawtypes")
                Method method = webview.getMethod("getZoomButtonsController");
                ZoomButtonsController zoom_controll =
                        (ZoomButtonsController) method.invoke(this, true);
                zoom_controll.setZoomInEnabled(false);
                zoom_controll.setZoomOutEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptInterface(), "androidlistner");
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }


    @Override
    public void onClick(View view) {
    }

    /**
     * Creates the download dialog and posts the detail request with the current user's id and the
     * resource id. The result arrives later in the response handler, so the page stays empty until
     * then.
     */
    private void initView() {
        downloadProgress = new DialogHelper(getActivity_());
        downloadProgress.intiProgressHorizontal(false);
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
        params.put("woDeZiYuanId", mZiyuanId);
        String url = UrlConfig.MARKET_GATEWAY + "huoQuWoDeShiTiZiYuanXiangQing";
        // Logs the URL with the parameters in query-string form, so the request can be repeated by
        // hand when debugging.
        CLog.i(TAG, url + "?" + params.toString());
        MyApplication.ahc.post(url, params, huoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler);
    }

    /**
     * Turns the gateway reply into page content or a toast. Everything after the super call runs
     * inside one try, so an exception from parsing or from bindDataToView ends in the same failure
     * toast.
     */
    private final class HuoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler extends JsonHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            try {
                // The whole JSON text goes through the RegularUtil filter before parsing, with the
                // same argument 20 used later for the question body.
                String rawStr = RegularUtil.filterTextWhenFontsizeSmall(response.toString(), 20);
                ResourceDetailfoJiaoAnResult result = JSON.parseObject(rawStr, ResourceDetailfoJiaoAnResult.class);
                // Only code "1" counts as success. A null code throws inside the try and becomes
                // the failure toast. On success with an empty list nothing is bound, and the
                // progress bar stays visible.
                if (result.getCode().equals("1")) {
                    if (!ListUtil.isEmpty(result.getList())) {
                        bindDataToView(result);
                    }
                } else {
                    // Any other code shows the server's message text, and the progress bar is left
                    // as it is.
                    SuperToastManager.makeText(getActivity_(), result.getMessage()).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressbar.setVisibility(View.GONE);
                SuperToastManager.makeText(getActivity_(), "加载失败").show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            progressbar.setVisibility(View.GONE);
            SuperToastManager.makeText(getActivity_(), "加载失败").show();
        }
    }

    @Override
    public void onPageEnd(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onPageTop(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    /**
     * Zoom requests from the base class and the on-screen buttons are passed straight to
     * WebView.zoomIn and WebView.zoomOut.
     */
    @Override
    public void zoomIn() {
        webView.zoomIn();
    }

    @Override
    public void zoomOut() {
        webView.zoomOut();
    }

    /**
     * Builds a full HTML document from the first list entry only. The head holds the viewport, the
     * gateway stylesheets and scripts, the MathJax setup and the inline CSS. The body holds the
     * title, category labels, tags, source and date, an optional read-record block, and the
     * question markup. The result is loaded with a null base URL.
     */
    private void bindDataToView(ResourceDetailfoJiaoAnResult result) {
        if (!ListUtil.isEmpty(result.getList())) {
            ResourceDetailfoJiaoAnInfo listinfo = result.getList().get(0);
            // The page's own style sheet. Its class names are used in the body built below; .more
            // also marks the "查看更多" span that the injected script binds to onMore.
            String css = "<style type=\"text/css\">" +
                    "        html,body,div{" +
                    "        margin:0;" +
                    "        padding:0;" +
                    "        list-style:none;" +
                    "        }" +
                    "        body{" +
                    "        background:#E5E5E5;" +
                    "        width:100%;" +
                    "        margin:0px;" +
                    "        padding:0px;" +
                    "        word-break:break-all;" +
                    "        }" +
                    "        .content_top{" +
                    "        width:100%;" +
                    "        margin: 0px auto;" +
                    "        padding-bottom:10px;" +
                    "        float:left;" +
                    "\t\tpadding-top:24px;" +
                    "        border-bottom: 1px solid #e5e5e5;" +
                    "        background:white;" +
                    "        }" +
                    "        .top_1{}" +
                    "        .top_2{" +
                    "        background:#ffffff;" +
                    "        padding-left:30px;" +
                    "        padding-right:30px;" +
                    "        padding-bottom:10px;" +
                    "        padding-top:10px;" +
                    "        }" +
                    "        .title{" +
                    "        font-size:30px;" +
                    "        }" +
                    "        div.tag {" +
                    "        margin:0px 0px;" +
                    "        line-height:50px;" +
                    "        width: 100%;" +
                    "        float: left;" +
                    "        }" +
                    "        a.tag { word-break: break-all;" +
                    "        font-size:20px;" +
                    "        padding:5px 14px;" +
                    "        border: 1px solid #80B548;" +
                    "        border-radius: 90px;" +
                    "        background-color: #80B548;" +
                    "        color:white;" +
                    "        white-space: pre;" +
                    "        height:auto;" +
                    "        }" +
                    "        .more{" +
                    "        color: #80B548;" +
                    "        }" +
                    "        div.top_1{" +
                    "        width:100%;" +
                    "        margin:0px auto;" +
                    "        }" +
                    "        .fengmian{" +
                    "        position: relative;" +
                    "        }" +
                    "        div.top_1_center{" +
                    "        background:transparent;" +
                    "        align:center;" +
                    "        text-align: center;" +
                    "        margin: 0px auto;" +
                    "        position: absolute;" +
                    "        top: 7%;" +
                    "        z-index: 10;" +
                    "        display: block;" +
                    "        -moz-border-radius: 40px;" +
                    "        -webkit-border-radius: 40px;" +
                    "        border-radius: 40px;" +
                    "        left:25%;" +
                    "        font-size: 18px;" +
                    "        line-height: 2.28em;" +
                    "        color: #FFF;" +
                    "        width:50%;" +
                    "        }" +
                    "        .top_1_center_l1{" +
                    "        background:transparent;" +
                    "        }" +
                    "        #kaola_image{" +
                    "        width: 100px;" +
                    "        height: 100px;" +
                    "        margin-left: -70px;" +
                    "        }" +
                    "        .top_1_center_l3{" +
                    "        text-align: center;" +
                    "        margin:15px auto;" +
                    "        vertical-align: middle;" +
                    "        padding: 10px 6px;" +
                    "        border: 2px solid white;" +
                    "        border-radius: 10px;" +
                    "        background-color: #80B548;" +
                    "        background: rgba(128,181,72, .5);" +
                    "        filter:Alpha(opacity=50);" +
                    "        width:150px;" +
                    "        height:70px;" +
                    "        font-size:14px;" +
                    "        color:white;" +
                    "        }" +
                    "        .top_1_center_l3 img{" +
                    "        width:35px;" +
                    "        margin-right:10px;" +
                    "        }" +
                    "        .hr0{ height:2px;border:none;border-top:2px dashed #E5E5E5;}" +
                    "        .avatar{" +
                    "        width:100px;" +
                    "        height:100px;" +
                    "        border-radius:50px;" +
                    "        margin: 10px;" +
                    "        }" +
                    "        div.record{" +
                    "        font-size:30px;" +
                    "        vertical-align:center;" +
                    "        }" +
                    "        li.record_item{" +
                    "        list-style:none;" +
                    "        display: inline;" +
                    "        background: white;" +
                    "        }" +
                    "        .tag li {" +
                    "        list-style:none" +
                    "        color: #5d5d5d;" +
                    "        font-size: 24px;" +
                    "        margin-right:10px;" +
                    "        margin: 0px 10px 0px 0px ;" +
                    "        }" +
                    "        li {display:inline}" +
                    "        ul {" +
                    "        float:left;" +
                    "        width:100%;" +
                    "        padding:0;" +
                    "        margin:0;" +
                    "        list-style-type:none;" +
                    "        }" +
                    "        div.leixing{" +
                    "        margin: 20px 10px 20px 0px ;" +
                    "        }" +
                    "        span.leixing{" +
                    "        margin: 0px 20px 0px 0px ;" +
                    "        }" +
                    "        span.leixing,span.from, div.record_item_number{" +
                    "        color: #9B9A9B;" +
                    "        }" +
                    "        .record_item_name{" +
                    "        display: block;" +
                    "        height: 30px;" +
                    "        line-height: 30px;" +
                    "        text-align: center;" +
                    "        font-family: '微软雅黑','黑体';" +
                    "        font-size: 18px;" +
                    "        max-width:120px;" +
                    "        width:27em; white-space:nowrap; text-overflow:ellipsis; -o-text-overflow:ellipsis;" +
                    "        overflow:hidden;" +
                    "        }" +
                    "        .record_item div{" +
                    "        float:left;" +
                    "        }" +
                    "        .content_timu{" +
                    "        background-color:#FFFFFF;" +
                    "        background:#FFFFFF;" +
                    "        padding-top:10px;" +
                    "        padding-bottom:10px;" +
                    "        margin:15px 0px auto;" +
                    "        width:100%;" +
                    "        float:left;" +
                    "        border-top: 1px solid #e5e5e5;" +
                    "        border-bottom: 1px solid #e5e5e5;" +
                    "        }" +
                    "        .timu_title{" +
                    "        color:#343434;" +
                    "        background-color:#FFFFFF;" +
                    "        background:#FFFFFF;" +
                    "        margin:0px auto;" +
                    "        padding-left:30px;" +
                    "        padding-right:30px;" +
                    "        padding-top:7px;" +
                    "        padding-bottom:7px;" +
                    "        font-size:27px;" +
                    "        }" +
                    "        .timu_title{" +
                    "        color:#343434;" +
                    "        background-color:#FFFFFF;" +
                    "        background:#FFFFFF;" +
                    "        margin:0px auto;" +
                    "        padding-left:30px;" +
                    "        padding-right:30px;" +
                    "        padding-top:7px;" +
                    "        padding-bottom:7px;" +
                    "        font-size:24px;" +
                    "        }" +
                    "        .zimulu_title{" +
                    "        padding-left:80px;" +
                    "        padding-right:80px;" +
                    "        font-size:22px;" +
                    "        }" +
                    "        .timu_content{" +
                    "        color:#343434;" +
                    "        background-color:#FFFFFF;" +
                    "        background:#FFFFFF;" +
                    "        margin:0px auto;" +
                    "        padding-left:120px;" +
                    "        padding-right:120px;" +
                    "        padding-top:20px;" +
                    "        padding-bottom:10px;" +
                    "        font-size:23px;" +
                    "        }" +
                    "        .timu_beizhu{" +
                    "        color:#343434;" +
                    "        background-color:#FFFFFF;" +
                    "        background:#FFFFFF;" +
                    "        margin:0px auto;" +
                    "        padding-left:80px ;" +
                    "        padding-right:80px;" +
                    "        padding-top:30px;" +
                    "        padding-bottom:30px;" +
                    "        font-size:20px;" +
                    "        }" +
                    "        .zimulu_beizhu{" +
                    "        padding-left:100px ;" +
                    "        padding-right:100px;" +
                    "        }" +
                    "        .fujian_tupian{" +
                    "        text-align:center;" +
                    "        color:#888888;" +
                    "        background-color:#FFFFFF;" +
                    "        margin:0px auto;" +
                    "        padding-top:7px;" +
                    "        padding-bottom:7px;" +
                    "        font-size:21px;" +
                    "        }" +
                    "        .fujian_shipin{" +
                    "        text-align:center;" +
                    "        color:#94c447;" +
                    "        padding-left:30%;" +
                    "        padding-right:30%;" +
                    "        margin:0px auto;" +
                    "        background-color:#FFFFFF;" +
                    "        font-size:16px;" +
                    "        }" +
                    "        div.shipin{" +
                    "        background-color:#000000;" +
                    "        width:100%;" +
                    "        display: block;" +
                    "        margin:0px auto;" +
                    "        -moz-border-radius:5px;-webkit-border-radius:5px; border-radius:3px;" +
                    "        }" +
                    "        img.video{" +
                    "        vertical-align:middle;" +
                    "        width:60px;" +
                    "        height:60px;" +
                    "        margin-left:0px;" +
                    "        margin-right:0px;" +
                    "        margin-top:140px;" +
                    "        margin-bottom:140px;" +
                    "        }" +
                    "        div.waibulianjie , div.other{" +
                    "        color:#94c447;" +
                    "        background-color:#FFFFFF;" +
                    "        background-color:#FFFFFF;" +
                    "        margin:0px auto;" +
                    "        padding-left:70px;" +
                    "        padding-top: 30px;" +
                    "        padding-bottom:30px ;" +
                    "        padding-right:70px;" +
                    "        }" +
                    "        div.waibulianjie , div.other,span.leixing,span.from,div.record_item_number,.neinong{" +
                    "        font-size:24px;" +
                    "        }" +
                    "        a.other,a.source{" +
                    "        font-size:20px;" +
                    "        }" +
                    "        a.waibulianjie{" +
                    "        text-decoration: underline;color:#1147A0;" +
                    "        }" +
                    "        a.other{" +
                    "        text-decoration: none;color:#94c447;" +
                    "        }" +
                    "        .aaaa{" +
                    "        display:inline-table;" +
                    "        border-right:1px solid white;" +
                    "        }" +
                    "        .shiti{" +
                    "        margin-top:10px;" +
                    "        }" +
                    "        .shiti *{" +
                    "        background-color:#FFFFFF;" +
                    "        font-size: 24px;" +
                    "        }" +
                    "        .col-lg-offset-1 {" +
                    "        margin-left: 0;" +
                    "        }" +
                    "        .col-lg-1{ margin: 0px auto; padding-left: 0; }" +
                    "        .col-lg-11 { width: 100%;" +
                    "        font-size: 22px; margin: 10px auto; padding-left: 0; }" +
                    "        span.label-default{ margin-bottom:" +
                    "        15px; font-size:20px; }" +
                    "        div.well { width: 100%; font-size: 22px;; margin:auto; }" +
                    "        div.well{" +
                    "        background:inherit; }" +
                    "        .content div{ font-size: 22px; }" +
                    "        .well div{ font-size: 22px; } td {" +
                    "        font-size: 22px; margin:auto; padding:60px; }" +
                    "        p { font-size: 24px; }" +
                    "        div.col-lg-1{" +
                    "        margin-top: 14px; }" +
                    "        div.col-xs-1{ font-size:24px; padding-top:10px; padding-bottom:10px; }" +
                    "        div.col-xs-11{ font-size:24px; padding-top:10px; padding-bottom:10px; }" +
                    "        .row{" +
                    "        padding-left: 30px;" +
                    "        padding-right: 30px; width: 100%;" +
                    "        }" +
                    "    </style>\n";
            // The viewport lets the user scale between 1.0 and 2.0. Stylesheets and scripts use
            // absolute gateway URLs, so they load even though the document has no base URL.
            StringBuilder header = new StringBuilder();
            header.append("<head>").append("" +
                    "  <title>试题详情</title>")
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
                    .append("  <script src=\"https://cdn.mathjax.org/mathjax/latest/MathJax.js?config=TeX-AMS-MML_HTMLorMML\"></script>")
                    .append("  <script type=\"text/x-mathjax-config\">")
                    .append("    MathJax.Hub.Config({" +
                            "      tex2jax: {inlineMath: [['$','$'], ['\\\\(','\\\\)']]}")
                    .append("    });")
                    .append("  </script>")
                    .append(css).append("</head>");
            // Collects the body after the head. Every server text except the question content goes
            // through htmlText, so markup in a title or name appears as literal text.
            StringBuffer b = new StringBuffer();
            b.append(header.toString());
            b.append("<body>");
            b.append("").append("");
            b.append("<div class=\"content_top\">")
                    .append("    <div class=\"top_2\">")
                    .append("        <div class=\"title\">" + htmlText(listinfo.getBiaoTi())).append("        </div>");
            b.append("        <div class=\"leixing\">");
            // Each Dictionary lookup turns a stored code into a display label. A span is added
            // only when the label is non-empty, while the 试题 ("question") label is always added
            // last.
            if (!TextUtil.isEmpty(Dictionary.XueDuan(listinfo.getXueDuan()))) {
                b.append("            <span class=\"leixing\">" + Dictionary.XueDuan(listinfo.getXueDuan()) + "</span>");
            }
            if (!TextUtil.isEmpty(Dictionary.NianJi(listinfo.getNianJi()))) {
                b.append("            <span class=\"leixing\">" + Dictionary.NianJi(listinfo.getNianJi()) + "</span>");
            }
            if (!TextUtil.isEmpty(Dictionary.XueKe(listinfo.getXueKe()))) {
                b.append("            <span class=\"leixing\">" + Dictionary.XueKe(listinfo.getXueKe()) + "</span>");
            }
            b.append("            <span class=\"leixing\">试题</span>");
            b.append("        </div>");
            b.append("<div class=\"tag\">");
            StringBuilder tmp = new StringBuilder();
            tmp.append("    <ul>");
            // One rounded tag chip per attached label. A null list throws here, and the catch in
            // onSuccess turns that into the failure toast.
            for (int i = 0, size = listinfo.getSuoShuBiaoQianList().size(); i < size; i++) {
                String tagName = listinfo.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
                tmp.append("    <li><a class=\"tag\">" + htmlText(tagName) + "</a></li>");
            }
            tmp.append("    </ul>");
            b.append(tmp);
            b.append("<a class=\"aaaa\"></a><hr class=\"hr0\"/>");
            // Source line 来源 ("source") plus the creation time. A null field renders as the text
            // "null", because htmlText passes it through String.valueOf.
            b.append("<div class=\"title\">")
                    .append("            <span  class=\"from\">来源：" + htmlText(listinfo.getZiYuanLaiYuan()) + "</span>")
                    .append("            <span class=\"fr\">" + htmlText(listinfo.getChuangJianShiJian()) + "</span>")
                    .append("      </div>")
                    .append("      <hr class=\"hr0\"/>");
            // The read-record block appears only when the resource was sent to at least one
            // person. It shows readers over recipients: three records and 10 recipients give
            // 阅读：3/10.
            if (listinfo.getFaSongRenShu() > 0) {
                b.append("      <div class=\"record_item_number\">")
                        .append("            阅读：" + result.getHaoYouYiDuJiLuList().size() + "/" + listinfo.getFaSongRenShu())
                        .append("            <span class=\"fr more\">查看更多</span>")
                        .append("      </div>");
                b.append("<span class=\"record\">");
                StringBuilder tmp1 = new StringBuilder();
                tmp1.append("<ul>");
                // One avatar and nickname per reader. If the avatar image fails to load, the
                // onerror handler swaps in a fixed fallback image.
                for (int i = 0, size = result.getHaoYouYiDuJiLuList().size(); i < size; i++) {
                    String name = result.getHaoYouYiDuJiLuList().get(i).getNiCheng();
                    String url = result.getHaoYouYiDuJiLuList().get(i).getTouXiangUrl();
                    tmp1.append("")
                            .append("        <li class=\"record_item\">")
                            .append("             <div>")
                            .append("              <img class=\"avatar\" alt=\"头像\" onerror=\"this.src='http://img.blog.csdn.net/20160128145430108'\" src=\"" + htmlText(url) + "\"/>")
                            .append("                  <span class=\"record_item_name\">" + htmlText(name) + "</span>")
                            .append("             </div>")
                            .append("         </li>");
                }
                tmp1.append("</ul>");
                b.append(tmp1);
                b.append("</span>");
                b.append("<a class=\"aaaa\"></a><hr class=\"hr0\"/>");
                b.append("      <div class=\"neinong\"></div>");
            }
            // Closes, in order, the tag div, the top_2 div and the content_top div opened above.
            b.append("</div>") ;
            b.append("</div>");
            b.append("</div>");
            b.append("<a class=\"aaaa\"></a>");
            // The question content is inserted as HTML rather than escaped, so its formatting
            // survives and MathJax can render formulas in it. It first goes through the same
            // RegularUtil filter as the raw response.
            b.append("<div class=\"shiti\">").append(RegularUtil.filterTextWhenFontsizeSmall(listinfo.getShiTiNeiRong(), 20)).append("</div>");
            b.append("</body>");
            // With a null base URL, relative links in the content cannot resolve. The page
            // finishing triggers MyWebViewClient.onPageFinished, which injects the click handlers.
            webView.loadDataWithBaseURL(null, b.toString(), "text/html", "UTF-8", null);
        }
    }

    /**
     * String.valueOf makes null print as "null" and numbers as text, and htmlEncode then escapes
     * the HTML special characters, so "a<b" becomes "a&lt;b".
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Builds a javascript: URL whose immediately run function attaches click handlers in the
     * loaded page. Images, elements of class source, class more and class top_1_center_l3 each
     * call a different bridge method. Every handler returns false, which suppresses the element's
     * default action.
     */
    private void addImageClickListner() {
        StringBuilder b = new StringBuilder();
        b.append("");
        b.append("javascript:");
        b.append("(");
        b.append("function()");
        b.append("{");
        b.append("   var objs = document.getElementsByTagName(\"img\");");
        b.append("   var images = new Array(); ");
        b.append("   for(var i=0;i<objs.length;i++)");
        b.append("   {");
        b.append("       clazz_ = objs[i].getAttribute(\"class\");");
        // Images whose class attribute contains "skip" are left without a handler and are not
        // added to the images list.
        b.append("       var isskip  =( clazz_ == null? false: clazz_ .indexOf(\"skip\") != -1 ) ; ");
        b.append("       if(!isskip){");
        b.append("           console.log(\"src-->\" + objs[i].src );");
        // Position is the index in images at the moment of binding, so the third non-skipped image
        // gets 2. The images array is shared by every handler, so it holds all collected sources
        // by the time a click happens.
        b.append("           images[images.length ++] =objs[i].src ;");
        b.append("           objs[i].onclick = function(url,position)");
        b.append("                           {  ");
        b.append("                               return function()");
        b.append("                                      {");
        b.append("                                            window.androidlistner.openImage(url,position,images);");
        b.append("                                            return false;");
        b.append("                                      };");
        // The immediately called outer function fixes the current src and position for each
        // handler. Without it every handler would read i after the loop had ended.
        b.append("                           }(objs[i].src,images.length-1 ); ");
        b.append("       }");
        b.append("   }");
        b.append("   objs = document.getElementsByClassName(\"source\"); ");
        b.append("   for(var i=0;i<objs.length;i++)");
        b.append("   {");
        b.append("        resourceurl = objs[i].getAttribute(\"resourceurl\") ;");
        b.append("        name = objs[i].getAttribute(\"name\") ;");
        b.append("        type = objs[i].getAttribute(\"type\") ;");
        b.append("        resourceid = objs[i].getAttribute(\"resourceid\") ;");
        // The attributes are read before the closure is built and passed into it, so each element
        // keeps its own URL, name, type and id.
        b.append("        objs[i].onclick= function (resourceurl,name,type,resourceid)");
        b.append("                       {");
        b.append("                          return function()");
        b.append("                                 {");
        b.append("                                      window.androidlistner.onBroswer(resourceurl,name,type,resourceid);");
        b.append("                                      return false;");
        b.append("                                 };");
        b.append("                       }(resourceurl,name,type,resourceid);");
        b.append("   }");
        b.append("   objs = document.getElementsByClassName(\"more\"); ");
        b.append("   for(var i=0;i<objs.length;i++)");
        b.append("   {");
        b.append("        objs[i].onclick= function ()");
        b.append("                       {");
        b.append("                          return function()");
        b.append("                                 {");
        b.append("                                      window.androidlistner.onMore();");
        b.append("                                      return false;");
        b.append("                                 };");
        b.append("                       }();");
        b.append("   }");
        b.append("   objs = document.getElementsByClassName(\"top_1_center_l3\"); ");
        b.append("   for(var i=0;i<objs.length;i++)");
        b.append("   {");
        b.append("        objs[i].onclick= function ()");
        b.append("                       {");
        b.append("                          return function()");
        b.append("                                 {");
        b.append("                                      window.androidlistner.onOpen();");
        b.append("                                      return false;");
        b.append("                                 };");
        b.append("                       }();");
        b.append("   }");
        b.append("}");
        b.append(")");
        b.append("()");
        // Loading a javascript: URL runs the script in the current document instead of navigating
        // away. Handlers are set through onclick properties, so running it again replaces them
        // instead of adding more.
        webView.loadUrl(b.toString());
    }

    class JavaScriptInterface {
        @JavascriptInterface
        public void onBroswer(final String url, final String name, final String type, final String id) {
            CLog.i(TAG, "url=" + url + ", name =" + name + ", type =" + type + ", id =" + id);
            // The type attribute must be numeric text; otherwise Integer.valueOf throws before
            // anything is posted.
            final int type_ = Integer.valueOf(type).intValue();
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Type 2 opens Activity_Fujian_Shiping with the element's id as
                    // xueXiDanMuLuFuJianId. Any other type stores the URL and goes through
                    // broswer, which opens a cached copy or downloads one first.
                    if (type_ != 2) {//如果不是视频
                        mUrl = url;
                        broswer(mUrl);
                    } else {
                        startActivity(new Intent(getActivity_(), Activity_Fujian_Shiping.class).putExtra("xueXiDanMuLuFuJianId", id));
                    }
                }
            });
        }

        @JavascriptInterface
        public void openImage(String img, int position, String[] allUlrs) {
            ArrayList<String> imgsUrl = new ArrayList<String>();
            for (String s : allUlrs) {
                imgsUrl.add(s);
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("ImageUrl", imgsUrl);
            intent.putExtra("CurrentPosition", position);
            intent.setClass(getActivity(), Activity_ImageReview.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }

        @JavascriptInterface
        public void onMore() {
            startActivity(new Intent(getActivity_(), ActivityBrowseRecord.class).putExtra("ResId", mZiyuanId));
        }

        @JavascriptInterface
        public void onOpen() {
            SuperToastManager.makeText(getActivity(), "").show();
        }
    }

    /**
     * Downloads into Constants.filePath plus the given name, which is the same path broswer(url,
     * filename) stored in mFilepath. Progress and the final result go through mHandler, and the
     * finished file is opened.
     */
    private void download(String url, String fileName) {
        String filename = Constants.filePath + "/" + fileName;
        new Handler().post(new DownloadTask(new DownLoadListener() {
            @Override
            public void onDone(boolean canceled, int error) {
                // Once onDestroyView has nulled mHandler, a late result does nothing: the dialog
                // is not hidden, no toast is shown and no file is opened.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(PROGRESS_HIDE);
                    // Error 3 shows 下载失败 ("download failed"), 2 shows 下载链接错误 ("bad download link")
                    // and 4 shows 存储空间不足 ("not enough storage"). Any other value opens the file at
                    // mFilepath.
                    if (error == 3) {
                        SuperToastManager.makeText(getActivity_(), "下载失败", Toast.LENGTH_LONG).show();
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
            public void onCancel() {
            }

            @Override
            public void onPercentUpdate(int progress) {
                CLog.i(TAG, "下载进度" + progress);
                if (mHandler != null) {
                    // obtainMessage(what, arg1, arg2) puts the percentage in arg1, which
                    // ProgressHandler passes to setProgress.
                    mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, progress, 0));
                }
            }
        }, url, filename));
    }

    /**
     * Derives the local name with FileUtil.getFileName, as broswer(String) does, so the file
     * written here is the one later opened through mFilepath.
     */
    private void download(String mUrl) {
        String filename = Constants.filePath + "/" + FileUtil.getFileName(mUrl);
        new Handler().post(new DownloadTask(new DownLoadListener() {
            @Override
            public void onDone(boolean canceled, int error) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(PROGRESS_HIDE);
                    if (error == 3) {
                        SuperToastManager.makeText(getActivity_(), "下载失败", Toast.LENGTH_LONG).show();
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
            public void onCancel() {

            }

            @Override
            public void onPercentUpdate(int progress) {
                CLog.i(TAG, "下载进度" + progress);
                if (mHandler != null) {
                    mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, progress, 0));
                }
            }
        }, mUrl, filename));
    }

    /**
     * Uses an existing file at Constants.filePath/filename directly. Otherwise it shows the dialog
     * and downloads to that same path. mHandler must still be set, which means the view must still
     * exist.
     */
    private void broswer(String mUrl, String filename) {
        mFilepath = Constants.filePath + "/" + filename;
        File f = new File(mFilepath);
        if (f.exists()) {
            open(mFilepath);
        } else {
            // SHOW is queued before the download starts, so the dialog is up before the first
            // progress update arrives.
            mHandler.sendEmptyMessage(PROGRESS_SHOW);
            download(mUrl, filename);
        }
    }

    /**
     * Same cache-or-download choice, but the local name comes from the URL through
     * FileUtil.getFileName.
     */
    private void broswer(String mUrl) {
        mFilepath = Constants.filePath + "/" + FileUtil.getFileName(mUrl);
        File f = new File(mFilepath);
        if (f.exists()) {//存在这个文件
            open(mFilepath);
        } else {
            mHandler.sendEmptyMessage(PROGRESS_SHOW);
            download(mUrl);
        }
    }

    /**
     * Hands the local file to IntentHelper.openFile, which is given the fragment's activity (or
     * the parent's) together with the File.
     */
    private void open(String tempPath) {
        IntentHelper.openFile(getActivity_(), new File(tempPath));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Keeps the WebView on the generated page. Link navigations are sent to other apps, and once
     * the page finishes loading the progress bar is hidden and the click handlers are injected.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Every navigation the page tries goes to an ACTION_VIEW intent instead, and returning
         * true stops the WebView from loading it. If no app handles the URL's scheme,
         * startActivity throws ActivityNotFoundException.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            return true;
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend,
                                       Message resend) {
            // Always resends the form, replacing the default behaviour of sending the dontResend
            // message.
            resend.sendToTarget();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Forces a fresh layout and redraw once the content height is known.
            view.requestLayout();
            view.invalidate();
            super.onPageFinished(view, url);
            progressbar.setVisibility(View.GONE);
            // Handlers can only be attached after the document exists, which is why injection
            // waits for onPageFinished.
            addImageClickListner();
        }
    }

}
