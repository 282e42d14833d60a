/*
 * Shows the details of one study sheet (学习单) as a page in a WebView, with the page's HTML built in
 * Java. getData posts the user id and resource id to the gateway, and the response handler parses
 * the reply. generateView then sorts the directory (MuLu) entries, flattens them into mDatas2 and
 * loads the HTML from generateHtml. When the page finishes loading, a script attaches click
 * handlers that call back into JavaScriptInterface. Those callbacks open images, videos, external
 * links or downloadable files. Downloads run on worker threads, report progress to mHandler, and
 * are cancelled with the WebView in onDestroyView.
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
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.FuJianInfo;
import com.lanvovex.marketresource.tv.parent.entity.HuoQuXueXiDanXiangQingResult;
import com.lanvovex.marketresource.tv.parent.entity.MuLuInfo;
import com.lanvovex.marketresource.tv.parent.entity.XueXiDanXiangQing;
import com.lanvovex.marketresource.tv.parent.fragment.BaseResourceDetailFragment;
import com.lanvovex.marketresource.tv.parent.fragment.MyResourceDetailFragment;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.FileUtil;
import com.lanvovex.marketresource.tv.parent.util.FileUtils;
import com.lanvovex.marketresource.tv.parent.util.IntentHelper;
import com.lanvovex.marketresource.tv.parent.util.ListUtil;
import com.lanvovex.marketresource.tv.parent.util.NativeAdapterUtil;
import com.lanvovex.marketresource.tv.parent.util.RegularUtil;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.TextUtil;
import com.lanvovex.marketresource.tv.parent.util.diskcache2.ImageCacheManager;
import com.lanvovex.marketresource.tv.parent.util.download.DownLoadListener;
import com.lanvovex.marketresource.tv.parent.util.download.DownloadTask;
import com.lanvovex.marketresource.tv.parent.util.treeadapter.bean.FileBean;
import com.lanvovex.marketresource.tv.parent.view.ScrollWebView;

import in.srain.cube.util.CLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Fragment inside a MyResourceDetailFragment parent: it forwards WebView scroll events to that
 * parent and implements its zoom hooks. It also owns the download tasks and progress dialog for
 * attachments opened from the page.
 */
