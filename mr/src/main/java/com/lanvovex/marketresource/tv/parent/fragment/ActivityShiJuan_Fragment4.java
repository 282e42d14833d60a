/*
 * Shows the details of one resource whose id is passed to newInstance. Once the activity exists,
 * the fragment asks PreparationModel2 for the record through ShiJuanMCacheRequest. Depending on a
 * status field, it then either loads a server HTML page into the WebView or posts a second request
 * whose JSON fills the native labels, image and tag group. Page script calls back through
 * JavaScriptInterface to preview images, open the browse record or fetch documents. Documents are
 * downloaded into Constants.filePath, with progress routed through mHandler to a dialog, and then
 * opened. The error flag, set from a response code, turns the click handlers off.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.ActivityBrowseRecord;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_ImageReview;
import com.lanvovex.marketresource.tv.parent.avtivity.MyResourceDetails_New;
import com.lanvovex.marketresource.tv.parent.base.BaseFragment;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.ResourceDetailfoJiaoAnInfo;
import com.lanvovex.marketresource.tv.parent.entity.ResourceDetailfoJiaoAnResult;
import com.lanvovex.marketresource.tv.parent.model.PreparationModel2;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.FileUtil;
import com.lanvovex.marketresource.tv.parent.util.IntentHelper;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.diskcache2.ImageCacheManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.update.DownLoadListener;
import in.srain.cube.update.DownloadTask;
import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import me.gujun.android.taggroup.TagGroup;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ActivityShiJuan_Fragment4#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ActivityShiJuan_Fragment4 extends BaseFragment
{
	/**
	 * Bundle key under which newInstance stores the resource id and from which onCreate reads it
	 * back into mParam1.
	 */
	private static final String ARG_PARAM1 = "param1";
	
    /**
     * What-codes for ProgressHandler: broswer sends 0 before a download, the download listener
     * sends 1 with the percent in arg1, and 2 once it is done.
     */
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;
    DialogHelper downloadProgress;
    private String mFilepath;
    PreparationModel2 model;
    ShiJuanMCacheRequest shiJuanMCacheRequest;
    /**
     * Resource id, sent as woDeZiYuanId in both requests and passed as the ResId extra to the
     * browse record screen.
     */
    private String mParam1;
    private String mUrl;
    @InjectView(R.id.wv_Show_Document) WebView wv_Show_Document;
    /**
     * Set by onPageFinished and never cleared, so after the first completed page openImage always
     * acts.
     */
    private boolean loadFinished;
    private View view;
    @InjectView(R.id.progressBar2) ProgressBar progressBar2;
    
    @InjectView(R.id.ll_jiaoan)LinearLayout ll_jiaoan;
    @InjectView(R.id.rl_title_image)RelativeLayout rl_title_image;
    @InjectView(R.id.iv_jiaoan)Button iv_jiaoan;
    @InjectView(R.id.tv_title)TextView tv_title;
    @InjectView(R.id.tv_time)TextView tv_time;
    @InjectView(R.id.tv_xueduan)TextView tv_xueduan;
    @InjectView(R.id.tv_nianduan)TextView tv_nianduan;
    @InjectView(R.id.tv_xueke)TextView tv_xueke;
    @InjectView(R.id.tv_leixing)TextView tv_leixing;
    @InjectView(R.id.tv_laiyuan)TextView tv_laiyuan;
    @InjectView(R.id.tv_liulanshu)TextView tv_liulanshu;
    @InjectView(R.id.tv_neirong)TextView tv_neirong;
    @InjectView(R.id.iv_image)ImageView iv_image;
    @InjectView(R.id.tag_group) TagGroup tag_group;
    /**
     * Set only when the detail response code is "-2"; while it is true, openJiaoAn and openBrowser
     * do nothing.
     */
    boolean error; //考虑到返回code==-2的情况
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ActivityShiJuan_Fragment4.
     */
    public static ActivityShiJuan_Fragment4 newInstance(String param1) {
    	// The id travels in the arguments bundle rather than a constructor parameter, so it is
    	// still there when the system recreates the fragment.
    	ActivityShiJuan_Fragment4 fragment = new ActivityShiJuan_Fragment4();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public ActivityShiJuan_Fragment4() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent. ButterKnife.inject then fills the @InjectView
        // fields, which initView needs before it configures the WebView.
        view = View.inflate(getActivity(), R.layout.fragment_activity_shijuan_fragment4, null);
        ButterKnife.inject(this, view);
        initView();
        // model and the request object must exist before onActivityCreated starts the first load.
        model = new PreparationModel2(1);
        shiJuanMCacheRequest = new ShiJuanMCacheRequest();
        CLog.i(TAG, UrlConfig.MARKET_GATEWAY + "huoQuWoDeZiYuanShiJuanHtmlXiangQing?" +
                "woDeZiYuanId=" + mParam1);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here rather than in onCreateView because the response handlers rely on
        // getActivity and the host activity.
        huoQuWoDeShiJuanZiYuanXiangQing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are removed before mHandler is nulled. The download listeners check for
        // null, so progress that arrives after destruction is dropped.
        shiJuanMCacheRequest = null;
        model = null;
        javaScriptInterface = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private mChildFragmentManager by reflection, so a
            // later attach does not reuse the old child manager. If the field is not found, the
            // exception is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @OnClick(R.id.iv_jiaoan)
    public void openJiaoAn(){
		// Does nothing until the second request has filled listinfo, or while error is set. An
		// image URL opens in Activity_ImageReview as a one-item list at position 0. Any other URL
		// goes through broswer with a local name made of title, dot and extension; for example,
		// title "a" and extension "pdf" give "a.pdf".
		if(listinfo!=null&&!error){
		if(FileUtil.isImage(listinfo.getUrl())){
			ArrayList<String> imgsUrl = new ArrayList<String >();
			imgsUrl.add(listinfo.getUrl());
			Intent ini = new Intent();
			ini.putStringArrayListExtra("ImageUrl", imgsUrl);
			ini.putExtra("CurrentPosition", 0);
			ini.setClass(getActivity(), Activity_ImageReview.class);
			ini.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(ini);
		}else{
			 broswer(listinfo.getUrl(), listinfo.getBiaoTi()+"."+listinfo.getTuoZhanMing());
		}
		}
    }
    @OnClick(R.id.ll_browse)
    public void openBrowser(){
		// Opens the browse record for this resource unless error is set.
		if(!error)
    	startActivity(new Intent(getActivity(), ActivityBrowseRecord.class).
  	    	   putExtra("ResId", mParam1));
    	}
    
    JiaoAnJsonHttpResponseHandler jiaoAnJsonHttpResponseHandler = new 
    		JiaoAnJsonHttpResponseHandler();
    
    /**
     * Second request, used only when the first reports status 0. It posts the current user's id
     * and the resource id, and the JSON reply goes to jiaoAnJsonHttpResponseHandler.
     */
    private void getData(){
    	RequestParams params=new RequestParams();
		params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
		params.put("woDeZiYuanId", mParam1);
		CLog.i(TAG, UrlConfig.MARKET_GATEWAY + "huoQuWoDeJiaoAnZiYuanXiangQing?"+params.toString());
        MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuWoDeJiaoAnZiYuanXiangQing", params, jiaoAnJsonHttpResponseHandler);
    }
    
    private final class JiaoAnJsonHttpResponseHandler extends JsonHttpResponseHandler {
    	@Override
    	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    		super.onSuccess(statusCode, headers, response);
    		// The whole response is parsed into the result type. Code "1" reveals ll_jiaoan and
    		// fills every view from the first list entry. Any other code shows the server's
    		// message, and "-2" additionally sets error here and on the host activity.
    		ResourceDetailfoJiaoAnResult resRet=JSON.parseObject(response.toString(), ResourceDetailfoJiaoAnResult.class);
	  	    if(resRet.getCode().equals("1")) {
	  	    	ll_jiaoan.setVisibility(View.VISIBLE);
	  	    	listinfo=resRet.getList().get(0);
	  	    	ImageCacheManager.loadImage(listinfo.getZiYuanTuPian(), iv_image, R.drawable.bg_resource, R.drawable.bg_resource);
	  	    	tv_title.setText(listinfo.getBiaoTi());
	  	    	tv_time.setText(listinfo.getChuangJianShiJian());
	  	    	tv_xueduan.setText(""+Dictionary.XueDuan(listinfo.getXueDuan()));
	  	    	tv_nianduan.setText(""+Dictionary.NianJi(listinfo.getNianJi()));
	  	    	tv_xueke.setText(""+Dictionary.XueKe(listinfo.getXueKe()));
	  	    	tv_leixing.setText(""+Dictionary.LeiXing(listinfo.getLeiXing()));
	  	    	tv_laiyuan.setText("来源 : "+listinfo.getZiYuanLaiYuan());
	  	    	tv_liulanshu.setText(listinfo.getLiuLanRenShu()+"/"+listinfo.getFaSongRenShu());
	  	    	tv_neirong.setText(listinfo.getMiaoShu());
	  	    	// Collects each tag's name in list order into an array sized to the list before
	  	    	// handing it to the tag group.
	  	    	String[] tags=new String[listinfo.getSuoShuBiaoQianList().size()];
	            for(int i=0;i<listinfo.getSuoShuBiaoQianList().size();i++){
	            	tags[i]=listinfo.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
	            }
	            tag_group.setTags(tags);
	  	    	}else {
					if (resRet.getCode().equals("-2")) {
						error=true;
						((MyResourceDetails_New)getActivity()).error=error;
					}
					SuperToastManager.makeText(getActivity(), resRet.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
    		}

    	/**
    	 * Only delegates, so after a failure listinfo stays unset and openJiaoAn stays inert.
    	 */
    	@Override
    	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    		super.onFailure(statusCode, headers, throwable, errorResponse);
    	}
    }
    private ResourceDetailfoJiaoAnInfo listinfo;
    
    /**
     * Methods exposed to page script as window.androidlistner; the name is set in initView and
     * must match the script in addImageClickListner.
     */
    class JavaScriptInterface {

        /**
         * 打开浏览记录界面
         */
        @JavascriptInterface
        public void openBrowseRecord() {
            new Handler().post(new Runnable() {
                public void run() {
                    startActivity(new Intent(getActivity(), ActivityBrowseRecord.class).
                    	    	    putExtra("ResId", mParam1));
                }
            });
        }

        /**
         * 预览图片
         * @param img 当前图片的url
         * @param position 当前图片的位置
         * @param allUlrs 所有图片的url
         */
        @JavascriptInterface
        public void openImage(String img, int position, String allUlrs) {
            if (loadFinished) { // 用于检测该方法是否在加载完后调用
                // allUlrs is the comma-joined list built by the injected script, which ends with a
                // trailing comma. split drops trailing empty strings, so "a.jpg,b.jpg," yields two
                // URLs, and position indexes into them.
                String[] imgs = allUlrs.split(",");
                ArrayList<String> imgsUrl = new ArrayList<String>();
                for (String s : imgs) {
                    imgsUrl.add(s);
                }
                Intent ini = new Intent();
                ini.putStringArrayListExtra("ImageUrl", imgsUrl);
                ini.putExtra("CurrentPosition", position);
                ini.setClass(getActivity(),
                        Activity_ImageReview.class);
                ini.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(ini);
            }
        }

        //预览文档
        @JavascriptInterface
        public void openDocument(String url) {
            // The local file name comes from the URL itself, through the one-argument broswer.
            mUrl = url;
            broswer(mUrl);
        }
//下载指定文件
        @JavascriptInterface
        public void openD(String url,String fileName) {
            // The page supplies the file name, and broswer rejects it if it resolves outside the
            // download folder.
            mUrl = url;
            broswer(mUrl, fileName);
        }
    }

    //提供web界面接口
    JavaScriptInterface javaScriptInterface;
    // WebViewClient方法需要自定义
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CLog.i(TAG, "url=" + url);
            String host = Uri.parse(url).getHost();
            String gatewayHost = Uri.parse(UrlConfig.MARKET_GATEWAY).getHost();
            if (host != null && host.equalsIgnoreCase(gatewayHost)) {
                return false;
            }
            // Other sites open outside this WebView, away from its native bridge.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
            return true;
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend,
                                       Message resend) {
            // Always re-posts the form instead of using the default, which does not resend.
            resend.sendToTarget();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar2.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            addImageClickListner();
            progressBar2.setVisibility(View.GONE);
            loadFinished = true;
        }
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Hides the document view whenever the page asks for a custom view.
            wv_Show_Document.setVisibility(View.GONE);
            CLog.i(TAG, "*******************onShowCustomView*******************");
        }
    };

    private void initView() {
        wv_Show_Document = (WebView) view.findViewById(R.id.wv_Show_Document);
        progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar2);
        downloadProgress=new DialogHelper(getActivity());
        downloadProgress.intiProgressHorizontal(false);
        // The JavaScript interface is registered before any page loads, so window.androidlistner
        // already exists when onPageFinished injects the script that calls it.
        WebSettings webSetting = wv_Show_Document.getSettings();
        //设置可以支持缩放 
        webSetting.setJavaScriptEnabled(true);//设置使用够执行JS脚本   
        webSetting.setSupportZoom(true);
        //设置出现缩放工具 
        webSetting.setBuiltInZoomControls(true); 
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //扩大比例的缩放
        webSetting.setUseWideViewPort(true);
        //自适应屏幕 
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);// 设置可以运行JS脚本
        javaScriptInterface = new JavaScriptInterface();
        wv_Show_Document.addJavascriptInterface(javaScriptInterface,
                "androidlistner");

        wv_Show_Document.setWebViewClient(new MyWebViewClient());

        wv_Show_Document
        .setWebChromeClient(mWebChromeClient);
    }

    private void huoQuWoDeShiJuanZiYuanXiangQing(){
        // The result comes back to shiJuanMCacheRequest.onRequestSuccess, which decides between
        // the HTML page and getData.
        model.huoQuWoDeShiJuanZiYuanXiangQing(mParam1, shiJuanMCacheRequest);
    }
    
    private void download(String url,String fileName){
    	// The file is saved as Constants.filePath plus the given name. The task is posted to a
    	// Handler on the calling thread. Progress and completion go to mHandler, so the dialog is
    	// updated on its looper.
    	final String filename = Constants.filePath+"/"+fileName;
        new Handler().post(new DownloadTask(new DownLoadListener() {
			
			@Override
			public void onPercentUpdate(int percent) {
				CLog.i(TAG, "下载进度"+percent);
				if (mHandler == null) return;
				mHandler.sendMessage(mHandler.obtainMessage(
    					PROGRESS_UPDATE_PROGRESS, percent, 0));
			}
			
			@Override
			public void onDone(boolean canceled, int errorCode) {
				// A null mHandler means onDestroy has run, so the result is dropped. Codes 2, 3
				// and 4 each show their own long toast, and any other code, including 0, opens the
				// file.
				if (mHandler == null) return;
				mHandler.sendEmptyMessage(PROGRESS_HIDE);
				if (errorCode == 2) {
					SuperToastManager.makeText(getActivity(),
							"下载链接错误", Toast.LENGTH_LONG).show();
				} else if (errorCode == 3) {
					SuperToastManager.makeText(getActivity(),
							"下载失败", Toast.LENGTH_LONG).show();
				} else if (errorCode == 4) {
					SuperToastManager.makeText(getActivity(),
							"存储空间不足", Toast.LENGTH_LONG).show();
				}else{
					open(filename);
				}
			}
			
			@Override
			public void onCancel() {
				
			}
		}, url, filename));
    }

    private void download(String url) {
		// Same as the two-argument download, except that the local name is derived from the URL by
		// FileUtil.getFileName.
		final String filename = Constants.filePath+"/"+FileUtil.getFileName(url);
        new Handler().post(new DownloadTask(new DownLoadListener() {
			
			@Override
			public void onPercentUpdate(int percent) {
				CLog.i(TAG, "下载进度"+percent);
				if (mHandler == null) return;
				mHandler.sendMessage(mHandler.obtainMessage(
    					PROGRESS_UPDATE_PROGRESS, percent, 0));
			}
			
			@Override
			public void onDone(boolean canceled, int errorCode) {
				if (mHandler == null) return;
				mHandler.sendEmptyMessage(PROGRESS_HIDE);
				if (errorCode == 2) {
					SuperToastManager.makeText(getActivity(),
							"下载链接错误", Toast.LENGTH_LONG).show();
				} else if (errorCode == 3) {
					SuperToastManager.makeText(getActivity(),
							"下载失败", Toast.LENGTH_LONG).show();
				} else if (errorCode == 4) {
					SuperToastManager.makeText(getActivity(),
							"存储空间不足", Toast.LENGTH_LONG).show();
				}else{
					open(filename);
				}
			}
			
			@Override
			public void onCancel() {
				
			}
		}, url, filename));
    }
    
    private void broswer(String url,String fileName){
        // The path must stay inside the download folder, otherwise nothing happens. An existing
        // file is opened at once. Otherwise the dialog is shown before the download starts, so the
        // first percent update lands on a visible dialog.
        String path = Constants.filePath +"/"+fileName;
        if (!isInDownloadFolder(path)) {
            return;
        }
        mFilepath = path;
        File f = new File(mFilepath);
        if (f.exists()) {
            open(mFilepath);
        } else {
        	mHandler.sendEmptyMessage(PROGRESS_SHOW); //显示下载进度
            download(url,fileName);
        }
    }
    
    private void broswer(String url) {
        // Same flow as the two-argument overload, with the name taken from the URL.
        String path = Constants.filePath+"/"+FileUtil.getFileName(url);
        if (!isInDownloadFolder(path)) {
            return;
        }
        mFilepath = path;
        File f = new File(mFilepath);
        if (f.exists()) {
            open(mFilepath);
        } else {
        	mHandler.sendEmptyMessage(PROGRESS_SHOW); //显示下载进度
            download(url);
        }
    }

    private void open(String tempPath) {
        // IntentHelper picks how the file is opened; this method only wraps the path in a File.
        IntentHelper.openFile(getActivity(), new File(tempPath));
    }

    private static boolean isInDownloadFolder(String path) {
        try {
            // Canonical paths resolve ".." segments before the comparison. base gets a trailing
            // separator, so a sibling such as "files2" does not pass for "files", and the length
            // check rejects the folder itself. For example, with base "/d/files/",
            // "/d/files/a.pdf" passes, while "/d/files/../x" becomes "/d/x" and fails. An
            // IOException counts as outside.
            String base = new File(Constants.filePath + "/").getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base) && target.length() > base.length();
        } catch (IOException e) {
            return false;
        }
    }

    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        wv_Show_Document.loadUrl("javascript:(function(){"
                + "   var objs = document.getElementsByTagName(\"img\");  "
                + "   var imgurl='';   "
                + "    for(var i=0;i<objs.length;i++)  "
                + "   {      "
                + "       imgurl+=objs[i].src+',';      "
                + "       objs[i].onclick = function(url,position,allurls)                          "
                + "       {                                "
                + "                 return function()                                     "
                + "                 {                                           "
                + "                       window.androidlistner.openImage(url,position,imgurl);                                           "
                + "                       return false;                                     "
                + "                 };                              "
                + "       }(objs[i].src,i);"
                + "    }"
                + "   var obj = document.getElementById(\"readRecord\");"
                + "   obj.onclick= function (text)                   "
                + "       {                       "
                + "               return function()                               "
                + "               {                                    "
                + "                    window.androidlistner.openBrowseRecord();                                    "
                + "                    return false;                               "
                + "               };                   "
                + "       }(objs.innerHTML);"
                + "})()");
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// Steps back in the WebView history when it can; otherwise it closes the host activity.
    	if (this.wv_Show_Document.canGoBack()) {
            this.wv_Show_Document.goBack();// 返回前一个页面
        } else {
        	getActivity().finish();
        }
    }
    
    /**
     * Lets the host check the WebView history before deciding how to handle back.
     */
    public boolean  wevViewCanGoBack(){
    	return wv_Show_Document.canGoBack();
    } 
    /**
     * Created during field initialisation; ProgressHandler binds to Looper.myLooper(), so the
     * thread constructing the fragment must have a looper.
     */
    Handler mHandler = new ProgressHandler();

    // 显示下载进度
     class ProgressHandler extends android.os.Handler {

        public ProgressHandler() {
            super(Looper.myLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            if (what == PROGRESS_SHOW) {
                downloadProgress.showProgress();
            } else if (what == PROGRESS_HIDE) {
                downloadProgress.dismiss();
                // The progress is reset to 0 on hide, so the next download starts from an empty
                // bar.
                downloadProgress.setProgress(0);
            } else if (what == PROGRESS_UPDATE_PROGRESS) {
                downloadProgress.setProgress(msg.arg1);
            }
        }
    }

    	/**
    	 * 加载文件的Request
    	 *
    	 */
    	private class ShiJuanMCacheRequest extends MCacheRequest<ResourceDetailfoJiaoAnResult> {
    		@Override
    		public void onRequestSuccess(ResourceDetailfoJiaoAnResult data) {
    			// processOriginDataFromServer turns the raw JSON into the result. Only code "1" is
    			// handled: status 0 triggers getData for the native view, and any other status
    			// loads the HTML page for this id. Other codes and failures change nothing here.
    			if(data.getCode().equals("1")){
    				if(data.getList().get(0).getShiJuanDaSanZhuangTai()==0){
    					getData();
    				}else{
    					wv_Show_Document.loadUrl(UrlConfig.MARKET_GATEWAY + "huoQuWoDeZiYuanShiJuanHtmlXiangQing?woDeZiYuanId="+mParam1);
    				}
    			}
    		}
    		
    		@Override
            public void onRequestFail(FailData failData) {
    			super.onRequestFail(failData);
    		}
    		
    		@Override
    		public ResourceDetailfoJiaoAnResult processOriginDataFromServer(JsonData rawData) {
    			return JSON.parseObject(rawData.toString(),ResourceDetailfoJiaoAnResult.class);
    		}
    	}
    	
}
