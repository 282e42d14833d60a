/*
 * Shows an HTML page for one resource in a WebView and bridges the page to native screens. The id
 * given to newInstance is read in onCreate, and initView builds the gateway URL from it and the
 * current user, then loads it. After each page load, injected script makes images call the
 * JavaScript interface, which opens an image viewer, a browse-record screen, or a document that is
 * downloaded into Constants.filePath and then opened, with mHandler driving the progress dialog. A
 * WebChromeClient swaps the WebView for a full-screen container when the page shows a custom view,
 * and full-screen changes are reported to the host, either MainActivity through the parent
 * fragment or MyResourceDetails_New.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.ActivityBrowseRecord;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_ImageReview;
import com.lanvovex.marketresource.tv.parent.avtivity.MainActivity;
import com.lanvovex.marketresource.tv.parent.avtivity.MyResourceDetails_New;
import com.lanvovex.marketresource.tv.parent.base.BaseFragment;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.FileUtil;
import com.lanvovex.marketresource.tv.parent.util.IntentHelper;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.download.DownLoadListener;
import com.lanvovex.marketresource.tv.parent.util.download.DownloadTask;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ActivityXueXiDan_Fragment5 extends BaseFragment {

	/**
	 * Message codes for mHandler: 0 shows the download dialog, 1 carries a percent in arg1, 2
	 * dismisses it.
	 */
	private static final int PROGRESS_UPDATE_PROGRESS = 1;
	/**
	 * Bundle key under which newInstance stores the resource id.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final int PROGRESS_SHOW = 0;
	private static final int PROGRESS_HIDE = 2;
	private String param1;

	/**
	 * Last URL requested by the page through openDocument or openD.
	 */
	private String mUrl;
	/**
	 * Local target of the current document; set before downloading because onDone in both download
	 * methods opens this path once the transfer ends without a handled error code.
	 */
	private String mFilepath;
	JavaScriptInterface javaScriptInterface;
	// 判断页面是否加载完毕
	private boolean loadFinished;
	private CustomerWebChromeClient mWebChromeClient;
	/**
	 * Full-screen view handed over by the WebChromeClient; non-null exactly while it is shown,
	 * which inCustomView reports.
	 */
	private View mCustomView;
	/**
	 * Kept from onShowCustomView so onHideCustomView can tell the WebView the view is gone.
	 */
	private WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * Gateway URL built in initView.
	 */
	private String url;
	@InjectView(R.id.wv_Show_Document)
	WebView wv_Show_Document;
	@InjectView(R.id.progressBar2)
	ProgressBar progressBar2;
	@InjectView(R.id.customViewContainer)
	FrameLayout customViewContainer;
	/**
	 * Bound by the injector to clicks on the full-screen container; flips showTitleBar and passes
	 * the new value to the host.
	 */
	@OnClick(R.id.customViewContainer)
	public void onClick() {
		showTitleBar = !showTitleBar;
		onToggle(showTitleBar);
	}

	/**
	 * Tries MainActivity through the parent fragment first; if there is no parent fragment or the
	 * cast fails, the exception is caught and the fragment's own activity is cast to
	 * MyResourceDetails_New instead. The same parent-then-own-activity fallback recurs throughout
	 * this class.
	 */
	private void onToggle(boolean showTitleBar) {
		try {
			((MainActivity) getParentFragment().getActivity()).onFullVideoPlayToggle(showTitleBar);
		} catch (Exception e) {
			e.printStackTrace();
			((MyResourceDetails_New) getActivity()).onFullVideoPlayToggle(showTitleBar);
		}
	}

	/**
	 * Title-bar state pushed to the host; set true when a custom view appears, false when it goes,
	 * and toggled by clicks in between.
	 */
	boolean showTitleBar = false;
	

	    /**
	     * Attached to the custom view in onShowCustomView so taps on the full-screen content
	     * toggle the title bar.
	     */
	    private View.OnClickListener fullScreenClickListener = new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            showTitleBar = ! showTitleBar;
	            onToggle(showTitleBar);
	            
	        }
	    };
	/**
	 * The id is stored with putSerializable and read back in onCreate with getString, which works
	 * because the value is a String.
	 */
	public static ActivityXueXiDan_Fragment5 newInstance(String param1) {
		ActivityXueXiDan_Fragment5 fragment = new ActivityXueXiDan_Fragment5();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	public ActivityXueXiDan_Fragment5() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {



		super.onCreate(savedInstanceState);
		// Without arguments param1 stays null.
		if (getArguments() != null) {
			param1 = getArguments().getString(ARG_PARAM1);
		}
	}
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		try {
			// Inflates with the parent fragment's activity as context, falling back to the own
			// activity when there is no parent fragment.
			view = View.inflate(getParentFragment().getActivity(), R.layout.fragment_activity_xuexidan_fragment5, null);
		} catch (Exception e) {
			e.printStackTrace();
			view = View.inflate(getActivity(), R.layout.fragment_activity_xuexidan_fragment5, null);
		}
		// Views must be injected before initView, which uses wv_Show_Document at once.
		ButterKnife.inject(this, view);
		initView();
		return view;
	}

	/**
	 * True while a custom view from the WebChromeClient is shown.
	 */
	public boolean inCustomView() {
		return mCustomView != null;
	}

	/**
	 * Goes through the client's own hide path so WebView visibility, the host toggle and the
	 * callback are restored together.
	 */
	public void hideCustomView() {
		mWebChromeClient.onHideCustomView();
	}
	Activity mActivity;
	DialogHelper downloadProgress;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for initView, which runs later from onCreateView and builds the download dialog on
		// this activity.
		mActivity = activity;
	}

	@Override
	public void onPause() {
		super.onPause();
		wv_Show_Document.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		wv_Show_Document.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		// A full-screen view is taken down when the fragment stops, so the WebView is visible
		// again on return.
		if (inCustomView()) {
			hideCustomView();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mWebChromeClient = null;  
		javaScriptInterface = null;
        // Drops pending progress messages so none reach the dialog after destruction.
        mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Own activity, or the parent fragment's one when getActivity returns null; used for the
	 * intent-availability check.
	 */
	private Activity getActivity_(){
		Activity activity = getActivity();
		if(activity==null){
			activity=getParentFragment().getActivity();
		}
		return activity;
	}
	private void initView() {
		// mActivity comes from onAttach, which runs before onCreateView.
		downloadProgress = new DialogHelper(mActivity);
		// 下载进度对话框样式设置
		downloadProgress.intiProgressHorizontal(false);
		
		WebSettings settings = wv_Show_Document.getSettings();
		// Single-column layout with a wide viewport and overview mode fits the page to the screen
		// width, zoomable with the built-in controls.
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// 设置是否支持js脚本
		settings.setJavaScriptEnabled(true);
		javaScriptInterface = new JavaScriptInterface();
		// The name must match window.androidlistner used by the script in addImageClickListner.
		wv_Show_Document.addJavascriptInterface(javaScriptInterface,
				"androidlistner");
		wv_Show_Document.setWebViewClient(new MyWebViewClient());
		mWebChromeClient = new CustomerWebChromeClient();
		wv_Show_Document.setWebChromeClient(mWebChromeClient);
		
		RequestParams params = new RequestParams();
		// Without a logged-in user nothing is loaded and the WebView stays empty, though the
		// dialog and clients are already set up.
		if(MyApplication.getInstance().getCurrentUser()==null){
			return;
		}
		params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
		params.put("woDeZiYuanId",param1);
		// Query carries the user id and the resource id from param1.
		url = UrlConfig.MARKET_GATEWAY
				+ "huoQuWoDeZiYuanXueXiDanHtmlXiangQing?" + params.toString();
		CLog.i(TAG, url);
		wv_Show_Document.setVisibility(View.VISIBLE);
				wv_Show_Document.loadUrl(url);
	}

	/**
	 * Runs script in the current page that collects every img src into one comma-joined string and
	 * gives each image a click handler calling openImage(src, index, list). The handler reads the
	 * outer imgurl, which is complete by click time: with images a.png and b.png, clicking the
	 * second calls openImage("b.png", 1, "a.png,b.png,"). Returning false stops the click's
	 * default action.
	 */
	private void addImageClickListner() {
		wv_Show_Document.loadUrl("javascript:(function(){"
				+ "   var objs = document.getElementsByTagName(\"img\"); " + "   var imgurl='';  "
				+ "    for(var i=0;i<objs.length;i++)  " + "   {"
				+ "       imgurl+=objs[i].src+',';  "
				+ "       objs[i].onclick = function(url,position,allurls)   "
				+ "                        {          "
				+ "                              return function()   "
				+ "                                   {     "
				+ "                                         window.androidlistner.openImage(url,position,imgurl);  "
				+ "                                         return false;  "
				+ "                                   };   "
				+ "                              }(objs[i].src,i);  " + "    }"
				+ "})()");
	}
	/**
	 * Bound to the looper of the thread that creates the fragment, so progress messages sent from
	 * download callbacks update the dialog on that thread.
	 */
	Handler mHandler = new Handler(Looper.myLooper()) {
		@Override
        public void handleMessage(Message msg) {
			if(msg.what==PROGRESS_SHOW){
				downloadProgress.showProgress();
			}else if(msg.what==PROGRESS_HIDE){
				downloadProgress.dismiss();
				// Reset to 0 after dismissing so the next download starts from an empty bar.
				downloadProgress.setProgress(0);
			}else if(msg.what==PROGRESS_UPDATE_PROGRESS){
				downloadProgress.setProgress(msg.arg1);
			}
		}
	};
	/**
	 * Saves url as fileName under Constants.filePath. The DownloadTask is posted as a Runnable
	 * onto the calling thread's looper, and its listener routes progress and completion through
	 * mHandler.
	 */
	private void download(String url, String fileName) {
		String filename = Constants.filePath + "/" + fileName;
        new Handler().post(new DownloadTask(new DownLoadListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDone(boolean succes, int err) {
            	// The dialog is hidden first whatever the result; err 3, 2 and 4 each show a toast
            	// with their own message, and any other value opens mFilepath.
            	mHandler.sendEmptyMessage(PROGRESS_HIDE);
                if(err==3){
                	try {
    					SuperToastManager.makeText(getParentFragment().getActivity(), "下载失败",Toast.LENGTH_LONG).show();
    				} catch (Exception e) {
    					SuperToastManager.makeText(getActivity(), "下载失败",Toast.LENGTH_LONG).show();
    				}

                }else if(err == 2){
                	try {
    					SuperToastManager.makeText(getParentFragment().getActivity(), "下载链接错误",Toast.LENGTH_LONG).show();
    				} catch (Exception e) {
    					SuperToastManager.makeText(getActivity(), "下载链接错误",Toast.LENGTH_LONG).show();
    				}

                }else if(err==4){
                	try {
    					SuperToastManager.makeText(getParentFragment().getActivity(), "存储空间不足",Toast.LENGTH_LONG).show();
    				} catch (Exception e) {
    					SuperToastManager.makeText(getActivity(), "存储空间不足",Toast.LENGTH_LONG).show();
    				}
                }else{
                    open(mFilepath);
                }
            }

            @Override
            public void onPercentUpdate(int p) {
            	CLog.i(TAG, "下载进度" + p);
            	// The percent travels in arg1; arg2 is unused.
            	Message msg = mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, p, 0);
            	mHandler.sendMessage(msg);
            }

        }, url, filename));
	}
	/**
	 * Same as the two-argument version, but the local name is taken from the URL with
	 * FileUtil.getFileName.
	 */
	private void download(String url) {
		String filename = Constants.filePath + "/" + FileUtil.getFileName(url);
        new Handler().post(new DownloadTask(new DownLoadListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDone(boolean succes, int err) {
            	mHandler.sendEmptyMessage(PROGRESS_HIDE);
                if(err==3){
                	try {
    					SuperToastManager.makeText(getParentFragment().getActivity(), "下载失败",Toast.LENGTH_LONG).show();
    				} catch (Exception e) {
    					SuperToastManager.makeText(getActivity(), "下载失败",Toast.LENGTH_LONG).show();
    				}

                }else if(err == 2){
                	try {
    					SuperToastManager.makeText(getParentFragment().getActivity(), "下载链接错误",Toast.LENGTH_LONG).show();
    				} catch (Exception e) {
    					SuperToastManager.makeText(getActivity(), "下载链接错误",Toast.LENGTH_LONG).show();
    				}

                }else if(err==4){
                	try {
    					SuperToastManager.makeText(getParentFragment().getActivity(), "存储空间不足",Toast.LENGTH_LONG).show();
    				} catch (Exception e) {
    					SuperToastManager.makeText(getActivity(), "存储空间不足",Toast.LENGTH_LONG).show();
    				}
                }else{
                    open(mFilepath);
                }
            }

            @Override
            public void onPercentUpdate(int p) {
            	CLog.i(TAG, "下载进度" + p);
            	Message msg = mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, p, 0);
            	mHandler.sendMessage(msg);
            }

        }, url, filename));
	}

	/**
	 * Compares canonical paths so .. segments and symbolic links are resolved before the prefix
	 * check. If filePath resolved to /d, base becomes /d/: /d/a.pdf passes, /d/../x resolves to /x
	 * and fails, /d itself fails, and /dx fails thanks to the added separator. Any IOException
	 * counts as outside.
	 */
	private boolean isInFileDir(String path) {
		try {
			String base = new File(Constants.filePath + "/").getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base += File.separator;
			}
			return target.startsWith(base) && target.length() > base.length();
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Refuses names that resolve outside the download directory, such as ../x.
	 */
	private void broswer(String url, String filename) {
		String path = Constants.filePath + "/" + filename;
		if (!isInFileDir(path)) {
			return;
		}
		// Set before downloading because the completion callback opens this path.
		mFilepath = path;
			File file = new File(mFilepath);
			// A file already present is opened without fetching it again; the check is by
			// existence only.
			if (file.exists()) {
				open(mFilepath);
			} else {
				// The show message is queued before the download task is posted.
				mHandler.sendEmptyMessage(PROGRESS_SHOW);
                download(url,filename);
			}
	}
	/**
	 * Derives the local name with IntentHelper.guessFileName and the MIME type from the URL's
	 * extension, and downloads or opens only if some app handles ACTION_VIEW for that type;
	 * otherwise a confirm dialog with no action says no app can open this kind of resource.
	 */
	private void broswer(String url) {
		String fileExtenstion = MimeTypeMap.getFileExtensionFromUrl(url);
		String filename = IntentHelper.guessFileName(url);
		String path = Constants.filePath + "/" + filename;
		if (!isInFileDir(path)) {
			return;
		}
		mFilepath = path;
		String mimeType = MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension(fileExtenstion);
		if (IntentHelper
				.isIntentAvailable(getActivity_(), "android.intent.action.VIEW", mimeType)) {
			File file = new File(mFilepath);
			if (file.exists()) {
				open(mFilepath);
			} else {
				mHandler.sendEmptyMessage(PROGRESS_SHOW);
                download(url,filename);
			}
		} else {
			String msg = "没有可以打开该类型资源的应用！";
			DialogHelper.showComfirm(getActivity(), "", msg, "取消", "确定",
					null);
		}
	}

	/**
	 * Hands the file to IntentHelper.openFile with the parent fragment's activity, or the own
	 * activity if that throws.
	 */
	private void open(String tempPath) {
		try {
			IntentHelper.openFile(getParentFragment()
					.getActivity(), new File(tempPath));
		} catch (Exception e) {
			IntentHelper.openFile(getActivity(), new File(tempPath));
		}
	}

	/**
	 * Steps back in WebView history when possible; with no history it only re-sends the current
	 * showTitleBar to the host.
	 */
	@Override
	public void onBackPressed() { 
        super.onBackPressed(); 
        if (wv_Show_Document.canGoBack()) { 
            wv_Show_Document.goBack(); 
        }  else{
        	try {
				((MainActivity) getParentFragment().getActivity()).onFullVideoPlayToggle(showTitleBar);
			} catch (Exception e) {
				e.printStackTrace();
				((MyResourceDetails_New) getActivity()).onFullVideoPlayToggle(showTitleBar);
			}
        } 
    }
	/**
	 * Lets callers check for WebView history before deciding how to handle back.
	 */
	public boolean wevViewCanGoBack(){
		return wv_Show_Document.canGoBack();
	}
    /**
     * Swaps the WebView for customViewContainer while the page shows full-screen content, and
     * supplies the video loading view.
     */
    class CustomerWebChromeClient extends WebChromeClient {

        private View mVideoProgressView;

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback)
        {
            // The requested orientation is ignored.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view at a time: a second request is declined at once through its
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setOnClickListener(fullScreenClickListener);
            mCustomView.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.black));
            wv_Show_Document.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            // Full width, natural height inside the container.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            customViewContainer.addView(view, layoutParams);
            customViewCallback = callback;
            // Entering full screen reports true to the host.
            showTitleBar = true;
            try {
				((MainActivity) getParentFragment().getActivity()).onFullVideoPlayToggle(showTitleBar);
			} catch (Exception e) {
				e.printStackTrace();
				((MyResourceDetails_New) getActivity()).onFullVideoPlayToggle(showTitleBar);
			}
        }

        @Override
        public View getVideoLoadingProgressView() {

            // Inflated once per client and reused for later loads.
            if (mVideoProgressView == null) {
            	LayoutInflater inflater;
            	try {
					inflater = LayoutInflater.from(getParentFragment().getActivity());
				} catch (Exception e) {
					e.printStackTrace();
					inflater = LayoutInflater.from(getActivity());
				}
                mVideoProgressView = inflater.inflate(R.layout.video_progress, null);
            }
            return mVideoProgressView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // With no view shown there is nothing to undo, so a repeated call returns here.
            if (mCustomView == null)
                return;

            wv_Show_Document.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);

            // Hide the custom view.
            mCustomView.setVisibility(View.GONE);
            // Leaving full screen reports false to the host.
            showTitleBar = false;
            try {
				((MainActivity) getParentFragment().getActivity()).onFullVideoPlayToggle(showTitleBar);
			} catch (Exception e) {
				e.printStackTrace();
				((MyResourceDetails_New) getActivity()).onFullVideoPlayToggle(showTitleBar);
			}
            // Remove the custom view from its container.
            customViewContainer.removeView(mCustomView);
            // The WebView is told the view is gone; mCustomView is cleared last, so inCustomView
            // stays true until teardown ends.
            customViewCallback.onCustomViewHidden();
            mCustomView = null;
        }
    }
	 // 自定义WebViewClient  
    private class MyWebViewClient extends WebViewClient {  
    	
        /**
         * Links whose host matches the gateway host, ignoring case, stay in the WebView; any other
         * URL, including ones without a host, goes to an ACTION_VIEW intent and the WebView does
         * not load it. If no activity handles the intent the exception is only printed.
         */
        @Override  
        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
            CLog.i(TAG,"url="+url);  
            Uri target = Uri.parse(url);
            Uri base = Uri.parse(UrlConfig.MARKET_GATEWAY);
            if (target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, target));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;  
        }  
      
        @Override  
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {  
            // Form resubmission is always accepted without asking.
            resend.sendToTarget();  
        }  
  

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	super.onPageStarted(view, url, favicon);
        	// The progress bar covers each page load, from start until onPageFinished.
        	progressBar2.setVisibility(View.VISIBLE);
   	     	}
        
        @Override
        public void onPageFinished(WebView view, String url) {
        	super.onPageFinished(view, url);
        	// Script is injected after every finished load, since a new page has no handlers;
        	// loadFinished then lets openImage act.
        	addImageClickListner();
        	progressBar2.setVisibility(View.GONE);
        	loadFinished = true;
        }
    } 
	/**
	 * Methods reachable from page script as window.androidlistner; WebView calls them on its own
	 * background thread, not the UI thread.
	 */
	class JavaScriptInterface {

		// 打开浏览记录
		@JavascriptInterface 
		public void openBrowseRecord() { 
			// Opens ActivityBrowseRecord with this fragment's resource id as the ResId extra.
			try {
				startActivity(
						new Intent(getParentFragment()
								.getActivity(),
								ActivityBrowseRecord.class).putExtra(
								"ResId", param1));
			} catch (Exception e) {
				e.printStackTrace();
					startActivity(
							new Intent(getActivity(),
									ActivityBrowseRecord.class).putExtra(
											"ResId", param1));
			}
		} 
		@JavascriptInterface
		public void openImage(String img, int position, String allUlrs) {
			// Clicks before the first page has finished loading are ignored.
			if(loadFinished){
				// split drops the trailing empty entry left by the final comma, so "a.png,b.png,"
				// yields two URLs, and position indexes into this list.
				String[] imgs = allUlrs.split(",");
				ArrayList<String> imgsUrl = new ArrayList<String>();
				for(String s : imgs){
					imgsUrl.add(s);
				}
					Intent intent = new Intent();
					intent.putStringArrayListExtra("ImageUrl", imgsUrl);
					intent.putExtra("CurrentPosition", position);
					try {
						intent.setClass(getParentFragment().getActivity(), Activity_ImageReview.class);
					} catch (Exception e) {
						e.printStackTrace();
						intent.setClass(getActivity(), Activity_ImageReview.class);
					}
						// setFlags replaces any flags already on the intent with NEW_TASK alone.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							getParentFragment().getActivity().startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
							getActivity().startActivity(intent);
						}

			}
		}

		@JavascriptInterface
		public void openDocument(String url) {
			// Records the URL, then opens or downloads it under a name guessed from the URL.
			mUrl = url;
			broswer(mUrl);
		}
		@JavascriptInterface
		public void openD(String url,String fileName) {
			// Same, but with the file name supplied by the page, which broswer checks against the
			// download directory.
			mUrl = url;
			broswer(mUrl,fileName);
		}

	}
}