public class ActivityXueXiDan_Fragment5_Native_UI extends BaseResourceDetailFragment implements View.OnClickListener, ScrollWebView.OnScrollChangeListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Resource id from the ARG_PARAM1 argument; sent as woDeZiYuanId in the detail request and
     * passed on as ResId to ActivityBrowseRecord.
     */
    private String mZiyuanId;


    ScrollWebView webView;
    ProgressBar progressbar;


    DialogHelper downloadProgress;


    boolean fengMianLoadSucceed;

    String fengMian;

    boolean error;

    /**
     * Local path of the file most recently chosen by broswer; the download callbacks open this
     * path, not the name of their own task, when a download ends without an error code.
     */
    private String mFilepath;
    /**
     * Message codes understood by the handler from createProgressHandler; UPDATE carries the
     * percent in arg1.
     */
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;
    /**
     * Raw url of the last non-video, non-link attachment clicked, stored before the scheme prefix
     * is added.
     */
    private String mUrl;

    /**
     * Directory tree flattened in depth-first order by initDatas, each FileBean holding a 1-based
     * id, its parent id (0 for top level) and the MuLuInfo.
     */
    private List<FileBean> mDatas2 = new ArrayList<FileBean>();

    /**
     * Every DownloadTask started here, kept so onDestroyView can cancel each one and then clear
     * the list.
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<DownloadTask>();

    /**
     * The id is stored with putSerializable and read back with getString in onCreate, which works
     * because a String is stored under the same key.
     */
    public static ActivityXueXiDan_Fragment5_Native_UI newInstance(String param1) {

        ActivityXueXiDan_Fragment5_Native_UI fragment = new ActivityXueXiDan_Fragment5_Native_UI();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Reads the resource id only when arguments exist; otherwise mZiyuanId stays null and is sent
     * as such in the request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mZiyuanId = getArguments().getString(ARG_PARAM1);
        }

    }


    /**
     * Inflates the layout, wires the WebView and zoom buttons, then builds the progress dialog.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated with getActivity_() so a context is still found through the parent fragment
        // when this fragment has no activity yet.
        view = View.inflate(getActivity_(), R.layout.fragment_activity_xuexidan_fragment5_native_ui, null);


        findViews();
        initView();
        // onDestroyView sets mHandler to null, so a view created again after that needs a fresh
        // handler here.
        if (mHandler == null) {
            mHandler = createProgressHandler();
        }


        return view;
    }

    /**
     * The request starts only once the view exists, because the response handler writes into
     * webView and progressbar.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getData();
    }

    /**
     * Tears down everything tied to the view in an order that keeps late callbacks harmless.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CLog.i(TAG, "onDestroyView");
        // Cancelling first lets each task's onCancel delete its partial file before the list is
        // cleared.
        for (DownloadTask item : mDownloadTask) {
            item.cancel();
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }

        mDownloadTask.clear();
        // Pending progress messages are dropped before the handler and dialog are released, so no
        // queued message can reach a null dialog. With mHandler null, the download callbacks stop
        // posting because each one checks for null.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        downloadProgress = null;
        clearMemery();
        System.gc();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        CLog.i(TAG, "onDestroy");
    }


    /**
     * Falls back to the parent fragment's activity when getActivity() returns null.
     */
    private Activity getActivity_() {
        Activity activity = getActivity();
        if (activity == null) {
            activity = getParentFragment().getActivity();
        }
        return activity;
    }


    View view;
    View zoomcontrol;

    /**
     * Binds views from the inflated layout; the zoom buttons call the same zoomIn and zoomOut used
     * by the parent fragment.
     */
    private void findViews() {
        webView = (ScrollWebView) view.findViewById(R.id.webView);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        zoomcontrol = view.findViewById(R.id.zoomcontrol);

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

        tvSetting();


    }


    /**
     * Configures the WebView for the generated page: text zoom 100 percent, zoom allowed but the
     * built-in controller hidden, wide viewport in overview mode, scrollbars hidden. JavaScript is
     * on with the bridge object attached.
     */
    private void tvSetting() {
        WebSettings settings = webView.getSettings();
        int fontSize = 100;
        settings.setTextZoom(fontSize);
        if (Build.VERSION.SDK_INT >= 8) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }

        // The scale read right after setting the initial scale becomes mInitialScale;
        // onScaleChanged compares later scales against it to decide whether the zoom controls are
        // visible.
        webView.setInitialScale(100);
        mInitialScale = webView.getScale();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        webView.hideZoomController();
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollbarOverlay(false);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        settings.setJavaScriptEnabled(true);
        // The name androidlistner must match the window.androidlistner calls in the script
        // injected by addImageClickListner.
        webView.addJavascriptInterface(new JavaScriptInterface(), "androidlistner");
        // MyWebViewClient runs the click-wiring script after each page load and hands link
        // navigation to other apps.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.requestFocus(View.FOCUS_UP | View.FOCUS_DOWN);
        settings.setLightTouchEnabled(true);
        webView.setOnScrollChangeListener(this);
    }


    /**
     * Methods reached from page JavaScript through window.androidlistner; the generated HTML and
     * the injected script decide which one is called and with what arguments.
     */
    class JavaScriptInterface {
        /**
         * Called for any element with class source; type is the attachment LeiXing written into
         * the HTML, and id is the resourceid attribute, which only video entries carry.
         */
        @JavascriptInterface
        public void onBroswer(String url, String name, String type, String id) {

            CLog.i(TAG, "url=" + url + ", name =" + name + ", type =" + type + ", id =" + id);
            // type comes from the type attribute, which generateHtml fills with an integer, so
            // Integer.valueOf parses it; a non-numeric value would throw NumberFormatException.
            int type_ = Integer.valueOf(type);

            String urlTmp = url;
            if (!urlTmp.startsWith("http://") && !urlTmp.startsWith("https://")) {
                urlTmp = "http://" + url;
            }
            final String finalUrlTmp = urlTmp;
            // The chosen action is posted as a Runnable rather than run inside the bridge call
            // itself.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Type 6 is an external link and opens in another app via ACTION_VIEW. Type 2
                    // is a video and opens Activity_Fujian_Shiping with the attachment id. Any
                    // other type is treated as a file to open or download.
                    if (type_ == 6) {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(finalUrlTmp);
                        intent.setData(content_url);
                        startActivity(intent);
                    } else if (type_ == 2) {
                        startActivity(new Intent(getActivity_(), Activity_Fujian_Shiping.class).putExtra("xueXiDanMuLuFuJianId", id));
                    } else {
                        mUrl = url;
                        broswer(mUrl);
                    }
                }
            });


        }

        /**
         * Called from the injected script with the clicked image's URL, its index in allUlrs, and
         * every non-skip image URL on the page, in document order.
         */
        @JavascriptInterface
        public void openImage(String img, int position, String[] allUlrs) {

            // Copied into an ArrayList because putStringArrayListExtra takes a list, not an array.
            ArrayList<String> imgsUrl = new ArrayList<String>();
            for (String s : allUlrs) {
                imgsUrl.add(s);
            }

            // Opens the image viewer positioned at the clicked image.
            Intent intent = new Intent();
            intent.putStringArrayListExtra("ImageUrl", imgsUrl);
            intent.putExtra("CurrentPosition", position);
            intent.setClass(getActivity(), Activity_ImageReview.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);

        }

        /**
         * Called by the "查看更多" (see more) span, which is only rendered when the sheet was sent to
         * at least one person.
         */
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
     * Opens the browse record only while error is false, and the cover preview only when a cover
     * URL exists and fengMianLoadSucceed is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_readall:
                if (!error) {
                    startActivity(new Intent(getActivity_(), ActivityBrowseRecord.class).putExtra("ResId", mZiyuanId));
                }
                break;
            case R.id.iv_image:
                if (!TextUtil.isEmpty(fengMian) && fengMianLoadSucceed) {
                    Intent intent = new Intent();
                    ArrayList<String> imgsUrl = new ArrayList<String>();
                    imgsUrl.add(fengMian);
                    intent.putStringArrayListExtra("ImageUrl", imgsUrl);
                    intent.putExtra("CurrentPosition", 0);
                    intent.setClass(getActivity_(), Activity_ImageReview.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity_().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Also drops the cached cover image by its URL, on top of the base class cleanup.
     */
    @Override
    public void clearMemery() {
        super.clearMemery();
        ImageCacheManager.clearCaches(fengMian);
    }


    /**
     * Creates the horizontal progress dialog that the handler shows, updates and dismisses during
     * downloads.
     */
    private void initView() {
        downloadProgress = new DialogHelper(getActivity_());
        downloadProgress.intiProgressHorizontal(false);
    }


    /**
     * Sends no request when there is no current user, so the page then stays empty with its
     * progress bar showing.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        if (MyApplication.getInstance().getCurrentUser() != null) {
            params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            params.put("woDeZiYuanId", mZiyuanId);
            // The reply goes to huoQuXueXiDanXiangQing on the async client's callback.
            String url = UrlConfig.MARKET_GATEWAY + "huoQuXueXiDanXiangQing";
            CLog.i(TAG, url + "?" + params.toString());
            MyApplication.ahc.post(url, params, huoQuXueXiDanXiangQing);
        }

    }


    /**
     * One handler instance reused for every detail request from this fragment.
     */
    HuoQuXueXiDanXiangQingJsonHttpResponseHandler huoQuXueXiDanXiangQing = new HuoQuXueXiDanXiangQingJsonHttpResponseHandler();


    /**
     * WebView scale captured in tvSetting just after the initial scale is applied.
     */
    float mInitialScale;


    /**
     * Scroll callbacks from ScrollWebView go straight to the parent fragment, so the parent must
     * be a MyResourceDetailFragment or the cast throws ClassCastException.
     */
    @Override
    public void onPageEnd(int l, int t, int oldl, int oldt) {
        ((MyResourceDetailFragment) getParentFragment()).onPageEnd(l, t, oldl, oldt);
    }

    @Override
    public void onPageTop(int l, int t, int oldl, int oldt) {
        ((MyResourceDetailFragment) getParentFragment()).onPageTop(l, t, oldl, oldt);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        ((MyResourceDetailFragment) getParentFragment()).onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Zoom steps go through the WebView's own zoomIn/zoomOut, which then report through
     * onScaleChanged.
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
     * Width, as a percent of the page, given to every attachment image in the generated HTML.
     */
    int width_tupian_percent = 50;

    /**
     * Turns the detail reply into a page, or shows the server's message when the code is not "1".
     */
    private final class HuoQuXueXiDanXiangQingJsonHttpResponseHandler extends JsonHttpResponseHandler {
        public HuoQuXueXiDanXiangQingJsonHttpResponseHandler() {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);


            // The JSON is first passed as text through RegularUtil with the value 20, and only the
            // filtered string is parsed into the result type with fastjson.
            String rawStr = RegularUtil.filterTextWhenFontsizeSmall(response.toString(), 20);
            HuoQuXueXiDanXiangQingResult result = JSON.parseObject(rawStr, HuoQuXueXiDanXiangQingResult.class);

            // Only the code "1" counts as success; any other code shows result.getMessage() as a
            // toast and loads nothing.
            if (result.getCode().equals("1")) {
                generateView(result);
            } else {
                SuperToastManager.makeText(getActivity_(),
                        result.getMessage()).show();
            }
        }

        /**
         * On failure the progress bar is hidden here, because onPageFinished, which hides it on
         * success, never runs.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            progressbar.setVisibility(View.GONE);
        }
    }


    /**
     * Uses only the first entry of the result list; an empty or missing list leaves the WebView
     * unloaded.
     */
    private void generateView(HuoQuXueXiDanXiangQingResult result) {

        if (!ListUtil.isEmpty(result.getList())) {
            List<MuLuInfo> muLuInfos = result.getList().get(0).getMuLu();
            // Sorts the directory entries by ascending getShunXu, so both the flattened tree and
            // the HTML follow that order. Equal values compare as 0 and keep their relative order,
            // since Collections.sort is stable.
            Collections.sort(muLuInfos, new Comparator<MuLuInfo>() {
                @Override
                public int compare(MuLuInfo lhs, MuLuInfo rhs) {
                    return lhs.getShunXu() > rhs.getShunXu() ? 1 : lhs.getShunXu() < rhs.getShunXu() ? -1 : lhs.getShunXu() - rhs.getShunXu();
                }
            });
            // mDatas2 must be built from the already sorted list so its ids follow the display
            // order.
            initDatas(muLuInfos);
            XueXiDanXiangQing listinfo = result.getList().get(0);
            StringBuffer buffer = generateHtml(listinfo, muLuInfos);
            String htmlStr = buffer.toString();


            // Loaded with a null base URL, which is why every stylesheet and script in the head
            // uses an absolute UrlConfig.MARKET_GATEWAY address.
            if (!TextUtils.isEmpty(htmlStr) && webView != null) {
                try {
                    webView.loadDataWithBaseURL(null, htmlStr.toString(), "text/html", "UTF-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the whole page as one HTML string: head with styles and scripts, a header block, then
     * one content_timu block for each direct child of the root entry. Nested entries are found
     * with NativeAdapterUtil.getMuLuInfo by parent id. Only the root's children and grandchildren
     * are rendered, even though initDatas walks every depth. Server text goes through escapeHtml,
     * except remark text, which is already HTML from RegularUtil.
     */
    private StringBuffer generateHtml(final XueXiDanXiangQing listinfo, List<MuLuInfo> muLuInfos) {
        StringBuffer buffer = new StringBuffer();
        MuLuInfo rootMulu = NativeAdapterUtil.getRootMulu(muLuInfos);
        List<MuLuInfo> childMulu;
        // Without a root entry the list stays empty, so only the header block is rendered.
        if (rootMulu == null) {
            childMulu = new ArrayList<MuLuInfo>();
        } else {
            childMulu = NativeAdapterUtil.getMuLuInfo(muLuInfos, rootMulu.getXueXiDanMuLuId());
        }
        // Inline page styles; class names here are the ones the body markup and the injected
        // script rely on, notably source, more, skip and hr0.
        String css = "<style type=\"text/css\">\n" +
                "\n" +
                "    html,body,div{\n" +
                "        margin:0;\n" +
                "        padding:0;\n" +
                "        list-style:none;\n" +
                "    }\n" +
                "    body{\n" +
                "        background:#E5E5E5;\n" +
                "        width:100%;\n" +
                "        margin:0px; padding:0px;\n" +
                "        word-break:break-all;\n" +
                "    }\n" +
                "\n" +
                "\n" +
                "    .content_top{\n" +
                "        width:100%;\n" +
                "        margin: 0px auto;\n" +
                "        padding-bottom:10px;\n" +
                "        float:left;\n" +
                "        border-bottom: 1px solid #e5e5e5;\n" +
                "        background:white;\n" +
                "\n" +
                "    }\n" +
                "    .top_1{\n" +
                "    }\n" +
                "    .top_2{\n" +
                "        background:#ffffff;\n" +
                "        padding-left:30px;\n" +
                "        padding-right:30px;\n" +
                "        padding-bottom:10px;\n" +
                "        padding-top:10px;\n" +
                "    }\n" +
                "    .title{\n" +
                "        font-size:30px;\n" +
                "    }\n" +
                "    div.tag {\n" +
                "        margin:0px 0px;\n" +
                "        line-height:50px;\n" +
                "        width: 100%;\n" +
                "        float: left;word-wrap:break-word;\n" +
                "    }\n" +
                "    a.tag {\n" +
                "        font-size:20px;\n" +
                "        padding:5px 14px;\n" +
                "        border: 1px solid #80B548;\n" +
                "        border-radius: 90px;\n" +
                "        background-color: #80B548;\n" +
                "        color:white;\n" +
                "        white-space: pre-line;\n" +
                "        word-break: break-word;\n" +
                "        height:auto;\n" +
                "    }\n" +
                "    .more{\n" +
                "        color: #80B548;\n" +
                "    }\n" +
                "\n" +
                "    div.top_1{\n" +
                "        width:100%;\n" +
                "        margin:0px auto;\n" +
                "    }\n" +
                "    .fengmian{\n" +
                "        position: relative;\n" +
                "\n" +
                "    }\n" +
                "    div.top_1_center{\n" +
                "        background:transparent;\n" +
                "        align:center;\n" +
                "        text-align: center;\n" +
                "        margin: 0px auto;\n" +
                "        position: absolute;\n" +
                "        top: 7%;\n" +
                "        z-index: 10;\n" +
                "        display: block;\n" +
                "        -moz-border-radius: 40px;\n" +
                "        -webkit-border-radius: 40px;\n" +
                "        border-radius: 40px;\n" +
                "        left:25%;\n" +
                "        font-size: 18px;\n" +
                "        line-height: 2.28em;\n" +
                "        color: #FFF;\n" +
                "        width:50%;\n" +
                "    }\n" +
                "    .top_1_center_l1{\n" +
                "        background:transparent;\n" +
                "    }\n" +
                "    #kaola_image{\n" +
                "        width: 100px;\n" +
                "        height: 100px;\n" +
                "        margin-left: -70px;\n" +
                "    }\n" +
                "\n" +
                "    .top_1_center_l3{\n" +
                "        text-align: center;\n" +
                "        margin:15px auto;\n" +
                "        vertical-align: middle;\n" +
                "        padding: 10px 6px;\n" +
                "        border: 2px solid white;\n" +
                "        border-radius: 10px;\n" +
                "        background-color: #80B548;\n" +
                "        background: rgba(128,181,72, .5);\n" +
                "        filter:Alpha(opacity=50);\n" +
                "        width:150px;\n" +
                "        height:70px;\n" +
                "        font-size:14px;\n" +
                "        color:white;\n" +
                "    }\n" +
                "    .top_1_center_l3 img{\n" +
                "        width:35px;\n" +
                "        margin-right:10px;\n" +
                "    }\n" +
                "\n" +
                "\n" +
                "    .hr0{height:2px;border:none;border-top:2px dashed #E5E5E5;}\n" +
                "\n" +
                "    .avatar{\n" +
                "        width:100px;\n" +
                "        height:100px;\n" +
                "        border-radius:50px;\n" +
                "        margin: 10px;\n" +
                "    }\n" +
                "\n" +
                "    div.record{\n" +
                "        font-size:30px;\n" +
                "        vertical-align:center;\n" +
                "    }\n" +
                "    li.record_item{\n" +
                "        list-style:none;\n" +
                "        display: inline;\n" +
                "        background: white;\n" +
                "    }\n" +
                "    .tag li {\n" +
                "        list-style:none\n" +
                "        color: #5d5d5d;\n" +
                "        font-size: 24px;\n" +
                "        margin-right:10px;\n" +
                "        margin: 0px 10px 0px 0px ;\n" +
                "\n" +
                "    }\n" +
                "    li {display:inline}\n" +
                "    ul {\n" +
                "        float:left;\n" +
                "        width:100%;\n" +
                "        padding:0;\n" +
                "        margin:0;\n" +
                "        list-style-type:none;\n" +
                "    }\n" +
                "\n" +
                "    div.leixing{\n" +
                "        margin: 20px 10px 20px 0px ;\n" +
                "    }\n" +
                "    span.leixing{\n" +
                "        margin: 0px 20px 0px 0px ;\n" +
                "\n" +
                "    }\n" +
                "    span.leixing,span.from, div.record_item_number{\n" +
                "        color: #9B9A9B;\n" +
                "    }\n" +
                "\n" +
                "    .record_item_name{\n" +
                "        display: block;\n" +
                "        height: 30px;\n" +
                "        line-height: 30px;\n" +
                "        text-align: center;\n" +
                "        font-family: '微软雅黑','黑体';\n" +
                "        font-size: 18px;max-width:120px;width:27em; white-space:nowrap;text-overflow:ellipsis; -o-text-overflow:ellipsis; overflow:hidden;\n" +
                "    }\n" +
                "    .record_item div{\n" +
                "        float:left;\n" +
                "    }\n" +
                "\n" +
                "    .content_timu{\n" +
                "        background-color:#FFFFFF;\n" +
                "        background:#FFFFFF;\n" +
                "        padding-top:10px;\n" +
                "        padding-bottom:10px;\n" +
                "        margin:15px 0px auto;\n" +
                "        width:100%;\n" +
                "        float:left;\n" +
                "        border-top: 1px solid #e5e5e5;\n" +
                "        border-bottom: 1px solid #e5e5e5;\n" +
                "    }\n" +
                "    .timu_title{\n" +
                "        color:#343434;\n" +
                "        background-color:#FFFFFF;\n" +
                "        background:#FFFFFF;\n" +
                "        margin:0px auto;\n" +
                "        padding-left:30px;\n" +
                "        padding-right:30px;\n" +
                "        padding-top:7px;\n" +
                "        padding-bottom:7px;\n" +
                "        font-size:27px;\n" +
                "        white-space: pre-line;\n" +
                "        word-break: break-word;\n" +
                "    }\n" +
                "    .zimulu_title{\n" +
                "        padding-left:80px;\n" +
                "        padding-right:80px;\n" +
                "        font-size:22px;\n" +
                "        white-space: pre-line;\n" +
                "        word-break: break-word;\n" +
                "    }\n" +
                "\n" +
                "    .timu_content{\n" +
                "        color:#343434;\n" +
                "        background-color:#FFFFFF;\n" +
                "        background:#FFFFFF;\n" +
                "        margin:0px auto;\n" +
                "        padding-left:120px;\n" +
                "        padding-right:120px;\n" +
                "        padding-top:20px;\n" +
                "        padding-bottom:10px;\n" +
                "        font-size:23px;\n" +
                "        white-space: pre-line;\n" +
                "        word-break: break-word;\n" +
                "    }\n" +
                "    .timu_beizhu{\n" +
                "        color:#343434;\n" +
                "        background-color:#FFFFFF;\n" +
                "        background:#FFFFFF;\n" +
                "        margin:0px auto;\n" +
                "        padding-left:80px ;\n" +
                "        padding-right:80px;\n" +
                "        padding-top:30px;\n" +
                "        padding-bottom:30px;\n" +
                "        font-size:20px;\n" +
                "        white-space: pre-line;\n" +
                "        word-break: break-word;\n" +
                "    }\n" +
                "    .zimulu_beizhu{\n" +
                "        padding-left:100px ;\n" +
                "        padding-right:100px;\n" +
                "        white-space: pre-line;\n" +
                "        word-break: break-word;\n" +
                "    }\n" +
                "    .fujian_tupian{\n" +
                "\n" +
                "        text-align:center;\n" +
                "        color:#888888;\n" +
                "        background-color:#FFFFFF;\n" +
                "        margin:0px auto;\n" +
                "\n" +
                "        padding-top:7px;\n" +
                "        padding-bottom:7px;\n" +
                "        font-size:21px;\n" +
                "\n" +
                "    }\n" +
                "    .fujian_shipin{\n" +
                "\n" +
                "\n" +
                "        text-align:center;\n" +
                "        color:#94c447;\n" +
                "        padding-left:30%;\n" +
                "        padding-right:30%;\n" +
                "        margin:0px auto;\n" +
                "        background-color:#FFFFFF;\n" +
                "        font-size:16px;\n" +
                "    }\n" +
                "    div.shipin{\n" +
                "        background-color:#000000;\n" +
                "        width:100%;\n" +
                "        display: block;\n" +
                "        margin:0px auto;\n" +
                "        -moz-border-radius:5px;\n" +
                "        -webkit-border-radius:5px;\n" +
                "        border-radius:3px;\n" +
                "    }\n" +
                "\n" +
                "    img.video{\n" +
                "        vertical-align:middle;\n" +
                "        width:60px;\n" +
                "        height:60px;\n" +
                "        margin-left:0px;\n" +
                "        margin-right:0px;\n" +
                "        margin-top:140px;\n" +
                "        margin-bottom:140px;\n" +
                "    }\n" +
                "    div.waibulianjie , div.other{\n" +
                "        color:#94c447;\n" +
                "        background-color:#FFFFFF;\n" +
                "        background-color:#FFFFFF;\n" +
                "        margin:0px auto;\n" +
                "        padding-left:70px;\n" +
                "        padding-top: 30px;\n" +
                "        padding-bottom:30px ;\n" +
                "        padding-right:70px;\n" +
                "    }\n" +
                "    div.waibulianjie ,\n" +
                "    div.other,span.leixing,span.from,div.record_item_number,.neinong{\n" +
                "        font-size:24px;\n" +
                "    }\n" +
                "\n" +
                "    a.waibulianjie{\n" +
                "        text-decoration: underline;color:#1147A0;\n" +
                "    }\n" +
                "    a.other{\n" +
                "        text-decoration: none;color:#94c447;\n" +
                "    }\n" +
                "    .aaaa{\n" +
                "        display:inline-table;\n" +
                "        border-right:1px solid white;\n" +
                "    }\n" +
                "    a.other,a.waibulianjie{\n" +
                "        font-size:20px;\n" +
                "    }\n" +
                "\n" +
                "\n" +
                "</style>";


        StringBuilder header = new StringBuilder();
        // The MathJax config renders TeX between $...$ or \(...\) inside titles and remarks; the
        // doubled backslashes become single backslashes in the JavaScript string.
        header.append("<head>")
                .append("  <title>学习单详情</title>")
                .append("  <meta charset=\"utf-8\"/>")
                .append("  <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"/>")
                .append("  <meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width, initial-scale=1, user-scalable=yes, minimum-scale=1.0, maximum-scale=2.0\"/>")
                .append("  <meta content=\"telephone=no\" name=\"format-detection\" />")
                .append("  <!-- Latest compiled and minified CSS -->")
                .append("  <link rel=\"stylesheet\" href=\"" + UrlConfig.MARKET_GATEWAY + "css/bootstrap.css\"/>")
                .append("  <!-- Optional theme -->")
                .append("  <link rel=\"stylesheet\" href=\"" + UrlConfig.MARKET_GATEWAY + "css/bootstrap-theme.css\"/>")
                .append("  <link href=\"" + UrlConfig.MARKET_GATEWAY + "css/examPaperStyle.css\" rel=\"stylesheet\"/>")
                .append("  <!-- Latest compiled and minified JavaScript -->   ")
                .append("  <script src=\"" + UrlConfig.MARKET_GATEWAY + "js/jquery-1.10.2.min.js\"></script>")
                .append("  <script src=\"" + UrlConfig.MARKET_GATEWAY + "js/bootstrap-3.0.0.min.js\"></script>")
                .append("  <script src='https://cdn.mathjax.org/mathjax/latest/MathJax.js?config=TeX-AMS-MML_HTMLorMML'></script>")
                .append("  <script type=\"text/x-mathjax-config\">")
                .append("    MathJax.Hub.Config({   ")
                .append("      tex2jax: {inlineMath: [['$','$'], ['\\\\(','\\\\)']]}   ")
                .append("    });")
                .append("  </script>")
                .append(css)
                .append("</head>");


        buffer.append(header);
        buffer.append("<body>");

        // Header block: cover image, whose onerror swaps in a fixed image when the cover fails to
        // load, then the title.
        buffer.append("<div class=\"content_top\">")
                .append("    <div class=\"top_1\">")
                .append("        <div class=\"fengmian\">")
                .append("            <img width=100% height=50% onerror=\"this.src='http://img.blog.csdn.net/20160127185041959'\" ")
                .append("                   src=\"" + escapeHtml(listinfo.getFengMian()) + "\" alt=\"默认背景\"")
                .append("                 title=\"默认背景\">")
                .append("        </div>")
                .append("    </div>")
                .append("")
                .append("    <div class=\"top_2\">")
                .append("        <div class=\"title\">" + escapeHtml(listinfo.getBiaoTi()))
                .append("        </div>");

        // Labels for stage, grade and subject are looked up in Dictionary, and each is added only
        // when the lookup gives non-empty text; the fixed 学习单 (study sheet) label always follows.
        buffer.append("        <div class=\"leixing\">");

        if (!TextUtil.isEmpty(Dictionary.XueDuan(Integer.valueOf(listinfo.getXueDuan()))))
            buffer.append("            <span class=\"leixing\">" + Dictionary.XueDuan(Integer.valueOf(listinfo.getXueDuan())) + "</span>");
        if (!TextUtil.isEmpty(Dictionary.NianJi(Integer.valueOf(listinfo.getNianJi()))))
            buffer.append("            <span class=\"leixing\">" + Dictionary.NianJi(Integer.valueOf(listinfo.getNianJi())) + "</span>");
        if (!TextUtil.isEmpty(Dictionary.XueKe(Integer.valueOf(listinfo.getXueKe()))))
            buffer.append("            <span class=\"leixing\">" + Dictionary.XueKe(Integer.valueOf(listinfo.getXueKe())) + "</span>");
        buffer.append("            <span class=\"leixing\">学习单</span>");
        buffer.append("        </div>");

        //tag
        buffer.append("<div class=\"tag\">");
        // One pill-styled link for each tag name; getBiaoQian() must be non-null or size() throws.
        StringBuilder tmp = new StringBuilder();
        tmp.append("<ul>");
        int size = listinfo.getBiaoQian().size();
        for (int i = 0; i < size; i++) {
            String tagName = listinfo.getBiaoQian().get(i).getMingCheng();
            tmp.append("<li><a class=\"tag\">" + escapeHtml(tagName) + "</a></li>");
        }
        tmp.append("</ul>");
        buffer.append(tmp);


        // The empty aaaa anchor and dashed hr0 rule separate the tag list from the source line.
        buffer.append("<a class=\"aaaa\"></a><hr class=\"hr0\"/>");
        // 来源、阅读人数、查看更多
        buffer.append("<div class=\"title\">")
                .append("            <span  class=\"from\">来源：" + escapeHtml(listinfo.getLaiYuan()) + "</span>")
                .append("            <span class=\"fr\">" + escapeHtml(listinfo.getChuangJianShiJian()) + "</span>")
                .append("      </div>")
                .append("      <hr class=\"hr0\"/>");

        // The read count and reader avatars appear only when the sheet was sent to someone, e.g.
        // "阅读：3/10" for 3 readers out of 10 sent. This section also holds the "more" span that the
        // script wires to onMore.
        if (listinfo.getFaSongRenShu() > 0) {
            buffer.append("      <div class=\"record_item_number\">")
                    .append("                阅读：" + listinfo.getYueDuRenShu() + "/" + listinfo.getFaSongRenShu())
                    .append("            <span class=\"fr more\">查看更多</span>")
                    .append("      </div>");

            buffer.append("<span class=\"record\">");

            StringBuilder tmp1 = new StringBuilder();
            // One avatar and nickname for each friend read record; a broken avatar URL falls back
            // to a fixed image via onerror.
            int size1 = listinfo.getHaoYouYiDuJiLuList().size();
            tmp1.append("<ul>");
            for (int i = 0; i < size1; i++) {
                String name = listinfo.getHaoYouYiDuJiLuList().get(i).getNiCheng();
                String url = listinfo.getHaoYouYiDuJiLuList().get(i).getTouXiangUrl();

                tmp1.append("<li class=\"record_item\">")
                        .append("       <div>")
                        .append("           <img class=\"avatar\" alt=\"头像\" onerror=\"this.src='http://img.blog.csdn.net/20160128145430108'\" src=\"" + escapeHtml(url) + "\"/>")
                        .append("           <span class=\"record_item_name\">" + escapeHtml(name) + "</span>")
                        .append("       </div>")
                        .append("</li>");
            }
            tmp1.append("</ul>");
            buffer.append(tmp1);
            buffer.append("</span>");
            buffer.append("<a class=\"aaaa\"></a> <hr class=\"hr0\"/>");
        }
        // These three closes end the tag div, top_2 and content_top, which were left open above.
        buffer.append("</div>");
        buffer.append("</div>");
        buffer.append("</div>");

        // Running number for first-level titles, so the first titled entry is shown as "1、 name";
        // entries without a name do not advance it.
        int i = 0;
        for (MuLuInfo item1 : childMulu) {
            buffer.append("<div class=\"content_timu\">");

            if (!TextUtils.isEmpty(item1.getMingCheng())) {
                // Carriage returns in the escaped name become line breaks; escaping runs first so
                // the inserted tags survive.
                String mingcheng = escapeHtml(item1.getMingCheng()).replace("\r", "<br>");
                buffer.append("<div class=\"timu_title\">").append(++i + "、 " + mingcheng).append("</div>");
            }

            if (!TextUtils.isEmpty(item1.getBeiZhu())) {
                // Remarks go through RegularUtil with the value 86 and are not escaped here, so
                // their markup reaches the page as produced.
                String beizhu = RegularUtil.generateBeiZhuDiv(item1.getBeiZhu(), 86).replace("\r", "</br>");
                buffer.append("<div class=\"timu_beizhu\">").append(beizhu).append("</div>");
            }

            // Second-level entries under this item are rendered before the item's own attachments.
            List<MuLuInfo> childMulu2 = NativeAdapterUtil.getMuLuInfo(muLuInfos, item1.getXueXiDanMuLuId());
            if (!(childMulu2 == null || childMulu2.size() == 0)) {
                for (MuLuInfo item2 : childMulu2) {

                    if (!TextUtils.isEmpty(item2.getMingCheng())) {
                        String mingcheng = escapeHtml(item2.getMingCheng());
                        buffer.append("<div class=\"timu_title zimulu_title\">").append(mingcheng).append("</div>");
                    }

                    if (!TextUtils.isEmpty(item2.getBeiZhu())) {
                        String beizhu = RegularUtil.generateBeiZhuDiv(item2.getBeiZhu(), 86).replace("\r", "</br>");
                        buffer.append("<div class=\"timu_beizhu zimulu_beizhu\">").append(beizhu).append("</div>");
                    }


                    // Attachment markup is chosen in a fixed order: an image extension wins over
                    // any LeiXing; then LeiXing 2 (video), then 6 (external link); anything else
                    // is a file. The source class and type attribute let the injected script route
                    // clicks to onBroswer with the same type.
                    for (FuJianInfo fuJianInfo : item2.getFuJian()) {
                        // Images carry no source class, so a click goes to openImage through the
                        // plain img handler, not onBroswer.
                        if (FileUtil.isPostfixImage(fuJianInfo.getTuoZhanMing())) {
                            buffer.append("<div class=\"fujian_tupian\">")
                                    .append("<div style=\"color:#888888; background-color:#FFFFFF; margin:0px auto;\">")
                                    .append("<img src=\"" + escapeHtml(fuJianInfo.getZiYuanLuJing()) + "\" style=\" width:" + width_tupian_percent + "%; margin:10px auto;\" />")
                                    .append("</div>")
                                    .append("图   " + escapeHtml(fuJianInfo.getBiaoTi()))
                                    .append("</div>");
                        } else if (fuJianInfo.getLeiXing() == 2) {
                            // The video thumbnail has class "skip video", which keeps it out of
                            // the image viewer list; resourceid carries the attachment id that
                            // onBroswer passes to the video activity.
                            buffer.append("<div class=\"fujian_shipin\">")
                                    .append("<div class=\"source shipin\"  name=\"" + escapeHtml(fuJianInfo.getBiaoTi() + fuJianInfo.getChuangJianShiJian()) + "\" resourceurl=\"" + escapeHtml(fuJianInfo.getWaiBuLianJieUrl()) + "\" resourceid=\"" + escapeHtml(fuJianInfo.getFuJianId()) + "\" type=\"" + fuJianInfo.getLeiXing() + "\">")
                                    .append("<img  class=\"skip video\" src=\"http://img.blog.csdn.net/20160114170815466\"/>")
                                    .append("</div>")
                                    .append(escapeHtml(fuJianInfo.getBiaoTi()))
                                    .append("</div>");
                        } else if (fuJianInfo.getLeiXing() == 6) {

                            // External links carry WaiBuLianJieUrl as resourceurl, which onBroswer
                            // opens in another app.
                            String lianjie = fuJianInfo.getWaiBuLianJieUrl();
                            buffer.append("<div class=\"source waibulianjie\" name=\"" + escapeHtml(fuJianInfo.getBiaoTi() + fuJianInfo.getChuangJianShiJian()) + "\"").append(" resourceurl=\"").append(escapeHtml(lianjie) + "\"").append(" type=\"" + fuJianInfo.getLeiXing() + "\"").append(" >")
                                    .append("<a  class=\"waibulianjie\">" + escapeHtml(fuJianInfo.getBiaoTi()) + "</a>")
                                    .append("</div>");

                        } else {

                            // Other files carry ZiYuanLuJing as resourceurl, which onBroswer hands
                            // to broswer for opening or download.
                            String lianjie = fuJianInfo.getZiYuanLuJing();
                            buffer.append("<div class=\"source other\" name=\"" + escapeHtml(fuJianInfo.getBiaoTi() + fuJianInfo.getChuangJianShiJian()) + "\"").append(" resourceurl=\"").append(escapeHtml(lianjie) + "\"").append(" type=\"" + fuJianInfo.getLeiXing() + "\"").append(" >")
                                    .append("<a  class=\"other\">" + escapeHtml(fuJianInfo.getBiaoTi()) + "</a>")
                                    .append("</div>");
                        }

                        if (!TextUtils.isEmpty(fuJianInfo.getBiaoTi())) {
                        }
                    }

                }
            }


            // The first-level item's own attachments, classified the same way as the second-level
            // ones above.
            for (FuJianInfo fuJianInfo : item1.getFuJian()) {

                // An image extension takes precedence here as well, whatever the attachment's
                // LeiXing.
                if (FileUtil.isPostfixImage(fuJianInfo.getTuoZhanMing())) {
                    buffer.append("<div class=\"fujian_tupian\">")
                            .append("<div style=\"color:#888888; background-color:#FFFFFF; margin:0px auto;\">")
                            .append("<img src=\"" + escapeHtml(fuJianInfo.getZiYuanLuJing()) + "\" style=\" width:" + width_tupian_percent + "%; margin:10px auto;\" />")
                            .append("</div>")
                            .append("图   " + escapeHtml(fuJianInfo.getBiaoTi()))
                            .append("</div>");
                } else if (fuJianInfo.getLeiXing() == 2) {
                    // Video attachment markup with the skip class on its thumbnail and the
                    // attachment id in resourceid.
                    buffer.append("<div class=\"fujian_shipin\">")
                            .append("<div class=\"source shipin\"  name=\"" + escapeHtml(fuJianInfo.getBiaoTi() + fuJianInfo.getChuangJianShiJian()) + "\" resourceurl=\"" + escapeHtml(fuJianInfo.getWaiBuLianJieUrl()) + "\" resourceid=\"" + escapeHtml(fuJianInfo.getFuJianId()) + "\" type=\"" + fuJianInfo.getLeiXing() + "\">")
                            .append("<img  class=\"skip video\" src=\"http://img.blog.csdn.net/20160114170815466\"/>")
                            .append("</div>")
                            .append(escapeHtml(fuJianInfo.getBiaoTi()))
                            .append("</div>");
                } else if (fuJianInfo.getLeiXing() == 6) {

                    // External link attachment; the click opens the URL through ACTION_VIEW.
                    String lianjie = fuJianInfo.getWaiBuLianJieUrl();
                    buffer.append("<div class=\"source waibulianjie\" name=\"" + escapeHtml(fuJianInfo.getBiaoTi() + fuJianInfo.getChuangJianShiJian()) + "\"").append(" resourceurl=\"").append(escapeHtml(lianjie) + "\"").append(" type=\"" + fuJianInfo.getLeiXing() + "\"").append(" >")
                            .append("<a  class=\"waibulianjie\">" + escapeHtml(fuJianInfo.getBiaoTi()) + "</a>")
                            .append("</div>");

                } else {

                    // File attachment; the click goes to broswer with ZiYuanLuJing.
                    String lianjie = fuJianInfo.getZiYuanLuJing();
                    buffer.append("<div class=\"source other\" name=\"" + escapeHtml(fuJianInfo.getBiaoTi() + fuJianInfo.getChuangJianShiJian()) + "\"").append(" resourceurl=\"").append(escapeHtml(lianjie) + "\"").append(" type=\"" + fuJianInfo.getLeiXing() + "\"").append(" >")
                            .append("<a  class=\"other\">" + escapeHtml(fuJianInfo.getBiaoTi()) + "</a>")
                            .append("</div>");

                }

                if (!TextUtils.isEmpty(fuJianInfo.getBiaoTi())) {
                }

            }


            buffer.append("</div>");
            buffer.append("</div>");
        }
        buffer.append("</body>");


        return buffer;
    }

    /**
     * String.valueOf turns a null value into the text "null", which then appears on the page.
     * TextUtils.htmlEncode escapes <, >, &, and both quote characters, so values stay inside their
     * quoted attributes.
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Builds a javascript: URL whose function attaches click handlers once the DOM exists, so it
     * is run from onPageFinished.
     */
    private void addImageClickListner() {
        // Every img whose class lacks "skip" joins the shared images array. Its handler captures
        // its own src and index: with three such images, clicking the second calls openImage(src2,
        // 1, images) with all three URLs, because the array is complete by then. Elements with
        // class source call onBroswer with their resourceurl, name, type and resourceid
        // attributes. The more class calls onMore.
        StringBuilder builder = new StringBuilder();
        builder.append("")
                .append("javascript:").append("(")
                .append("function()").append("{")
                // images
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
                .append("}").append(")").append("()");

        // Loading a javascript: URL runs the script in the current page rather than replacing it.
        webView.loadUrl(builder.toString());
    }

    /**
     * Hooks the WebView's navigation and loading events for this page.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Every link navigation is sent to another app through ACTION_VIEW, and returning true
         * keeps the WebView on the generated page.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent i = new Intent("android.intent.action.VIEW");
            i.setData(Uri.parse(url));
            startActivity(i);
            return true;
        }

        /**
         * Resends the form data without asking the user.
         */
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            resend.sendToTarget();

        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        /**
         * Runs after each page load: hides the spinner and wires clicks, which needs the elements
         * to exist first.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressbar.setVisibility(View.GONE);
            addImageClickListner();

        }


        /**
         * mInitialScale is read in tvSetting right after the initial scale is applied.
         */
        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // show the zoom controls only while zoomed in beyond the initial scale
            if (newScale > mInitialScale) {
                zoomcontrol.setVisibility(View.VISIBLE);

            } else {
                zoomcontrol.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Flattens the entries below the root into mDatas2 in depth-first order. Each id is the list
     * size plus one, and top-level entries get parent 0. Example: root children A (with child A1)
     * and B give A id 1 parent 0, A1 id 2 parent 1, B id 3 parent 0.
     */
    private void initDatas(List<MuLuInfo> muLuInfos) {
        MuLuInfo rootMulu = NativeAdapterUtil.getRootMulu(muLuInfos);
        if (rootMulu != null) {
            int rootParentId = 0;
            int i = 0;
            List<MuLuInfo> childMulu = NativeAdapterUtil.getMuLuInfo(muLuInfos, rootMulu.getXueXiDanMuLuId());
            for (MuLuInfo itemMulu : childMulu) {
                int _id = mDatas2.size() + 1;
                String name = itemMulu.getMingCheng();
                FileBean<MuLuInfo> mulu = new FileBean<MuLuInfo>(_id, rootParentId, name, itemMulu);
                // Only first-level entries record their index among the root's children.
                itemMulu.setChildPositionInParent(i);
                mDatas2.add(mulu);

                // The child recursion runs before i advances, so nested entries take the ids right
                // after their parent.
                findChileMulu(muLuInfos, itemMulu, _id);
                i++;
            }
        }
    }

    /**
     * Adds every child of fatherMulu with fatherId as parent and recurses into each one, giving a
     * pre-order listing.
     */
    private void findChileMulu(List<MuLuInfo> muLuInfos, MuLuInfo fatherMulu, int fatherId) {

        List<MuLuInfo> childMulu = NativeAdapterUtil.getMuLuInfo(muLuInfos, fatherMulu.getXueXiDanMuLuId());

        for (MuLuInfo itemMulu : childMulu) {
            // Ids come from the list size at the time of insertion, so they stay unique and
            // increasing as long as nothing is removed from mDatas2.
            int _id = mDatas2.size() + 1;
            String name = itemMulu.getMingCheng();
            FileBean<MuLuInfo> mulu_ = new FileBean<MuLuInfo>(_id, fatherId, name, itemMulu);
            mDatas2.add(mulu_);

            findChileMulu(muLuInfos, itemMulu, _id);
        }
    }

    private boolean contain(String xueXiDanMuLuId) {
        for (FileBean item : mDatas2) {
            if (((MuLuInfo) item.getInfo()).getXueXiDanMuLuId().equals(xueXiDanMuLuId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Downloads into Constants.filePath under the given name on a new thread; progress and
     * completion reach the UI through mHandler.
     */
    private void download(String url, final String fileName) {
        // Example: fileName "a.pdf" with Constants.filePath "/x" writes "/x/a.pdf", which is also
        // the file deleted on cancel or failure.
        final String filename = Constants.filePath + "/" + fileName;
        DownloadTask task = new DownloadTask(new DownLoadListener() {
            @Override
            public void onCancel() {
                CLog.i(TAG, "下载" + filename + "进度已取消");
                FileUtils.deleteFile(filename);
            }

            // The progress dialog is always hidden first. Then only the error code decides the
            // result: 3 shows "下载失败" (download failed) and deletes the file; 2 shows "下载链接错误"
            // (download link error); 4 shows "存储空间不足" (insufficient storage). Any other value
            // opens mFilepath.
            @Override
            public void onDone(boolean canceled, int error) {
                // A null mHandler means the view is gone, so nothing is shown or opened.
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

            // Progress is posted as arg1 because this callback runs off the thread that owns the
            // dialog.
            @Override
            public void onPercentUpdate(int percent) {
                CLog.i(TAG, "下载进度" + percent);
                if (mHandler != null) {
                    mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent, 0));
                }
            }
        }, url, filename);

        // Recorded before starting so onDestroyView can cancel it.
        mDownloadTask.add(task);
        new Thread(task).start();
    }


    private void download(String url) {
        final String filename = Constants.filePath + "/" + FileUtil.getFileName(url);
        DownloadTask task = new DownloadTask(new DownLoadListener() {
            @Override
            public void onCancel() {
                CLog.i(TAG, "下载" + filename + "进度已取消");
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


    private void broswer(String url) {
        String fileExtenstion = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtenstion);
        // Checked before downloading, so nothing is fetched when no installed app can view that
        // MIME type.
        if (IntentHelper.isIntentAvailable(getActivity_(), Intent.ACTION_VIEW, mimeType)) {//如果有应用可以处理
            // mFilepath is set here, before any download, because the download callbacks open this
            // field when they finish.
            String filename = IntentHelper.guessFileName(url);
            mFilepath = Constants.filePath + "/" + filename;
            File f = new File(mFilepath);
            // An existing local file with the same guessed name is opened directly, with no new
            // download.
            if (f.exists()) {
                open(mFilepath);
            } else {
                // The dialog is shown through the handler before the worker thread starts sending
                // progress.
                mHandler.sendEmptyMessage(PROGRESS_SHOW);
                download(url, filename);
            }
        } else {
            // Shows a confirm dialog saying no app can open this resource type
            // ("没有可以打开该类型资源的应用！").
            String msg = "没有可以打开该类型资源的应用！";
            DialogHelper.showComfirm(getActivity(), "", msg, "取消", "确定", null);
        }
    }

    /**
     * Hands the local file to IntentHelper.openFile, which picks the viewing app.
     */
    private void open(String tempPath) {
        IntentHelper.openFile(getActivity_(), new File(tempPath));
    }

    /**
     * Created at construction and recreated in onCreateView after onDestroyView sets it to null.
     */
    Handler mHandler = createProgressHandler();

    /**
     * The handler runs on the looper of the thread that creates it, and drives downloadProgress
     * from the three message codes.
     */
    private Handler createProgressHandler() {
        return new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == PROGRESS_SHOW) {
                    downloadProgress.showProgress();
                } else if (msg.what == PROGRESS_HIDE) {
                    // The percent is reset to 0 on hide, so the next download's dialog starts from
                    // zero.
                    downloadProgress.dismiss();
                    downloadProgress.setProgress(0);
                } else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
                    downloadProgress.setProgress(msg.arg1);
                }

            }
        };
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
