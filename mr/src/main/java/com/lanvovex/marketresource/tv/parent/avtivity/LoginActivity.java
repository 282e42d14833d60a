/*
 * Drives a TV login screen that signs a user in either with a typed or remembered account and
 * password, or through a QR code that a phone scans and approves. On create, initData either
 * auto-logs in from encrypted preferences or starts the QR flow, while a location client fills
 * longitude and latitude for the login requests. The QR flow is a chain of asynchronous requests:
 * register the code, poll until a phone scans it, poll until the phone agrees, then fetch
 * credentials and hand them to login(). Each poll re-issues itself through the activity until a
 * terminal code arrives or the shared mStop flag is true. Login results travel as Message objects
 * to CHandler, which opens MainActivity, finishes, or shows a toast.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.google.zxing.WriterException;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.entity.DiSanFangDengInfo;
import com.lanvovex.marketresource.tv.parent.entity.DiSanFangDengLuResutl;
import com.lanvovex.marketresource.tv.parent.entity.DianShiHuoQuDengLuXinXi;
import com.lanvovex.marketresource.tv.parent.entity.DianShiLunXunShouJiDengLuEntity;
import com.lanvovex.marketresource.tv.parent.entity.DianShiLunXunShouJiSaoMaEntity;
import com.lanvovex.marketresource.tv.parent.entity.JiaZhangInfo;
import com.lanvovex.marketresource.tv.parent.entity.LoginResultInfo;
import com.lanvovex.marketresource.tv.parent.entity.QRCodeEntity;
import com.lanvovex.marketresource.tv.parent.event.EventCenter;
import com.lanvovex.marketresource.tv.parent.event.PrepatationEvent;
import com.lanvovex.marketresource.tv.parent.model.EasemobModel;
import com.lanvovex.marketresource.tv.parent.model.LoginModel;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;
import com.lanvovex.marketresource.tv.parent.service.HuanxinService;
import com.lanvovex.marketresource.tv.parent.service.MarketResLoginService;
import com.lanvovex.marketresource.tv.parent.util.AESEncryptor;
import com.lanvovex.marketresource.tv.parent.util.AESEncryptor2;
import com.lanvovex.marketresource.tv.parent.util.DateTimeFormatUtil;
import com.lanvovex.marketresource.tv.parent.util.DeviceUtil;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.KeyBoardUtils;
import com.lanvovex.marketresource.tv.parent.util.Prefs;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.ViewFreezUtil;
import com.lanvovex.marketresource.tv.parent.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.zxing.encoding.EncodingHandler;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.security.GeneralSecurityException;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"deprecation","unused","unchecked" })
public class LoginActivity extends BaseActivity {

	
	// Progress dialog shown while a login request is pending; the request callbacks dismiss it.
	DialogHelper progress = new DialogHelper(this);
	
	// Callback for the account/password login; it reports the outcome back to this activity
	// through mHandler.
	LoginMCacheRequest loginMCacheRequest=new LoginMCacheRequest(this);
	// Releases the three bitmaps, ends the QR polling chain, drops pending handler work and stops
	// the location client.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mBgBitmap!=null&&!mBgBitmap.isRecycled()){
			mBgBitmap.recycle();
			mBgBitmap=null;
		}
		if(welcomeBg!=null&&!welcomeBg.isRecycled()){
			welcomeBg.recycle();
			welcomeBg=null;
		}
		if(qrcode!=null&&!qrcode.isRecycled()){
			qrcode.recycle();
			qrcode=null;
		}
		// The polling methods check mStop before sending another request, so setting it here ends
		// the loops after the next response.
		mStop = true;
		loginMCacheRequest=null;
		// Removes the delayed login runnable posted by login() and any queued result messages, so
		// neither runs after destruction.
		mHandler.removeCallbacksAndMessages(null);
		mDialog=null;
		if (mLocationClient!=null) {
			mLocationClient.unRegisterLocationListener(myListener);
			mLocationClient.stop();
		}
		myListener=null;
		mLocationClient=null;
		ViewUtils.unbindDrawables(rootview);
	}
	// These BaseActivity hooks are left empty; setup happens in onCreate through findViews,
	// initCilckListener and initData.
	@Override
	public void initView() {
	}
	@Override
	public void initUtils() {
	}
	@Override
	public void Control() {
	}
	@Override
	public void setContentView() {
	}
	private static final String TAG = "LoginActivity";
	private RelativeLayout rl_login_body_1, rl_login_body_2, rl_login_body_3, rl_login_body_4;
	private TextView tv_qrcode_title;
	private ImageView iv_qrcode_back;
	private ImageView iv_qrcode_1;
	private ImageView iv_qrcode_2;
	private ImageView iv_qrcode_3;
	private ImageView iv_qrcode_4;
	private TextView tv_qrcode_download;
	private TextView tv_qrcode_download_2;
	private TextView tv_back_2_login_3;
	private TextView tv_back_2_login_4;
	// 用户名输入框
	private EditText edName;
	// 密码输入框
	private EditText edPwd;
	private TextView tvLogin;
	private CheckBox isRemPwd;
	private Bitmap qrcode;
	private RelativeLayout rootview;
	// 二维码宽度
	int qrwidth;
	private Bitmap welcomeBg;
	private Bitmap mBgBitmap;
	private ImageView welcome;
	TimeCount timeCount;
    // Shared stop flag for the QR polling chain: saoQRCOde clears it, and backToLogin_2, several
    // server codes, the countdown and onDestroy set it.
    private boolean mStop ;

	@Override
	protected boolean enableTranslucentStatus() {
		return super.enableTranslucentStatus();
	}
	@Override
	protected int statusBackgroundColor() {
		// Alpha 00 makes the status bar background fully transparent.
		return Color.parseColor("#00000000");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// findViews must run before initCilckListener and initData, which use the views it looks
		// up; initData can already start a login or the QR flow.
		setContentView(R.layout.activity_login);
		super.onCreate(savedInstanceState);
		// Umeng 6 has no online parameters (MobclickAgent.updateOnlineConfig was dropped)
		progress.initProgressDialog("", false);

		// Preferences file holding the saved login state, the encrypted credentials and the QR
		// login info.
		prefs = Prefs.with(this, "loginstate", Context.MODE_PRIVATE);

		findViews();
		initCilckListener();
		initData();
		
		// Started after initData, so a login triggered there uses whatever coordinates the
		// listener has set when its delayed runnable runs, 0.0 if no fix has arrived.
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);   
		mLocationClient.start();
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Ends the whole process right after the default back handling.
		System.exit(0);
	}
	public void findViews() {
		rootview = (RelativeLayout) findViewById(R.id.rootview);
		rl_login_body_1 = (RelativeLayout) findViewById(R.id.rl_login_body_1);
		rl_login_body_2 = (RelativeLayout) findViewById(R.id.rl_login_body_2);
		rl_login_body_2.setOnClickListener(this);
		rl_login_body_3 = (RelativeLayout) findViewById(R.id.rl_login_body_3);
		rl_login_body_4 = (RelativeLayout) findViewById(R.id.rl_login_body_4);
		
		tv_qrcode_title = (TextView) findViewById(com.easycamera.R.id.title);
		
		iv_qrcode_1 = (ImageView) findViewById(R.id.iv_qrcode);
		iv_qrcode_2 = (ImageView) findViewById(R.id.iv_qrcode_2);
		iv_qrcode_3 = (ImageView) findViewById(R.id.iv_qrcode_3);
		iv_qrcode_4 = (ImageView) findViewById(R.id.iv_qrcode_4);
		iv_qrcode_back = (ImageView) findViewById(R.id.iv_qrcode_back);
		
		edName = (EditText) findViewById(R.id.ed_login_name);
		edPwd = (EditText) findViewById(R.id.ed_login_pwd);
		tvLogin = (TextView) findViewById(R.id.tv_login_submit);
		welcome = (ImageView) findViewById(R.id.welcome);
		isRemPwd = (CheckBox) findViewById(R.id.remPwd);
		tv_qrcode_download = (TextView) findViewById(R.id.tv_qrcode_download);
		tv_qrcode_download_2 = (TextView) findViewById(R.id.tv_qrcode_download_2);
		tv_back_2_login_3 = (TextView) findViewById(R.id.tv_back_2_login_3);
		tv_back_2_login_4 = (TextView) findViewById(R.id.tv_back_2_login_4);
		// These views share the activity's focus listener; only the QR back arrow gets its own
		// scale animation below.
		iv_qrcode_1.setOnFocusChangeListener(this);
		edName.setOnFocusChangeListener(this);
		edPwd.setOnFocusChangeListener(this);
		tvLogin.setOnFocusChangeListener(this);
		isRemPwd.setOnFocusChangeListener(this);
		tv_qrcode_download.setOnFocusChangeListener(this);
		iv_qrcode_back.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				// Grows the view to 120% on focus and shrinks it back on blur, each over 100 ms.
				float scale = 1.2f;
				if (hasFocus) {
					PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1f, scale);
					PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1f, scale);
					ObjectAnimator.ofPropertyValuesHolder(view, pvhY, pvhZ).setDuration(100).start();
				}else {
					PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", scale, 1f);
					PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", scale, 1f);
					ObjectAnimator.ofPropertyValuesHolder(view, pvhY, pvhZ).setDuration(100).start();
				}
			}
		});
		tv_qrcode_download_2.setOnFocusChangeListener(this);
		tv_back_2_login_3.setOnFocusChangeListener(this);
		tv_back_2_login_4.setOnFocusChangeListener(this);
		// The name field gets initial focus; saoQRCOde may later move it to the QR back arrow.
		edName.requestFocus();
		 // These decoded bitmaps are recycled in onDestroy.
		 welcomeBg = getBitmapFromRes(R.drawable.welcome);
		 mBgBitmap = getBitmapFromRes(R.drawable.login_bg);
        welcome.setImageBitmap(welcomeBg);
        rootview.setBackgroundDrawable(new BitmapDrawable(mBgBitmap));
		// Pixel size used for every QR bitmap encoded in this activity.
		qrwidth = getResources().getDimensionPixelOffset(R.dimen.login_qr_width);
	}
    /**
     * 通过一个id获取图片
     * @param resId
     * @return
     */
    @SuppressWarnings("deprecation")
	private static Bitmap getBitmapFromRes(int resId) {
        // Uses application resources, which lets this static helper work without an activity
        // instance.
        Resources res = MyApplication.getInstance().getResources();
        return BitmapFactory.decodeResource(res, resId);
    }
	/**
	 * 点击事件
	 */
	public void initCilckListener() {

		// 记住我的密码
		isRemPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

			}
		});

		// 登录
		tvLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				// Disables the button for 3 s, matching the 3 s delay inside login(), so repeated
				// presses in that window are ignored.
				v.setClickable(false);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						v.setClickable(true);
					}
				}, 3000);

				// A manual press always uses the account/password path, clearing any third-party
				// mode left by a QR login.
				isThirdLogin = false;
				mPassword = edPwd.getText().toString().trim();
				mUserName = edName.getText().toString().trim();
				login();
			}
		});
	}
	// Callbacks for the four QR-flow requests, each created on first use and reused for every
	// later poll.
	DianShiHuoQuDengLuXinXiMCacheRequest dianShiHuoQuDengLuXinXiMCacheRequest;
	DiShiLunXunShouJiSaoMaMCacheRequest diShiLunXunShouJiSaoMaMCacheRequest;
	DiShiLunXunShouJiDengLuMCacheRequest diShiLunXunShouJiDengLuMCacheRequest;
	DiShiShengChengErWeiMaMCacheRequest diShiShengChengErWeiMaMCacheRequest;
	// Inputs consumed by login(): the credentials come from the input fields, saved preferences or
	// the QR credential response, and mExtra holds the Base64 third-party payload.
	String mUserName, mPassword,mExtra;
	// Selects login()'s branch: true sends the decoded mExtra to loginForThird instead of the
	// account/password request.
	boolean isThirdLogin;
	/**
	 * 登陆
	 */
	private void login() {
		// An empty name or password only blocks the account path; third-party login skips this
		// check because its data is in mExtra.
		if (!isThirdLogin&&(TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPassword))) {
			Toast.makeText(this, "请输入完整的账号和密码", Toast.LENGTH_SHORT).show();
			return;
		} else {
			progress.showProgress();
			// The request is sent 3 s later on mHandler, so it uses the fields and coordinates as
			// they are then, and onDestroy's removeCallbacksAndMessages cancels it.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!isThirdLogin) {
						modelLogin.login(mUserName,
								mPassword, longitude, latitude, loginMCacheRequest);
					}else{
						try {
							// mExtra is decoded from Base64 into JSON text and written back, then
							// the coordinates are added under jingDu and weiDu.
							mExtra = new String(Base64.decode(mExtra.getBytes(), Base64.DEFAULT));
							JSONObject obj = new JSONObject(mExtra);
							obj.put("jingDu", longitude);
							obj.put("weiDu", latitude);
							loginForThird(obj);
						} catch (JSONException e) {
							e.printStackTrace();
							progress.dismiss();
						}
					}
				}
			}, 3000);
		}
	}
	/**
	 * 第三方登录
	 * @param map
	 * @throws JSONException
	 */
	private void loginForThird(JSONObject map) throws JSONException{
		// The cast assumes diSanFangLeiXing is a JSON string; map.get throws JSONException for any
		// absent key except the optional unionId and accessToken checked below.
		final String diSanFanLeiXing = (String) map.get("diSanFangLeiXing");
		RequestParams params = new RequestParams();// 携带的参数
		params.put("yingSheId", map.get("id"));
		params.put("diSanFangLeiXing", diSanFanLeiXing);
		params.put("leiXing", Constants.ROLE_JIAZHANG);
		params.put("niCheng", map.get("screen_name"));
		// Gender "M" becomes 1, anything else 0.
		params.put("xingBie", map.get("gender").equals("M")?1:0);
		params.put("touXiang", map.get("userImg"));
		params.put("jingDu", map.get("jingDu"));
		params.put("weiDu", map.get("weiDu"));
		// unionId and accessToken are sent only when the payload has them.
		if (map.has("unionId")) {
			params.put("unionId", map.get("unionId"));
		}
		if (map.has("accessToken")) {
			params.put("accessToken", map.get("accessToken"));
		}
		Log.i("test", "url = " + UrlConfig.MARKET_GATEWAY + "newDiSanFangDengLu");
		MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "newDiSanFangDengLu", params,
				new JsonHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						Log.i("test", "response = "+response.toString());
						DiSanFangDengLuResutl diSanFangDengLuResutl = JSON
								.parseObject(response.toString(),
										DiSanFangDengLuResutl.class);
						// Code "1" stores the first user in the list and sends message 2, which
						// opens MainActivity; other codes become the message's what, so 2 also
						// opens MainActivity, anything else toasts the server message, and a
						// non-numeric code makes parseInt throw.
						if (diSanFangDengLuResutl.getCode().equals("1")) {
							DiSanFangDengInfo userInfo = diSanFangDengLuResutl
									.getList().get(0);
							MyApplication.getInstance().setUser(userInfo);
							mHandler.obtainMessage(2, "登陆成功").sendToTarget();
							startService(new Intent(LoginActivity.this, HuanxinService.class));
							MobclickAgent.onProfileSignIn(diSanFanLeiXing.equals("1")?"WX":(diSanFanLeiXing.equals("1")?"QQ":"WX"),userInfo.getYongHuId());
						}else{
							Message msg = mHandler.obtainMessage();
							msg.obj = diSanFangDengLuResutl.getMessage();
							msg.what = Integer.parseInt(diSanFangDengLuResutl.getCode());
							mHandler.sendMessage(msg);
						}
						progress.dismissProgressDialog();
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						progress.dismissProgressDialog();
						Message msg = mHandler.obtainMessage();
						// -9 hits CHandler's default branch and is shown as a toast.
						msg.what = -9;
						msg.obj = "请检查网络连接";
						mHandler.sendMessage(msg);
					}

				});
	
	}
	/**
	 * 生成二维码的信息
	 */
	private void generateQRCode(){
		
		// Builds the payload from the device UUID, a role constant, the current time to the second
		// and the login/expire flags, serializes it to JSON and encodes it into a qrwidth-square
		// bitmap shown in three image views.
		KeyBoardUtils.closeKeybord(this);
		rqCodeEntity = new QRCodeEntity();
		rqCodeEntity.setUuid(DeviceUtil.getUUID(this));
		rqCodeEntity.setRole(Constants.ROLE_LAOSHI);
		// sendQRCodeToServer parses this string back to milliseconds with the same pattern, so the
		// two patterns must stay equal.
		rqCodeEntity.setTime(DateTimeFormatUtil.date2string(new Date(),"yyyy-MM-dd HH:mm:ss"));
		rqCodeEntity.setQrcode_login(true);
		rqCodeEntity.setExpire(false);
		String qrcodeStr = JSON.toJSON(rqCodeEntity).toString();
		CLog.i(TAG, "Information:"+qrcodeStr);
		try {
			qrcode = EncodingHandler.createQRCode(qrcodeStr, qrwidth, EncodingHandler.DEFAULT_HINTS);
			iv_qrcode_2.setImageBitmap(qrcode);
			iv_qrcode_3.setImageBitmap(qrcode);
			iv_qrcode_4.setImageBitmap(qrcode);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取自己的二维码
	 * 
	 * @param view
	 */
	public void saoQRCOde(View view) {
		// Shows the QR panel and clears mStop so the polling chain may run; generateQRCode must
		// come first because sendQRCodeToServer reads rqCodeEntity.
		ViewFreezUtil.freez(view);
		rl_login_body_2.setVisibility(View.VISIBLE);
		iv_qrcode_back.requestFocus();
		mStop = false;
		generateQRCode();
		sendQRCodeToServer();
	}
	/**
	 * 计时器
	 */
	private void timeCounter() {
		// 60 s in total with 1 s ticks; onFinish marks the code expired and stops polling.
		timeCount= new TimeCount(60000, 1000);
		
		timeCount.start();
	}
	public void backToLogin_2(View view){
		// Hiding the QR panel also sets mStop, so the next poll response ends the chain.
		rl_login_body_2.setVisibility(View.GONE);
		edName.requestFocus();
		mStop = true;
	}
	/**
	 * 点击下载二维码
	 */
	public void clickToDownload(View view){
		int[] position = new int[2];
		// position[1] is the QR image's y coordinate in the window, handed to
		// DialogHelper.qRCodeDownload.
		iv_qrcode_2.getLocationInWindow(position);
		mDialog = DialogHelper.qRCodeDownload(this, position[1]);
		mDialog.show();
	}
	public void backToQrcode(View view){
		rl_login_body_3.setVisibility(View.GONE);
		tv_back_2_login_3.requestFocus();
	}
	/**
	 * 扫描成功，提示用户进行同意登陆
	 */
	private void scanSucceed(){
		// Panel 3 appears over panel 2 while the phone's consent is awaited.
		rl_login_body_3.setVisibility(View.VISIBLE);
	}
	/**
	 * 二维码过期
	 */
	private void expire(){
		// Switches to panel 4 and re-encodes the same payload with expire set to true into all
		// three views; expire() itself leaves mStop to its callers.
		rl_login_body_2.setVisibility(View.GONE);
		rl_login_body_3.setVisibility(View.GONE);
		rl_login_body_4.setVisibility(View.VISIBLE);
		tv_back_2_login_4.requestFocus();
		tv_qrcode_title.setText(getResources().getString(R.string.qrcode_expire));
		rqCodeEntity.setExpire(true);
		try {
			qrcode = EncodingHandler.createQRCode(JSON.toJSON(rqCodeEntity).toString(), qrwidth, EncodingHandler.DEFAULT_HINTS);
			iv_qrcode_2.setImageBitmap(qrcode);
			iv_qrcode_3.setImageBitmap(qrcode);
			iv_qrcode_4.setImageBitmap(qrcode);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 手机端拒绝登陆
	 */
	private void shoujiCancled(){
		// Same panel switch and re-encoding as expire, with the refusal title; mStop is left
		// unchanged.
		rl_login_body_2.setVisibility(View.GONE);
		rl_login_body_3.setVisibility(View.GONE);
		rl_login_body_4.setVisibility(View.VISIBLE);
		tv_qrcode_title.setText(getResources().getString(R.string.qrcode_cancled));
		rqCodeEntity.setExpire(true);
		try {
			qrcode = EncodingHandler.createQRCode(JSON.toJSON(rqCodeEntity).toString(), qrwidth, EncodingHandler.DEFAULT_HINTS);
			iv_qrcode_2.setImageBitmap(qrcode);
			iv_qrcode_3.setImageBitmap(qrcode);
			iv_qrcode_4.setImageBitmap(qrcode);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	public void backToLogin_4(View view){
		rl_login_body_4.setVisibility(View.GONE);
	}
	public void qrcodeClick(View view){
		
	}
	/**
	 * 发送二维码信息给服务器
	 */
	private void sendQRCodeToServer() {
		// Registers the code using the device UUID, the role constant and the payload time
		// converted to milliseconds.
		if (diShiShengChengErWeiMaMCacheRequest==null) {
			diShiShengChengErWeiMaMCacheRequest=new DiShiShengChengErWeiMaMCacheRequest(this);
		}
		CLog.i(TAG, "发送给服务器二维码信息");
		String dianShiId = rqCodeEntity.getUuid();
		int dianShiLeiXing = Constants.ROLE_LAOSHI;
		long dianShiShiJian = DateTimeFormatUtil.getMillions(rqCodeEntity.getTime(),"yyyy-MM-dd HH:mm:ss");
		model.dianShiShengChengErWeiMa(dianShiId, dianShiLeiXing, dianShiShiJian,
				diShiShengChengErWeiMaMCacheRequest);
	}
	// Registration outcomes: code 1 starts scan polling; -4, -5 and request failures stop the
	// chain and show the expired panel; -3 sets mStop before calling the poll method, which then
	// sends nothing; other codes leave everything as it is.
	private static final class DiShiShengChengErWeiMaMCacheRequest extends MCacheRequest<BaseInfo>{

		private LoginActivity activity;

		public DiShiShengChengErWeiMaMCacheRequest(
				LoginActivity loginActivity) {
			activity=loginActivity;
		}

		@Override
		public void onRequestSuccess(BaseInfo data) {
			if (data.getCode().equals("1")) {
				activity.lunXunShoujiShiFouSaoMiao();
			}else if (data.getCode().equals("-3")) {
				activity.mStop = true;
				activity.lunXunShoujiShiFouSaoMiao();
			}else if (data.getCode().equals("-4")) {
				SuperToastManager.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
				activity.mStop = true;
				activity.expire();
			}else if(data.getCode().equals("-5")){
				SuperToastManager.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
				activity.mStop = true;
				activity.expire();
			}
		}

		@Override
		public BaseInfo processOriginDataFromServer(JsonData rawData) {
			CLog.i(TAG, rawData.toString());
			return com.alibaba.fastjson.JSONObject.parseObject(rawData.toString(), BaseInfo.class);
		}
		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);
			activity.mStop=true;
			activity.expire();
			CLog.i(TAG, failData.toString());
		}
	}
	// One scan poll: a single request only while mStop is false; the callback calls this method
	// again for the next round.
	private void lunXunShoujiShiFouSaoMiao(){
		if (!mStop) {
			if (diShiLunXunShouJiSaoMaMCacheRequest==null) {
				diShiLunXunShouJiSaoMaMCacheRequest=new DiShiLunXunShouJiSaoMaMCacheRequest(this);
			}
			String dianShiId = rqCodeEntity.getUuid();
			model.dianShiLunXunShouJiSaoMa(dianShiId, diShiLunXunShouJiSaoMaMCacheRequest);
			CLog.i(TAG, "电视端开始轮询手机端是否已经扫描成功");
		}
	}
	// Scan poll outcomes: 1 shows panel 3, stores the phone id and moves on to consent polling; -4
	// and request failures poll again at once with no delay; -1 and -2 stop; -3 stops and expires;
	// unlisted codes end the loop without setting mStop.
	private static final class DiShiLunXunShouJiSaoMaMCacheRequest extends MCacheRequest<DianShiLunXunShouJiSaoMaEntity>{

		private LoginActivity activity;

		public DiShiLunXunShouJiSaoMaMCacheRequest(
				LoginActivity loginActivity) {
			activity=loginActivity;
		}

		@Override
		public void onRequestSuccess(DianShiLunXunShouJiSaoMaEntity data) {
			if (data.getCode().equals("1")) {
				CLog.i(TAG, "扫描成功停止轮询并开始轮询手机端是否已经同意登录");
				activity.scanSucceed();
				// The phone id is kept because later consent polls and the credential request need
				// it.
				activity.shuojiUuid = data.getShouJiId();
				activity.lunXunShoujiShiFouTongyi(activity.shuojiUuid);
			}else if (data.getCode().equals("-2")) {
				activity.mStop=true;
			}else if (data.getCode().equals("-3")) {
				activity.mStop=true;
				activity.expire();
			}else if (data.getCode().equals("-4")) {
				activity.lunXunShoujiShiFouSaoMiao();
			}else if (data.getCode().equals("-1")) {
				activity.mStop=true;
			}
		}

		@Override
		public DianShiLunXunShouJiSaoMaEntity processOriginDataFromServer(JsonData rawData) {
			CLog.i(TAG, "轮询结果：" + rawData.toString());
			return com.alibaba.fastjson.JSONObject.parseObject(rawData.toString(), DianShiLunXunShouJiSaoMaEntity.class);	
		}
		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);
			activity.lunXunShoujiShiFouSaoMiao();
		}
	}
	/**
	 * 轮询手机端是否同意登陆
	 */
	private void lunXunShoujiShiFouTongyi(String shouJiId){
		if (!mStop) {
			CLog.i(TAG, "电视端轮询手机端是否同意登录");
			if (diShiLunXunShouJiDengLuMCacheRequest==null) {
				diShiLunXunShouJiDengLuMCacheRequest=new DiShiLunXunShouJiDengLuMCacheRequest(this);
			}
			String dianShiId = rqCodeEntity.getUuid();
			model.dianShiLunXunShouJiDengLu(dianShiId, shouJiId, diShiLunXunShouJiDengLuMCacheRequest);
		}
	}
	// Consent outcomes: 1 with shiFouTongYi "1" fetches credentials, otherwise shows the refusal
	// panel; -6 polls again; -4 stops and expires; -5 and -7 stop; -1 to -3 and unknown codes only
	// toast, which ends the loop without setting mStop.
	private static final class DiShiLunXunShouJiDengLuMCacheRequest extends MCacheRequest<DianShiLunXunShouJiDengLuEntity>{

		private LoginActivity activity;

		public DiShiLunXunShouJiDengLuMCacheRequest(
				LoginActivity loginActivity) {
			activity=loginActivity;
		}

		@Override
		public void onRequestSuccess(DianShiLunXunShouJiDengLuEntity data) {
			if (data.getCode().equals("1")) {
				if (data.getShiFouTongYi().equals("1")) {
					CLog.i(TAG, "手机端同意登陆");
					activity.huoquDianshiDengLuXinXi();
				}else {
					CLog.i(TAG, "手机端不同意登陆");
					activity.shoujiCancled();
				}
			}else if (data.getCode().equals("-1")) {
				SuperToastManager.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
			}else if (data.getCode().equals("-2")) {
				SuperToastManager.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
			}else if (data.getCode().equals("-3")) {
				SuperToastManager.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
			}else if (data.getCode().equals("-4")) {
				activity.mStop = true;
				activity.expire();
			}else if (data.getCode().equals("-5")) {
				activity.mStop = true;
			}else if (data.getCode().equals("-6")) {
				activity.lunXunShoujiShiFouTongyi(activity.shuojiUuid);
			}else if (data.getCode().equals("-7")) {
				activity.mStop = true;
			}else {
				SuperToastManager.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public DianShiLunXunShouJiDengLuEntity processOriginDataFromServer(JsonData rawData) {
			CLog.i(TAG, rawData.toString());
			return com.alibaba.fastjson.JSONObject.parseObject(rawData.toString(), DianShiLunXunShouJiDengLuEntity.class);	
		}
		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);
			// A failed consent request restarts scan polling rather than consent polling.
			activity.lunXunShoujiShiFouSaoMiao();
			
		}
	}
	// Asks the server for the credentials tied to this device UUID and the stored phone id.
	private void huoquDianshiDengLuXinXi(){
		CLog.i(TAG, "电视端请求服务器获取用户登录所需的参数信息执行登陆");
		if (dianShiHuoQuDengLuXinXiMCacheRequest==null) {
			dianShiHuoQuDengLuXinXiMCacheRequest=new DianShiHuoQuDengLuXinXiMCacheRequest(this);
		}
		model.dianShiHuoQuDengLuXinXi(rqCodeEntity.getUuid(), shuojiUuid, dianShiHuoQuDengLuXinXiMCacheRequest);
	}
	
	private static final class DianShiHuoQuDengLuXinXiMCacheRequest extends MCacheRequest<DianShiHuoQuDengLuXinXi>{

		private LoginActivity activity;

		public DianShiHuoQuDengLuXinXiMCacheRequest(
				LoginActivity loginActivity) {
			activity=loginActivity;
		}

		@Override
		public void onRequestSuccess(DianShiHuoQuDengLuXinXi data) {
			if (data.getCode().equals("1")) {
				try {
					CLog.i(TAG, "电视端执行登录");
					// Fields are copied into the activity first; the extra payload below may
					// override the password and the login mode.
					activity.mUserName = data.getYongHuMing();
					// The password arrives AES-encrypted with MyApplication.seed; an empty value
					// becomes null, which login()'s empty check rejects unless the payload turns
					// on third-party mode.
					activity.mPassword = (TextUtils.isEmpty(data.getMiMa())?null:AESEncryptor.decrypt(MyApplication.seed, data.getMiMa()));
					activity.longitude = data.getJingDu();
					activity.latitude = data.getWeiDu();
					activity.mExtra = data.getExtra();
					
					// The whole response is saved as JSON alongside a qrcode_login flag in the
					// loginstate preferences.
					String jsonStr = JSON.toJSONString(data);
					activity.prefs.save("qrcode_login", true);
					activity.prefs.save("qrcode_info", jsonStr);
					
					if (!TextUtils.isEmpty(data.getExtra())) {
						String extraBase64 = new String(Base64.decode(data.getExtra(), Base64.DEFAULT));
						JSONObject extra = new JSONObject(extraBase64);
						if(extra.has("shouJiXiTong")){
							// For an ios phone the password is decoded with AESEncryptor2 instead,
							// and the account path is chosen.
							if (extra.opt("shouJiXiTong").toString().equalsIgnoreCase("ios")) {
								activity.mPassword = !TextUtils.isEmpty(data.getMiMa()) ?AESEncryptor2.decode(data.getMiMa()):null;
								activity.isThirdLogin = false;
							}
						}
						// A diSanFangLeiXing key switches to third-party login; mExtra keeps the
						// Base64 text, which login() decodes itself.
						if (extra.has("diSanFangLeiXing")) {
							activity.isThirdLogin = true;
							activity.mExtra = data.getExtra();
						}
					}
					activity.login();
				} catch (Exception e) {
					e.printStackTrace();
					SuperToastManager.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
					CLog.i(TAG, "电视端登录失败");
				}
			}else {
				SuperToastManager.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public DianShiHuoQuDengLuXinXi processOriginDataFromServer(JsonData rawData) {
			return com.alibaba.fastjson.JSONObject.parseObject(rawData.toString(), DianShiHuoQuDengLuXinXi.class);
		}
		
		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);
			// A failed credential request falls back to scan polling.
			activity.lunXunShoujiShiFouSaoMiao();
		}
	}
	
	// Phone id from the scan poll, reused by consent polling and the credential request.
	String shuojiUuid;
	LoginModel modelLogin =new LoginModel(1);
	EasemobModel model=new EasemobModel(1);
	Prefs prefs;
	/**
	 * 保存登录状态
	 */
	private void saveLoginState(boolean islogin, String userId,
			String pwd, String myPhoto,String username,JSONObject maps) {
		// Flags and photo are stored in plain form; name and password are AES-encrypted with
		// MyApplication.seed, and an exception on the name skips the password write too.
		prefs.save("islogin", islogin);
		prefs.save("userId", userId);
		prefs.save("myPhoto", myPhoto);
		// savePassword mirrors the checkbox, which the success path checks just before calling
		// here, so a successful login is auto-logged-in on the next launch.
		prefs.save("savePassword", isRemPwd.isChecked());
		try {
			prefs.save("yongHuMing", AESEncryptor.encrypt(MyApplication.seed, username));
			prefs.save("password",
					AESEncryptor.encrypt(MyApplication.seed,pwd));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Third-party fields are saved only for a non-null map; every call shown here passes null.
		if (maps!=null) {
			try {
				prefs.save("id", maps.get("id").toString());
				prefs.save("diSanFangLeiXing", maps.get("diSanFangLeiXing").toString());
				prefs.save("niCheng", maps.get("screen_name").toString());
				prefs.save("xingBie", maps.get("gender").toString().equals("M")?1:0);
				prefs.save("touXiang", maps.get("userImg").toString());
				prefs.save("loginway", maps.get("loginway").toString());
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		// lanvovex_userid is reset on every creation of this screen.
		prefs.save("lanvovex_userid", "");
		// 是否保存密码
		boolean savePassword = prefs.getBoolean("savePassword", false);
		isRemPwd.setChecked(savePassword);
		String username = prefs.getString("yongHuMing", null);
		// The stored name is decrypted and shown even when the password is not remembered; on a
		// decryption error the field stays empty and username keeps the encrypted text.
		if (!TextUtils.isEmpty(username)) {
			try {
				username = AESEncryptor.decrypt(MyApplication.seed, username);
				edName.setText(username);
			} catch (GeneralSecurityException e1) {
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (isRemPwd.isChecked()) {
			String password = prefs.getString("password", null);
			if (!TextUtils.isEmpty(password)) {
				try {
					password = AESEncryptor.decrypt(MyApplication.seed, password);
					edPwd.setText(password);
				} catch (GeneralSecurityException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Auto-login needs both stored values and reads them back from the fields; with the
			// box checked but no usable pair, neither auto-login nor the QR flow starts.
			if (!TextUtils.isEmpty(username)&&!TextUtils.isEmpty(password)) {
				mPassword = edPwd.getText().toString().trim();
				mUserName = edName.getText().toString().trim();
				login();
			}
		}else {
			// Without a remembered password the QR flow starts at once.
			saoQRCOde(findViewById(R.id.iv_qrcode));
		}
	}
	// Account-login callback: code 1 saves the state, stores the user, starts the two services
	// with the credentials, posts a user-changed event and sends message 2; other codes clear the
	// saved state and send the code as the message type.
	private static final class LoginMCacheRequest extends MCacheRequest<com.lanvovex.marketresource.tv.parent.entity.BaseInfo>{
		public LoginMCacheRequest(LoginActivity main) {
			this.main = main;
		}
		private LoginActivity main;
		@Override
		public void onRequestSuccess(
				com.lanvovex.marketresource.tv.parent.entity.BaseInfo data) {
			if (main!=null) {
				main.progress.dismissProgressDialog();
				if (data.getCode().equals("1")) {
					// The cast relies on processOriginDataFromServer parsing into LoginResultInfo;
					// only the first list entry is used.
					JiaZhangInfo userInfo = ((LoginResultInfo)data).getList().get(0);
					// Checking the box makes saveLoginState store savePassword as true.
					main.isRemPwd.setChecked(true);
					main.saveLoginState(true, userInfo.getYongHuId(), main.mPassword,
							userInfo.getTouXiang(), main.mUserName, null);
					MyApplication.getInstance().setUser(userInfo);
					main.startService(new Intent(main, HuanxinService.class));
					main.startService(new Intent(main, MarketResLoginService.class).putExtra("login", true)
							.putExtra("account", main.mUserName).putExtra("password", main.mPassword)
							.putExtra("userName", userInfo.getNiCheng()).putExtra("userId", userInfo.getYongHuId()));
					PrepatationEvent event = new PrepatationEvent();
					event.userInfoChanged = true;
					MobclickAgent.onProfileSignIn(userInfo.getYongHuId());
					EventCenter.getInstance().post(event);
					Message msg = main.mHandler.obtainMessage();
					msg.obj = "登陆成功";
					msg.what = 2;
					main.mHandler.sendMessage(msg);
				} else {
					main.saveLoginState(false, null, null, null, null,null);
					Message msg = main.mHandler.obtainMessage();
					msg.obj = data.getMessage();
					// Codes reach CHandler as what: 2 opens MainActivity and any other number
					// toasts the message; a non-numeric code makes parseInt throw.
					msg.what = Integer.parseInt(data.getCode());
					main.mHandler.sendMessage(msg);
				}
			}
		}

		@Override
		public com.lanvovex.marketresource.tv.parent.entity.BaseInfo processOriginDataFromServer(
				JsonData rawData) {
			return com.alibaba.fastjson.JSONObject.parseObject(rawData.toString(),
					LoginResultInfo.class);
		}
		
		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);
			if (main!=null) {
				// Network failures leave the saved state untouched and only dismiss the dialog and
				// toast.
				main.progress.dismissProgressDialog();
				SuperToastManager.makeText(main, "网络异常", Toast.LENGTH_LONG).show();
			}
		}

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
	private Animation anim;
	private Animation anim2;
	// Waits 2 s, fades the welcome image out over 1 s, hides it, then fades login panel 1 in over
	// 1 s.
	public void showAnimal(){
		//logo和主界面切换动画
        anim = new AlphaAnimation(0, 1);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(1000);// 设置动画显示时间  
        anim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				rl_login_body_1.clearAnimation();
			}
		});
        
        anim2 = new AlphaAnimation(1, 0);
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        anim2.setDuration(1000);// 设置动画显示时间  
        anim2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				welcome.setVisibility(View.GONE);
				welcome.clearAnimation();
				rl_login_body_1.setVisibility(View.VISIBLE);
				rl_login_body_1.startAnimation(anim);
			}
		});
        // A separate Handler, not mHandler, runs this, so removeCallbacksAndMessages in onDestroy
        // does not cancel it.
        new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				welcome.startAnimation(anim2);  
			}
		}, 2000);
	}
    @Override
    public void onClick(View v) {
    	if (v==rl_login_body_2) {
    		
		}
    }
    LocationClient mLocationClient;
    // Both stay 0.0 until the first location arrives.
    double longitude,latitude;
    BDLocationListener myListener =new BDLocationListener() {
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			// The client is stopped after the first fix, so later logins reuse this single
			// reading.
			longitude = location.getLongitude();
			latitude = location.getLatitude();
			if (mLocationClient!=null) {
				mLocationClient.stop();
			}
		}
	};
	// Countdown for the QR code's lifetime; onFinish calls expire before setting mStop, and onTick
	// does nothing.
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onFinish() {// 计时完毕时触发，二维码过期
			expire();
			mStop = true;
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
		}
	}
	
	// Current QR payload, set by generateQRCode and read for its UUID by every later QR request,
	// so those requests need saoQRCOde to have run.
	QRCodeEntity rqCodeEntity;
	// Download dialog from clickToDownload; onDestroy clears the reference.
	Dialog mDialog;
	// Routes login results by what: 1 finishes the activity, 2 starts MainActivity and finishes,
	// any other value shows msg.obj as a toast, so obj must be a String there.
	private static final class CHandler extends Handler{
		private LoginActivity main;
		public CHandler(LoginActivity main) {
			this.main = main;
		}
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (main!=null) {
					main.finish();
				}
				break;
				
			case 2:
				if (main!=null) {
					Intent intent=new Intent(main, MainActivity.class);
					main.startActivity(intent);
					main.finish();
				}
				break;
			default:
				if (main!=null) {
					SuperToastManager.makeText(main, (String)msg.obj, Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}
	// Built in a field initializer while the activity is constructed on the main thread, so it
	// posts to the main looper.
	CHandler mHandler=new CHandler(this);
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch the views do not consume hides the soft keyboard first.
		KeyBoardUtils.closeKeybord(this);
		return super.onTouchEvent(event);
	}
	
}
