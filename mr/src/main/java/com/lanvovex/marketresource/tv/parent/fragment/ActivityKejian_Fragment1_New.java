/*
 * Shows the details of one courseware resource in a WebView and lets the user open or download the
 * resource's file. onCreateView builds the views, sets up the WebView and posts a request. The
 * JSON handler parses the reply, keeps the first list entry in listinfo and passes the result to
 * bindDataToView, which writes an HTML page with escaped server text. When the page finishes
 * loading, injected JavaScript routes image, "more" and "open" clicks back into
 * JavaScriptInterface. A non-image resource is downloaded on a background thread into a fixed
 * folder, with progress reported through ProgressHandler, and is then handed to an outside app;
 * onDestroyView cancels downloads and drops the handler so that late callbacks do nothing.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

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
import android.util.AttributeSet;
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
import com.lanvovex.marketresource.tv.parent.avtivity.ActivityBrowseRecord;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_ImageReview;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.ResourceDetailfoJiaoAnInfo;
import com.lanvovex.marketresource.tv.parent.entity.ResourceDetailfoJiaoAnResult;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.FileUtil;
import com.lanvovex.marketresource.tv.parent.util.FileUtils;
import com.lanvovex.marketresource.tv.parent.util.IntentHelper;
import com.lanvovex.marketresource.tv.parent.util.ListUtil;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.TextUtil;
import com.lanvovex.marketresource.tv.parent.util.download.DownLoadListener;
import com.lanvovex.marketresource.tv.parent.util.download.DownloadTask;
import com.lanvovex.marketresource.tv.parent.view.ScrollWebView;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The three scroll callbacks from ScrollWebView.OnScrollChangeListener are registered in
 * tvSetting, but their bodies are empty, so scrolling has no effect here.
 */
public class ActivityKejian_Fragment1_New extends BaseResourceDetailFragment implements ScrollWebView.OnScrollChangeListener {

	/**
	 * Argument key for the resource id. Both factories set it, and onCreate copies it into
	 * mZiyuanId.
	 */
	private static final String ARG_PARAM1 = "param1";
	/**
	 * Argument key for the boolean flag that picks the request endpoint. The one-argument factory
	 * never sets it, so onCreate reads false.
	 */
	private static final String ARG_PARAM2 = "isLanvovex";

	/**
	 * The message codes ProgressHandler understands. Only PROGRESS_UPDATE_PROGRESS carries data,
	 * with the percent in arg1.
	 */
	private static final int PROGRESS_HIDE = 2;
	private static final int PROGRESS_SHOW = 0;
	private static final int PROGRESS_UPDATE_PROGRESS = 1;

	/**
	 * The resource id. getData sends it as "ziYuanId" or "woDeZiYuanId" depending on the flag, and
	 * openBrowser passes it as the "ResId" extra.
	 */
	private String mZiyuanId;
	private boolean isLanvovex;
	/**
	 * Full local path of the file being opened. broswer sets it, and the download's onDone reads
	 * it once the transfer ends, so a second download started before the first finishes replaces
	 * it.
	 */
	private String mFilepath;
	/**
	 * The first entry of the last successful response. openJiaoAn does nothing while it is still
	 * null, that is, before the request returns or when the list came back empty.
	 */
	private ResourceDetailfoJiaoAnInfo listinfo;
	private View view;
	ScrollWebView webView;
	ProgressBar progressbar;
	/**
	 * Every download started from this view, kept so that onDestroyView can cancel them. Entries
	 * are only removed by that method's clear.
	 */
	private List<DownloadTask> mDownloadTask = new ArrayList<DownloadTask>();
	DialogHelper downloadProgress;
	JiaoAnJsonHttpResponseHandler jiaoAnJsonHttpResponseHandler;

	/**
	 * Created when the fragment is constructed, set to null in onDestroyView and rebuilt in
	 * onCreateView. Download callbacks test it for null so that they stop once the view is gone.
	 */
	Handler mHandler = new ProgressHandler();

