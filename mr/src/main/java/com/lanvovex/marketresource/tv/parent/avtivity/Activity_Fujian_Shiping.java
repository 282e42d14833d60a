package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.FujianShiPinInfo;
import com.lanvovex.marketresource.tv.parent.entity.FujianShiPinResultInfo;
import com.lanvovex.marketresource.tv.parent.entity.MyVideo;
import com.lanvovex.marketresource.tv.parent.entity.VideoUrl;
import com.lanvovex.marketresource.tv.parent.util.IntentHelper;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.view.MVideoView;

import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Fujian_Shiping extends BaseActivity{
	private ImageButton btn_back;
	private ProgressBar progressBar;
	
	private String xueXiDanMuLuFuJianId;
	private String biaoti;
	
	/**
	 * Player captured in onPrepared; it is null before in-app playback is prepared and after
	 * onDestroy releases it.
	 */
	MediaPlayer mMediaPlayer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    /**
     * Non-static inner handler created with the activity; its callbacks show toasts and finish
     * this activity directly.
     */
    VideoJsonHttpResponseHandler videoJsonHttpResponseHandler =new VideoJsonHttpResponseHandler();
	/**
	 * 视频播放
	 */
    private MVideoView videoView;
    private MediaController mController ;//视频控制器
    @Override
	public void initView() {
    	// The extras must be read first, because getData sends xueXiDanMuLuFuJianId.
    	initParams();
    	progressBar = (ProgressBar)findViewById(R.id.progressBar);
    	btn_back = (ImageButton)findViewById(R.id.btn_back);
    	btn_back.setOnClickListener(this);
		getData();
	}
	/**
	 * 获取Intent中的参数
	 */
	private void initParams() {
		xueXiDanMuLuFuJianId=getIntent().getStringExtra("xueXiDanMuLuFuJianId");
		biaoti=getIntent().getStringExtra("biaoti");
	}
	@Override
	protected int statusBackgroundColor() {
		     // Gives BaseActivity a transparent status background color.
		     return this.getResources().getColor(android.R.color.transparent);

	}
	@Override
	public void initUtils() {
		
	}
	@Override
	public void Control() {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stays null when an external player was used or in-app playback never prepared, so
		// release runs only for a prepared player.
		if (mMediaPlayer!=null) {
			mMediaPlayer.release();
			mMediaPlayer=null;
		}
	}
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_fujian_shiping);
	}
	
	@Override
	public void onClick(View v) {
		// Both ids close the screen.
		if (v.getId()==R.id.rl_back_mydb) {
			finish();
    	}else if (v.getId()==R.id.btn_back) {
    		finish();
    	}
	}
	private void getData(){
        RequestParams params = new RequestParams();
        params.put("xueXiDanMuLuFuJianId",xueXiDanMuLuFuJianId);
        // Logs the endpoint with the parameters shown as a query string, though the request below
        // is a POST.
        CLog.i(TAG, UrlConfig.MARKET_GATEWAY + "huoQuXueXiDanMuLuFuJianXiangQing"+"?"+params.toString());
        MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuXueXiDanMuLuFuJianXiangQing",params,videoJsonHttpResponseHandler);
	}
	/**
	 * 显示视频播放界面
	 * @param url 视频地址
	 */
	private void showVideoView(String url){
		// The first call finds the view, attaches a MediaController and sets the listeners; later
		// calls only pause current playback before switching URI.
		if(videoView==null) {
			videoView = (MVideoView) findViewById(R.id.video);
			// 创建一个控制条
			mController = new MediaController(this);
			//关联videoview和控制条
			videoView.setMediaController(mController);
			videoView.requestFocus();
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Once prepared, the spinner is hidden, playback starts and the player is kept
					// for release in onDestroy.
					progressBar.setVisibility(View.GONE);
					//播放
					mp.start();
					mMediaPlayer=mp;
				}
			});
			videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					progressBar.setVisibility(View.GONE);
					// Hides the spinner and returns false, leaving the error to VideoView's own
					// handling.
					return false;
				}
			});
			videoView.bringToFront();
		}else{
			if(videoView.isPlaying()){
                videoView.pause();
            }
		}
		// Setting the URI starts preparation, which leads to onPrepared starting playback.
		videoView.setVideoURI(Uri.parse(url));
	}
	/**
	 * 采取系统视频播放器
	 * @param url
	 */
	private void showVideoView2(String url){
	    if (!IntentHelper.isIntentAvailable(this, Intent.ACTION_VIEW, "video/*")) {
            showVideoView(url);
        } else {
	        Uri     uri             = Uri.parse(url);
	        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	        intent.setDataAndType(uri, "video/*");
	        startActivity(intent);
	        // Finishes after the hand-off, so leaving the external player does not return to this
	        // empty screen.
	        finish();
        }
        
    }
	/**
	 * 解析视频
	 */
	private final class VideoJsonHttpResponseHandler extends JsonHttpResponseHandler {
		@Override
		public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
			super.onSuccess(statusCode,headers, response);
			CLog.i("Activity_Fujian_Shiping", response.toString());
			try {
				// A response without "code" throws JSONException, which the catch treats as a
				// failure.
				if(response.getString("code").equals("1")){
					FujianShiPinResultInfo showResource = JSON.parseObject(response.toString(),FujianShiPinResultInfo.class);
					// Any empty level fails: list [{url:[{segment:[{url:"a"},{url:"b"}]}]}] plays
					// "a", but an empty segment list ends here with a toast.
					if(showResource.getList().isEmpty() || showResource.getList().get(0).getUrl().isEmpty()
							|| showResource.getList().get(0).getUrl().get(0).getSegment().isEmpty()){
						SuperToastManager.makeText(Activity_Fujian_Shiping.this,"获取资源失败",Toast.LENGTH_SHORT).show();
						finish();
					}else{
						MyVideo myVideo = showResource.getList().get(0).getUrl().get(0);
						String urlString = myVideo.getSegment().get(0).getUrl();
						CLog.i(TAG,"视频url-->"+urlString);
						showVideoView2(urlString);
					}
				}else {
					CLog.i("Activity_ShowVideo", "获取失败");
					SuperToastManager.makeText(Activity_Fujian_Shiping.this,"获取资源失败",Toast.LENGTH_SHORT).show();
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				SuperToastManager.makeText(Activity_Fujian_Shiping.this,"获取资源失败",Toast.LENGTH_SHORT).show();
				finish();
			}
		}
		
		/**
		 * Both failure overloads show the same toast and close the screen.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			SuperToastManager.makeText(Activity_Fujian_Shiping.this,"获取资源失败",Toast.LENGTH_SHORT).show();
			finish();
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			SuperToastManager.makeText(Activity_Fujian_Shiping.this,"获取资源失败",Toast.LENGTH_SHORT).show();
			finish();
		}
		
	
	}
}
