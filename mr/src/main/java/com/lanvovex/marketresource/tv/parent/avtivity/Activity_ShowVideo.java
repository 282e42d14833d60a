/*
 * Loads one video resource from the market server and plays it, either in an external player or
 * inside this screen. initView reads the resource id from the launching intent and binds the
 * views, then getData posts the current user id and that resource id to the gateway. The static
 * response handler pulls the first segment URL out of the reply and passes it to showVideoView2.
 * That method either hands the URL to another activity or plays it here through showVideoView. The
 * MediaPlayer captured when inline playback is prepared is the one onDestroy releases.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.MyVideo;
import com.lanvovex.marketresource.tv.parent.entity.ShowResource;
import com.lanvovex.marketresource.tv.parent.util.IntentHelper;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.view.MVideoView;

import in.srain.cube.util.CLog;

import java.lang.ref.WeakReference;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 演示video
 *
 */
public class Activity_ShowVideo extends BaseActivity {

	private String woDeZiYuanId;
	private ProgressBar progressBar;
	private MVideoView videoView;
	private RelativeLayout rl_open_file;
	private String biaoti;
	private MediaController mController;
	private ImageButton btn_back;
	/**
	 * The handler is created with the activity and holds it only through a WeakReference, so a
	 * request still in flight does not keep a finished activity alive.
	 */
	VideoJsonHttpResponseHandler videoJsonHttpResponseHandler = new VideoJsonHttpResponseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initView() {
		// This must run before getData, because getData sends the woDeZiYuanId that initParams
		// reads from the intent.
		initParams();

		rl_open_file = (RelativeLayout) findViewById(R.id.rl_open_file);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		// The request is asynchronous, and the progress bar stays visible until the player is
		// prepared or reports an error.
		getData();
	}

	private void initParams() {
		woDeZiYuanId = getIntent().getStringExtra("woDeZiYuanId");
		biaoti = getIntent().getStringExtra("biaoti");
	}

	@Override
	protected int statusBackgroundColor() {
		return getResources().getColor(android.R.color.transparent);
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

		// mMediaPlayer is set only in onPrepared, so it is null if inline playback never started;
		// it is nulled after release so it cannot be released a second time.
		if(mMediaPlayer != null){
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

	}

	@Override
	public void setContentView() {

		setContentView(R.layout.activity_activity_show_video);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_back_mydb) {
			finish();
		} else if (v.getId() == R.id.btn_back) {
			finish();
		}

	}

	/**
	 * Both the POST body and the logged URL carry the same yongHuId and woDeZiYuanId parameters;
	 * the reply goes to videoJsonHttpResponseHandler.
	 */
	private void getData() {
		RequestParams params = new RequestParams();
		params.put("yongHuId", MyApplication.getInstance().getCurrentUser()
				.getYongHuId());
		params.put("woDeZiYuanId", woDeZiYuanId);
		CLog.i(TAG, UrlConfig.MARKET_GATEWAY + "huoQuWoDeShiPingZiYuanXiangQing?" + params.toString());

		MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuWoDeShiPingZiYuanXiangQing", params,
				videoJsonHttpResponseHandler);

	}

	/**
	 * Set only in the onPrepared callback of showVideoView; onDestroy reads it.
	 */
	MediaPlayer mMediaPlayer;

	private void showVideoView2(String url) {
		if (!IntentHelper.isIntentAvailable(this, Intent.ACTION_VIEW,
				"video/*")) {
			showVideoView(url);
			return;
		}
		Uri intentUrl = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, intentUrl);
		intent.setDataAndType(intentUrl, "video/*");
		startActivity(intent);
		// The screen closes as soon as the external player is launched, so going back does not
		// return to an empty video page.
		finish();
	}



	private void showVideoView(String url) {
		// The first call binds the view and attaches the controller and listeners once; a later
		// call only pauses current playback before the URI is replaced below.
		if (videoView == null) {
			videoView = (MVideoView) findViewById(R.id.video);
			rl_open_file.setBackgroundColor(Color.BLACK);
			mController = new MediaController(this);
			videoView.setMediaController(mController);
			videoView.requestFocus();
			videoView
					.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {
							progressBar.setVisibility(View.GONE);
							mp.start();
							// The prepared player is kept so that onDestroy can release it.
							mMediaPlayer = mp;

						}
					});
			videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					progressBar.setVisibility(View.GONE);
					// Returning false leaves the error for VideoView to handle itself; the only
					// extra step here is hiding the spinner.
					return false;
				}
			});
			videoView.bringToFront();
		} else {
			if (videoView.isPlaying()) {
				videoView.pause();
			}
		}

		videoView.setVideoURI(Uri.parse(url));
	}

	/**
	 * It is static and holds the activity weakly, so a late reply after the activity is gone is
	 * ignored by the main.get() check.
	 */
	private static final class VideoJsonHttpResponseHandler extends JsonHttpResponseHandler {
		private WeakReference<Activity_ShowVideo> main;

		public VideoJsonHttpResponseHandler(Activity_ShowVideo main) {
			this.main = new WeakReference<Activity_ShowVideo>(main);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
			super.onSuccess(statusCode, headers, json);
			CLog.i("Activity_ShowVideo", json.toString());
			if (main.get() != null) {
				try {
					// A missing "code" key throws JSONException, which is caught below; any code
					// other than "1" is only logged and leaves the screen open.
					if (json.getString("code").equals("1")) {
						ShowResource res = com.alibaba.fastjson.JSON.parseObject(json.toString(), ShowResource.class);
						if (res.getList().isEmpty()) {
							SuperToastManager.makeText(main.get(), "获取资源失败", Toast.LENGTH_SHORT).show();
							main.get().finish();
						} else {
							// The url field of the first ShowResource entry is itself a JSON array
							// of MyVideo objects, so it is parsed a second time.
							List<MyVideo> list = com.alibaba.fastjson.JSON.parseArray(res.getList().get(0).getUrl(), MyVideo.class);
							// An empty video list or an empty first segment list ends with the
							// same toast and finish as an empty resource list.
							if (list.isEmpty() || list.get(0).getSegment().isEmpty()) {
								SuperToastManager.makeText(main.get(), "获取资源失败", Toast.LENGTH_SHORT).show();
								main.get().finish();
							} else {
								// Only the first segment of the first video is played; any further
								// segments are ignored.
								main.get().showVideoView2(list.get(0).getSegment().get(0).getUrl());
							}
						}

					} else {
						CLog.i("Activity_ShowVideo", "获取失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
							  Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
		}
	}

}