	/**
	 * Turns messages from the download thread into calls on the progress dialog, so the dialog is
	 * only touched on the thread that owns this handler's looper.
	 */
	private class ProgressHandler extends Handler {
		ProgressHandler() {
			// Binds to the looper of the thread that constructs the handler: the thread that
			// creates the fragment for the field initializer, and the thread running onCreateView
			// for the rebuild.
			super(Looper.myLooper());
		}

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == PROGRESS_SHOW) {
				downloadProgress.showProgress();
			} else if (msg.what == PROGRESS_HIDE) {
				downloadProgress.dismiss();
				// Resets the bar after hiding it, so the next download starts from 0 rather than
				// from the last percent.
				downloadProgress.setProgress(0);
			} else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
				downloadProgress.setProgress(msg.arg1);
			}
		}
	}

	/**
	 * Shows the resource. An image URL opens the image viewer with that single URL at position 0;
	 * any other resource goes through broswer, which downloads or opens the file.
	 */
	public void openJiaoAn() {
		if (listinfo != null) {
			if (FileUtil.isImage(listinfo.getUrl())) {
				if (!TextUtil.isEmpty(listinfo.getUrl())) {
					ArrayList<String> imgsUrl = new ArrayList<String>();
					imgsUrl.add(listinfo.getUrl());
					Intent intent = new Intent();
					intent.putStringArrayListExtra("ImageUrl", imgsUrl);
					intent.putExtra("CurrentPosition", 0);
					intent.setClass(getActivity_(), Activity_ImageReview.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivity_().startActivity(intent);
				}
			} else {
				// The file name is the title plus the extension field. For example, title
				// "Lesson1" with extension "ppt" gives "Lesson1.ppt", and a null extension gives
				// "Lesson1.null", which broswer then repairs.
				broswer(listinfo.getUrl(), listinfo.getBiaoTi() + "." + listinfo.getTuoZhanMing());
			}
		}
	}

	/**
	 * Opens the browse-record screen for this resource. The page's "more" link reaches this method
	 * through JavaScriptInterface.onMore.
	 */
	public void openBrowser() {
		startActivity(new Intent(getActivity_(), ActivityBrowseRecord.class).putExtra("ResId", mZiyuanId));
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @return A new instance of fragment ActivityKejian_Fragment1_New.
	 */
	public static ActivityKejian_Fragment1_New newInstance(String param1,
														   boolean isLanvovex) {
		ActivityKejian_Fragment1_New fragment = new ActivityKejian_Fragment1_New();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putBoolean(ARG_PARAM2, isLanvovex);
		fragment.setArguments(args);
		return fragment;
	}
	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @return A new instance of fragment ActivityKejian_Fragment1_New.
	 */
	public static ActivityKejian_Fragment1_New newInstance(String param1) {
		// Leaves the flag argument unset, so getData takes the "huoQuWoDeJiaoAnZiYuanXiangQing"
		// branch with the "woDeZiYuanId" parameter.
		ActivityKejian_Fragment1_New fragment = new ActivityKejian_Fragment1_New();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, mZiyuanId stays null and the flag stays false, and the request is
		// still sent with those values.
		if (getArguments() != null) {
			mZiyuanId = getArguments().getString(ARG_PARAM1);
			isLanvovex = getArguments().getBoolean(ARG_PARAM2);
		}
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * 由于fragment的嵌套不是用getActivity_()会导致NullPointException
	 */
	private Activity getActivity_(){
		// Returns the host activity when this fragment has one; otherwise it asks the parent
		// fragment for its activity. Every intent, dialog and toast in this class except openImage
		// and the no-app dialog goes through it.
		Activity activity = getActivity();
		if(activity == null){
			activity = getParentFragment().getActivity();
		}
		return activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view = View.inflate(getActivity_(), R.layout.fragment_jiaoan, null);
		// findViews reads from view, so the inflate must come first; it also calls tvSetting,
		// which needs webView.
		findViews();
		// The dialog must exist before any download can post PROGRESS_SHOW to the handler.
		downloadProgress = new DialogHelper(getActivity_());
		downloadProgress.intiProgressHorizontal(false);
		// The handler holds this fragment, and getData passes this same instance to every request
		// from this view.
		jiaoAnJsonHttpResponseHandler = new JiaoAnJsonHttpResponseHandler(this);
		// onDestroyView sets the handler to null; this rebuilds it when the view is created again,
		// before any download can use it.
		if (mHandler == null) {
			mHandler = new ProgressHandler();
		}
		// Runs last, after the WebView, dialog and response handler are ready, because the
		// response writes into all three.
		getData();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CLog.i(TAG,"onDestroy");
	}

	/**
	 * Finds the WebView and progress bar and connects the two zoom buttons: zoomOut on the view
	 * with id zoomOut and zoomIn on the one with id zoomIn.
	 */
	private void findViews() {
		webView = (ScrollWebView) view.findViewById(R.id.webView);
		progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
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

	private void tvSetting() {
		WebSettings webSettings = webView.getSettings();
		// A text zoom of 100 means text is drawn at normal size, with no extra scaling on top of
		// page zoom.
		int i = 100;//100表示是100%
		webSettings.setTextZoom(i);

		// The plugin setting is only applied from API level 8, the level that added
		// WebSettings.PluginState.
		if (Build.VERSION.SDK_INT >= 8) {
			webSettings.setPluginState(WebSettings.PluginState.ON);
		}
		webView.setInitialScale(100);//表示100%

		// Pinch zoom and the built-in zoom handling are turned on so that the zoom buttons and
		// gestures work; hideZoomController comes right after them.
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webView.hideZoomController();

		// A wide viewport together with overview mode makes a page wider than the screen load
		// zoomed out to fit its width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		//禁用滚动条的拉伸效果
		webView.setVerticalScrollbarOverlay(false);
		webView.setHorizontalScrollbarOverlay(false);
		//设置垂直滚动条是否隐藏
		webView.setVerticalScrollBarEnabled(false);
		//允许滚动条是否隐藏
		webView.setHorizontalScrollBarEnabled(false);
		// JavaScript has to be on for the injected click script to run. The interface name
		// "androidlistner" must match window.androidlistner in that script, or clicks reach
		// nothing.
		webSettings.setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JavaScriptInterface(), "androidlistner");
		// 设置WebViewClient
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new WebChromeClient());

		webView.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
		webSettings.setLightTouchEnabled(true);
		// Registers this fragment for the scroll callbacks, whose bodies are empty.
		webView.setOnScrollChangeListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		CLog.i(TAG,"onDestroyView");
		// Cancels every download started from this view. The onCancel callback then deletes the
		// target file.
		for (DownloadTask task : mDownloadTask) {
			task.cancel();
		}
		mDownloadTask.clear();
		// Removing pending messages first and then nulling the handler means a queued progress
		// update can't reach a dialog that is about to be nulled. Download callbacks check for
		// null and skip their work.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		jiaoAnJsonHttpResponseHandler = null;
		downloadProgress = null;
		clearMemery();
	}

	@Override
	public void clearMemery() {
		super.clearMemery();
	}

	/**
	 * Posts the user id and resource id to one of two gateway endpoints. The reply arrives in
	 * jiaoAnJsonHttpResponseHandler.
	 */
	private void getData() {
		RequestParams params = new RequestParams();
		params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
		// The flag picks both the endpoint and the name of the id parameter: "ziYuanId" for the
		// "Two" endpoint, "woDeZiYuanId" for the other.
		if (isLanvovex) {
			params.put("ziYuanId", mZiyuanId);
			CLog.i(TAG, UrlConfig.MARKET_GATEWAY + "huoQuWoDeJiaoAnZiYuanXiangQingTwo?" + params.toString());
			MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuWoDeJiaoAnZiYuanXiangQingTwo", params,
					jiaoAnJsonHttpResponseHandler);
		} else {
			params.put("woDeZiYuanId", mZiyuanId);
			CLog.i(TAG, UrlConfig.MARKET_GATEWAY + "huoQuWoDeJiaoAnZiYuanXiangQing?" + params.toString());
			MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuWoDeJiaoAnZiYuanXiangQing", params,
					jiaoAnJsonHttpResponseHandler);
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

	@Override
	public void zoomIn() {
		webView.zoomIn();
	}

	@Override
	public void zoomOut() {
		webView.zoomOut();
	}

	/**
	 * 转义写入页面的服务端文本，null 仍输出为 "null"
	 */
	private static String htmlText(Object value) {
		// Converts the value with String.valueOf, then escapes HTML characters. For example,
		// "<b>&" becomes "&lt;b&gt;&amp;", so the text shows as typed instead of being parsed as
		// markup.
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	/**
	 * Builds the whole page as a string and loads it. An empty list loads nothing, so the WebView
	 * stays blank; the progress bar has already been hidden by the response handler.
	 */
	private void bindDataToView(ResourceDetailfoJiaoAnResult result) {
		if (!ListUtil.isEmpty(result.getList())) {

			// This local copy shadows the listinfo field. The response handler has already stored
			// the same first entry in the field.
			ResourceDetailfoJiaoAnInfo listinfo = result.getList().get(0);
			String css =
					"<style type=\"text/css\">" +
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
							"        width:50%;" +
							"        height:70px;" +
							"        font-size:14px;" +
							"        color:white;" +
							"        }" +
							" .top_1_center_l3_span_open{" +
							"        text-align: center;" +
							"            vertical-align: middle;" +
							"        padding: 18px 20px;" +
							"        border: 2px solid white;" +
							"        border-radius: 10px;" +
							"        background-color: #80B548;" +
							"        background: rgba(128,181,72, .5); " +
							"        width:50%;" +
							"        height:70px;" +
							"        font-size:14px;" +
							"        color:white;" +
							"        }\t\t\t\t" +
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
							"        .tag li {        list-style:none" +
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
							"        font-family: '\u03a2\ufffd\ufffd\ufffd\u017a\ufffd','\ufffd\ufffd\ufffd\ufffd';" +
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
							"    </style>";
			// The head pulls stylesheets and scripts from the gateway plus the MathJax script. The
			// config makes $...$ and \(...\) inline math; the Java text "\\\\(" becomes "\\(" in
			// the script and "\(" at run time.
			StringBuilder header = new StringBuilder();
			header.append("<head>")
					.append("  <title>课件详情</title>")
					.append("  <meta charset=\"utf-8\"/>")
					.append("  <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"/>")
					.append("  <meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width, initial-scale=1, user-scalable=yes, minimum-scale=1.0, maximum-scale=2.0\"/>")
					.append("  <meta content=\"telephone=no\" name=\"format-detection\" />")//设置不让自动识别电话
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
					.append("    MathJax.Hub.Config({")
					.append("      tex2jax: {inlineMath: [['$','$'], ['\\\\(','\\\\)']]}")
					.append("    });")
					.append("  </script>")
					.append(css)
					.append("</head>");

			// The page is the head, then a body holding the cover block, the title, type labels,
			// tags, source line and an optional read record.
			StringBuffer buffer = new StringBuffer();
			buffer.append(header.toString());
			buffer.append("<body>");

			// The cover images with class "skip" are left out of the image-preview list by the
			// injected script. The span with class "top_1_center_l3_span_open" becomes the "open"
			// button that calls onOpen.
			buffer.append("<div class=\"content_top\">")
					.append("    <div class=\"top_1\">")
					.append("        <div  class=\"fengmian\">")
					.append("            <img width=100% height=50% onerror=\"this.src='http://img.blog.csdn.net/20160127185041959'\" ")
					.append("                   src=\"" + htmlText(listinfo.getZiYuanTuPian()) + "\" alt=\"默认背景\"")
					.append("                 title=\"默认背景\">")
					.append("        </div>")
					.append("        <div class=\"top_1_center\">")
					.append("            <p class=\"top_1_center_l1\">")
					.append("                <img class=\"skip\" id=\"kaola_image\" src=\"http://img.blog.csdn.net/20160127185733537\" alt=\"这里写图片描述\"")
					.append("                     title=\"\">")
					.append("                <span style=\"font-size:35px;\tcolor:white;\">备课神器</span>")
					.append("            </p>")
					.append("            <span class=\"top_1_center_l2\" style=\"font-size:20px;color:white;\">海量资源，让孩子更聪明地学习!</span>")
					.append("            <div class=\"top_1_center_l3\">")
					.append("                <span  class=\"top_1_center_l3_span_open\">")
					.append("                   <img class=\"skip\" src=\"http://img.blog.csdn.net/20160127185709412\" alt=\"这里写图片描述\" title=\"\">")
					.append("                   <span style=\"font-size:20px;\">打开</span>")
					.append("                <span>")
					.append("            </div>")
					.append("        </div>")
					.append("    </div>")
					.append("    <div class=\"top_2\">")
					.append("        <div class=\"title\">" + htmlText(listinfo.getBiaoTi()))
					.append("        </div>");
			// Each dictionary lookup runs twice, once to test and once to write, and a label is
			// only added when the result is non-empty. The "课件" label is always added.
			buffer.append("        <div class=\"leixing\">");
			if (!TextUtil.isEmpty(Dictionary.XueDuan(listinfo.getXueDuan()))) {
				buffer.append("            <span class=\"leixing\">" + Dictionary.XueDuan(listinfo.getXueDuan()) + "</span>");
			}
			if (!TextUtil.isEmpty(Dictionary.NianJi(listinfo.getNianJi()))) {
				buffer.append("            <span class=\"leixing\">" + Dictionary.NianJi(listinfo.getNianJi()) + "</span>");
			}
			if (!TextUtil.isEmpty(Dictionary.XueKe(listinfo.getXueKe()))) {
				buffer.append("            <span class=\"leixing\">" + Dictionary.XueKe(listinfo.getXueKe()) + "</span>");
			}
			buffer.append("            <span class=\"leixing\">课件</span>");
			buffer.append("        </div>");
			buffer.append("  <div class=\"tag\">");
			StringBuilder tmp = new StringBuilder();
			tmp.append("       <ul>");
			// One tag link per tag name, each escaped. An empty list still produces an empty ul.
			int size = listinfo.getSuoShuBiaoQianList().size();
			for (int i = 0; i < size; i++) {
				String tagName = listinfo.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
				tmp.append("        <li>" +
						"<a class=\"tag\">" + htmlText(tagName) + "</a></li>");
			}
			tmp.append("        </ul>");
			buffer.append(tmp);

			// Source and creation time are escaped like the other server text. The class "fr"
			// comes from the stylesheets loaded in the head.
			buffer.append("     <a class=\"aaaa\"></a><hr class=\"hr0\"/>")
					.append("   <div class=\"title\">")
					.append("              <span  class=\"from\">来源：" + htmlText(listinfo.getZiYuanLaiYuan()) + "</span>")
					.append("              <span class=\"fr\">" + htmlText(listinfo.getChuangJianShiJian()) + "</span>")
					.append("   </div>")
					.append("   <hr class=\"hr0\"/>");
			// The read block only appears when the send count is positive. It shows "read/sent",
			// for example 3 friends in the list against a send count of 10 gives "3/10".
			if (listinfo.getFaSongRenShu() > 0) {
				buffer.append("<div class=\"record_item_number\">")
						.append("                   阅读：" + result.getHaoYouYiDuJiLuList().size() + "/"
								+ listinfo.getFaSongRenShu())
						.append("                  <span class=\"fr more\">查看更多</span>")
						.append("</div>");
				// The span with class "more" in the line above becomes the link to the
				// browse-record screen.
				buffer.append("<span class=\"record\">");
				StringBuilder tmp1 = new StringBuilder();
				tmp1.append("     <ul>");
				// Reuses size for the record list, since the tag loop that used it is finished.
				size = result.getHaoYouYiDuJiLuList().size();
				for (int i = 0; i < size; i++) {
					String name = result.getHaoYouYiDuJiLuList().get(i).getNiCheng();
					String url = result.getHaoYouYiDuJiLuList().get(i).getTouXiangUrl();
					tmp1.append("      <li class=\"record_item\">")
							.append("             <div>")
							.append("              <img class=\"avatar\" alt=\"头像\" onerror=\"this.src='http://img.blog.csdn.net/20160128145430108'\" src=\"" + htmlText(url) + "\"/>")
							.append("                  <span class=\"record_item_name\">" + htmlText(name) + "</span>")
							.append("             </div>")
							.append("         </li>");
				}
				tmp1.append("     </ul>");
				buffer.append(tmp1);
				buffer.append("</span>");
				buffer.append("<a class=\"aaaa\"></a> <hr class=\"hr0\"/>");
			}
			// Closes the top_2, top_1 and content_top divs opened near the start of the body.
			buffer.append("</div>")
					.append("</div>")
					.append("</div>");

			buffer.append("<a class=\"aaaa\"></a>");
			buffer.append("</body>");
			// With a null base URL, relative links in the page don't resolve, so every resource
			// URL in the page is written in full.
			webView.loadDataWithBaseURL(null, buffer.toString(), "text/html", "UTF-8", null);
		}
	}

	/**
	 * 添加图片点击监听
	 */
	private void addImageClickListner() {
		// Attaches click handlers in the loaded page. Images without class "skip" are collected
		// into a comma list and open the viewer, and the "more" and "open" elements call back into
		// Java. The position skips the earlier skip images: with images [skip, skip, a, b], imgurl
		// is "a,b," and clicking b sends position 3-2=1. The counter starts as '' and ++ turns it
		// into a number, and i-'' equals i. imgurl is read when the click happens, so the list is
		// complete by then.
		StringBuilder builder = new StringBuilder();
		builder.append("javascript:")
				.append("(")
				.append("function()")
				.append(
						"{" +
								"   var objs = document.getElementsByTagName(\"img\");" +
								"   var imgurl=''; " +
								"   var video_button_count=''; " +
								"   for(var i=0;i<objs.length;i++)" +
								"   {" +
								"       clazz_ = objs[i].getAttribute(\"class\");" +
								"       isvideo = (clazz_ === \"video\"); " +
								"       isskip = (clazz_ === \"skip\"); " +
								"       if(!isskip){" +
								"           console.log(\"src-->\" + objs[i].src );" +
								"           imgurl+=objs[i].src+',';" +
								"           objs[i].onclick = function(url,position,allurls)" +
								"                           {  " +
								"                               return function()" +
								"                                      {" +
								"                                            window.androidlistner.openImage(url,position,imgurl);" +
								"                                            return false;" +
								"                                      };" +
								"                           }(objs[i].src,i-video_button_count); " +
								"       }" +

								"       else{" +
								"           video_button_count ++; " +
								"       }" +
								"   }" +

								"   objs = document.getElementsByClassName(\"source\"); " +
								"   for(var i=0;i<objs.length;i++)" +
								"   {" +
								"        resourceurl = objs[i].getAttribute(\"resourceurl\") ;" +
								"        name = objs[i].getAttribute(\"name\") ;" +
								"        type = objs[i].getAttribute(\"type\") ;" +
								"        resourceid = objs[i].getAttribute(\"resourceid\") ;" +
								"        objs[i].onclick= function (resourceurl,name,type,resourceid)" +
								"                       {" +
								"                          return function()" +
								"                                 {" +
								"                                      window.androidlistner.onBroswer(resourceurl,name,type,resourceid);" +
								"                                      return false;" +
								"                                 };" +
								"                       }(resourceurl,name,type,resourceid);" +
								"   }" +

								"   objs = document.getElementsByClassName(\"more\"); " +
								"   for(var i=0;i<objs.length;i++)" +
								"   {" +
								"        objs[i].onclick= function ()" +
								"                       {" +
								"                          return function()" +
								"                                 {" +
								"                                      window.androidlistner.onMore();" +
								"                                      return false;" +
								"                                 };" +
								"                       }();" +
								"   }" +

								"   objs = document.getElementsByClassName(\"top_1_center_l3_span_open\"); " +
								"   for(var i=0;i<objs.length;i++)" +
								"   {" +
								"        objs[i].onclick= function ()" +
								"                       {" +
								"                          return function()" +
								"                                 {" +
								"                                      window.androidlistner.onOpen();" +
								"                                      return false;" +
								"                                 };" +
								"                       }();" +
								"   }" +
								"}")
				.append(")")
				.append("()");

		// Loading a "javascript:" URL runs the script inside the current page instead of
		// navigating away from it.
		webView.loadUrl(builder.toString());
	}

	/**
	 * Works out the file name and MIME type from the URL, then opens a local copy or downloads
	 * one. This is only done when some app can view that MIME type.
	 */
	private void broswer(String url, String filename) {
		//判断是否有app可以打开文件
		String fileExtenstion = MimeTypeMap.getFileExtensionFromUrl(url);
		// Repairs the name built from a null extension, using the extension taken from the URL.
		// For example, "Lesson1.null" with url ".../a.ppt" becomes "Lesson1.ppt".
		if (filename.endsWith("null")) {
			filename = filename.replace("null", fileExtenstion);
		}

		// An unknown extension gives a null MIME type, and the availability check below decides
		// what happens then.
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtenstion);

		// The check comes before any download, so no file is fetched when nothing on the device
		// could open it.
		if (IntentHelper.isIntentAvailable(
				getActivity_(),
				Intent.ACTION_VIEW, mimeType)) {
			String filepath = Constants.filePath + "/" + filename;
			// The name comes partly from server text. A name that resolves outside the download
			// folder, such as one with "../", shows the link-error toast and stops.
			if (!isInFolder(Constants.filePath + "/", filepath)) {
				SuperToastManager.makeText(getActivity_(), "下载链接错误", Toast.LENGTH_LONG).show();
				return;
			}
			// Stored so that the download's onDone can open the same path once the transfer ends.
			mFilepath = filepath;
			File f = new File(mFilepath);
			// An earlier download with the same name is reused as it is, without checking its
			// contents.
			if (f.exists()) {
				open(mFilepath);
			} else {
				// Shows the dialog before the thread starts, so the first progress update has a
				// dialog to update.
				mHandler.sendEmptyMessage(PROGRESS_SHOW);
				download(url, filename);
			}
		} else {
			String msg = "没有可以打开该类型资源的应用！";
			DialogHelper.showComfirm(getActivity(), "", msg, "取消", "确定", null);
		}
	}

	/**
	 * Opens the file with an outside app through IntentHelper. A false result, meaning it did not
	 * open, is ignored.
	 */
	private void open(String tempPath) {
		if (!IntentHelper.openFile(getActivity_(), new File(tempPath))) {
		}
	}

	/**
	 * Returns true only when path, after resolving "..", ".", and links, lies inside folder. Any
	 * IOException during resolution counts as outside.
	 */
	private static boolean isInFolder(String folder, String path) {
		try {
			String base = new File(folder).getCanonicalPath();
			// The trailing separator stops a sibling folder from matching. Without it, base
			// "/a/files" would accept "/a/files2/x".
			if (!base.endsWith(File.separator)) {
				base += File.separator;
			}
			return new File(path).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	private void download(String url, String fileName) {
		// Rebuilds the same full path that broswer stored in mFilepath. onDone and onCancel delete
		// this path.
		final String filename = Constants.filePath + "/" + fileName;
		DownloadTask task = new DownloadTask(new DownLoadListener() {

			@Override
			public void onPercentUpdate(int percent) {
				CLog.i(TAG, "下载进度" + percent);
				// Progress that arrives after onDestroyView is dropped, because the handler is
				// null then.
				if (mHandler != null) {
					mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent, 0));
				}
			}

			@Override
			public void onDone(boolean cancel, int error) {
				// Once the view is gone, the whole completion step is skipped: no toast, no open.
				if (mHandler != null) {
					mHandler.sendEmptyMessage(PROGRESS_HIDE);
					// Error value 3 shows a failure toast and deletes the file; 2 and 4 only show
					// a toast. Any other value opens mFilepath, whatever the cancel flag says.
					if (error == 3) {
						SuperToastManager.makeText(getActivity_(), "下载失败", Toast.LENGTH_LONG).show();
						FileUtils.deleteFile(filename);
					} else if (error == 2) {
						SuperToastManager.makeText(getActivity_(), "下载链接错误", Toast.LENGTH_LONG).show();
					} else if (error == 4) {
						SuperToastManager.makeText(getActivity_(), "存储空间不足", Toast.LENGTH_LONG).show();
					} else{
						open(mFilepath);
					}
				}
			}

			@Override
			public void onCancel() {
				// Removes the file at the target path when the task is cancelled, for example by
				// onDestroyView.
				FileUtils.deleteFile(filename);
			}
		}, url, filename);
		// Tracked so that onDestroyView can cancel the task.
		mDownloadTask.add(task);
		// Each download runs on its own new thread. The listener reaches the UI only through
		// mHandler.
		new Thread(task).start();
	}

	private class MyWebViewClient extends WebViewClient {
		/**
		 * 在WebView中点击超链接，交给外部应用打开
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link click inside the page goes to an outside app; returning true keeps the
			// WebView on the current page.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			return true;
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			// Sends the form data again without asking the user.
			resend.sendToTarget();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Fires at the end of each page load. It hides the progress bar and reinstalls the
			// click hooks, so a reload keeps them working.
			view.requestLayout();
			view.invalidate();
			super.onPageFinished(view, url);
			progressbar.setVisibility(View.GONE);
			addImageClickListner();
		}
	}

	/**
	 * Methods the page script calls through window.androidlistner. WebView runs them on its own
	 * background thread, not on the UI thread.
	 */
	class JavaScriptInterface {
		@JavascriptInterface
		public void onBroswer(String url, String name, String type, String id) {
		}

		@JavascriptInterface
		public void openImage(String img, int position, String allUlrs) {
			// The trailing comma in the list yields no empty entry, because String.split drops
			// trailing empty strings: "a,b," becomes ["a","b"].
			String[] imgs = allUlrs.split(",");
			ArrayList<String> imgsUrl = new ArrayList<String>();
			for (String s : imgs) {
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
			// Called by the "more" link in the read record block.
			openBrowser();
		}

		@JavascriptInterface
		public void onOpen() {
			// Called by the cover's "open" button; it does nothing until the response has stored
			// listinfo.
			openJiaoAn();
		}
	}

	/**
	 * Keeps the fragment in main; onDestroyView drops the fragment's reference to this handler.
	 */
	private final class JiaoAnJsonHttpResponseHandler extends
			JsonHttpResponseHandler {

		private ActivityKejian_Fragment1_New main;
		public JiaoAnJsonHttpResponseHandler(ActivityKejian_Fragment1_New main) {
			this.main = main;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
							  JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			try {
				if (main != null) {
					// The progress bar is hidden before parsing. An exception thrown while parsing
					// or building the page is caught below and only printed, so the page stays
					// blank.
					main.progressbar.setVisibility(View.GONE);
					ResourceDetailfoJiaoAnResult result = JSON.parseObject(
							response.toString(), ResourceDetailfoJiaoAnResult.class);
					if (!ListUtil.isEmpty(result.getList())) {
						// Stores the first entry before the page is built, so the "open" button
						// has data as soon as it can be clicked.
						main.listinfo = result.getList().get(0);
					}
					bindDataToView(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
							  Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			// On failure only the progress bar is hidden, and the WebView stays empty.
			main.progressbar.setVisibility(View.GONE);

		}

	}
}
