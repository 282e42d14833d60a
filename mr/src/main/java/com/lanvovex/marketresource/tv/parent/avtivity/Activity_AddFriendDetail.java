/*
 * Shows another user's profile, fetched from the market gateway, and offers messaging, befriending
 * or deletion depending on a relation flag in the response. initView reads the viewed user's id
 * from the intent and the own id from shared preferences, then posts a request whose handler fills
 * the views and stores userInfo. onClick then branches on that stored flag, so the buttons act
 * only after a successful response. Friend requests go to the chat SDK's contact manager on a
 * worker thread, while deletion goes through EasemobModel and, on success, returns a result code,
 * removes the conversation and closes the screen.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.entity.HuoQuYongHuXiangQingResult;
import com.lanvovex.marketresource.tv.parent.entity.UserInfo;
import com.lanvovex.marketresource.tv.parent.model.EasemobModel;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.URLHelper;
import com.lanvovex.marketresource.tv.parent.util.diskcache2.ImageCacheManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.lang.ref.WeakReference;

import org.apache.http.Header;
import org.json.JSONObject;

public class Activity_AddFriendDetail extends BaseActivity {
	private ImageView im_dsex, im_dhead;
	private TextView tv_drtn, tv_dschool, tv_dgrade, tv_dsubject, tv_daddress, tv_dsex, tv_dage, tv_dusername,
			tv_remark, tv_zhanghao, tv_sendflag;
	private RelativeLayout rl_back_add, rl_sendmessage, rl_friendres, rl_delefriend;
	/**
	 * Both toChatUsername and haoyouId are read from the same "haoyouId" extra; the first is used
	 * for chat and contact calls, the second for gateway requests and deletion.
	 */
	private String toChatUsername;
	private UserInfo userInfo;
	private int sex;
	private String haoyouId, userid;
	/**
	 * Set when a profile request is posted and cleared by every handler callback that still finds
	 * the activity, so getData cannot post a second request while one is pending.
	 */
	boolean isloading = false;
	DialogHelper dialogHelper;
	UserInfoJsonHttpResponseHandler resourceHandler;
	/**
	 * Returned to the caller through setResult only after the server confirms a deletion.
	 */
	public static final int RESULT_CODE_DELETE_FRIEND_SECCEED = 100;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_add:
			finish();

			break;
		case R.id.rl_sendmessage:
			// 发送消息
			if (userInfo != null) {
				// Flag "0" (already a friend) opens the chat with the viewed id, "1" (not a
				// friend) sends a friend request, and "2" (the user is yourself) does nothing.
				if (userInfo.getPengYouBiaoZhi().equals("0")) {
					startActivity(new Intent(Activity_AddFriendDetail.this, ChatActivity.class).putExtra("userId",
							toChatUsername));
				} else if (userInfo.getPengYouBiaoZhi().equals("1")) {
					// 添加好友
					addContact(toChatUsername);
				} else if (userInfo.getPengYouBiaoZhi().equals("2")) {

				}
			}

			break;
		case R.id.rl_friendres:
			// 查看资源
			if (userInfo != null) {

			}

			break;
		case R.id.rl_delefriend:
			deleteContace();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The handler holds only a weak reference to the activity, so a late response after this
		// point finds it gone and is ignored.
		resourceHandler = null;
	}

	@Override
	public void initView() {
		// Must run first, because haoyouId is compared just below and both ids are sent by
		// getData.
		initParams();
		rl_back_add = (RelativeLayout) findViewById(R.id.rl_back_add);
		rl_sendmessage = (RelativeLayout) findViewById(R.id.rl_sendmessage);
		rl_friendres = (RelativeLayout) findViewById(R.id.rl_friendres);
		rl_delefriend = (RelativeLayout) findViewById(R.id.rl_delefriend);

		tv_drtn = (TextView) findViewById(R.id.tv_drtn);
		tv_zhanghao = (TextView) findViewById(R.id.tv_zhanghao);
		tv_dschool = (TextView) findViewById(R.id.tv_dschool);
		tv_dgrade = (TextView) findViewById(R.id.tv_dgrade);
		tv_dsubject = (TextView) findViewById(R.id.tv_dsubject);
		tv_daddress = (TextView) findViewById(R.id.tv_daddress);
		tv_sendflag = (TextView) findViewById(R.id.tv_sendflag);

		tv_dage = (TextView) findViewById(R.id.tv_dage);

		tv_dsex = (TextView) findViewById(R.id.tv_dsex);
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		tv_dusername = (TextView) findViewById(R.id.tv_dusername);

		im_dhead = (ImageView) findViewById(R.id.im_dhead);
		im_dsex = (ImageView) findViewById(R.id.im_dsex);
		// The dialog is built before the request so that the response handler can dismiss it
		// through this field.
		dialogHelper = new DialogHelper(this);
		dialogHelper.initProgressDialog("", false);

		// 网络数据请求
		if (MyApplication.getInstance().getCurrentUser() != null) {
			dialogHelper.showProgress();
			// Viewing your own profile hides the send and delete rows at once, before the response
			// arrives and its flag "2" hides them again.
			if (haoyouId.equals(MyApplication.getInstance().getCurrentUser().getYongHuId())) {
				rl_sendmessage.setVisibility(View.GONE);
				rl_delefriend.setVisibility(View.GONE);
			}
			resourceHandler = new UserInfoJsonHttpResponseHandler(this);
			getData();

		}

	}

	private void getData() {
		if (!isloading) {
			isloading = true;

			// 数据加载
			RequestParams params = new RequestParams();
			// yongHuId is the stored login id, or an empty string if none was saved; beiYongHuId
			// is the user being viewed.
			params.put("yongHuId", userid);
			params.put("beiYongHuId", haoyouId);
			System.out.println("zuo------userid--------" + userid + "    haoYouId" + haoyouId);
			MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuYongHuXiangQing", params,
					resourceHandler);
		}
	}

	private void initParams() {
		toChatUsername = getIntent().getStringExtra("haoyouId");
		haoyouId = getIntent().getStringExtra("haoyouId");
		SharedPreferences prefs = getSharedPreferences("loginstate", Context.MODE_PRIVATE);
		userid = prefs.getString("userId", "");
	}

	/**
	 * Static nested class with a WeakReference, so a pending HTTP call does not keep a finished
	 * activity in memory; each callback first checks main.get().
	 */
	private static final class UserInfoJsonHttpResponseHandler extends JsonHttpResponseHandler {
		WeakReference<Activity_AddFriendDetail> main;

		public UserInfoJsonHttpResponseHandler(Activity_AddFriendDetail main) {
			this.main = new WeakReference<Activity_AddFriendDetail>(main);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			if (main.get() != null) {
				main.get().isloading = false;

				// 数据封装
				System.out.println("zuozuo-----------" + response.toString());
				main.get().dialogHelper.dismissProgressDialog();

				// Parsed with fastjson; code "1" means success, and the first list element is
				// taken as the viewed user's profile.
				HuoQuYongHuXiangQingResult result = JSON.parseObject(response.toString(),
						HuoQuYongHuXiangQingResult.class);

				if (result.getCode().equals("1")) {
					UserInfo user = result.getList().get(0);
					main.get().userInfo = user;

					main.get().tv_drtn.setText("" + user.getZiYuanZongShu());
					main.get().tv_dschool.setText(user.getXiaoQu());
					// Concatenating with "" turns the numeric codes into strings, and a null code
					// into the text "null", before the Dictionary lookup.
					main.get().tv_dgrade.setText(Dictionary.NianJi("" + user.getNianJi()));
					main.get().tv_dsubject.setText(Dictionary.XueKe("" + user.getXueKe()));
					main.get().tv_daddress.setText(user.getXianJuZhuDi());
					main.get().tv_dage.setText(user.getNianLing() == null ? "" : user.getNianLing() + "");
					// A missing gender is treated as 0 and shown as female; any other value, for
					// example 1, shows the male text and icon.
					main.get().sex = user.getXingBie() == null ? 0 : user.getXingBie();
					if (main.get().sex == 0) {
						main.get().tv_dsex.setText("女");
						main.get().im_dsex.setImageResource(R.drawable.woman);
					} else {
						main.get().tv_dsex.setText("男");
						main.get().im_dsex.setImageResource(R.drawable.man);
					}

					// A flag other than "0", "1" or "2" leaves both rows as they were, so the
					// earlier self-check in initView still applies.
					if (user.getPengYouBiaoZhi().equals("0")) {
						// 0-已经添加为好友
						main.get().rl_sendmessage.setVisibility(View.VISIBLE);
						main.get().rl_delefriend.setVisibility(View.VISIBLE);
						main.get().tv_sendflag.setText("发送消息");
					} else if (user.getPengYouBiaoZhi().equals("1")) {
						// 1-无此好友，可以添加为好友
						main.get().rl_sendmessage.setVisibility(View.VISIBLE);
						main.get().rl_delefriend.setVisibility(View.GONE);
						main.get().tv_sendflag.setText("添加好友");

					} else if (user.getPengYouBiaoZhi().equals("2")) {
						// 2-选择用户和自己为同一个
						main.get().rl_sendmessage.setVisibility(View.GONE);
						main.get().rl_delefriend.setVisibility(View.GONE);
					}

					// tv_remark shows the display name and tv_dusername the nickname, while the
					// account field is always cleared.
					main.get().tv_remark.setText(user.getXianShiMing());
					main.get().tv_zhanghao.setText("");
					main.get().tv_dusername.setText(user.getNiCheng());

					// The avatar URL is encoded before loading, with icon_people2 given for both
					// placeholder slots and a square size from Constants.
					ImageCacheManager.loadImage(URLHelper.encodedURL(user.getTouXiang()), main.get().im_dhead,
							R.drawable.icon_people2, R.drawable.icon_people2, Constants.PICASS_SQUARE_IMAGE_SIZE,
							Constants.PICASS_SQUARE_IMAGE_SIZE);
				} else {
					// Any code other than "1" shows the server's message and closes the screen,
					// since there is no profile to display.
					SuperToastManager.makeText(main.get(), result.getMessage(), Toast.LENGTH_LONG).show();
					main.get().finish();
				}

			}

		}

		/**
		 * Both failure overloads only clear the loading flag and dismiss the dialog; no message is
		 * shown and the screen stays open without data.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			if (main.get() != null) {
				main.get().isloading = false;
				main.get().dialogHelper.dismissProgressDialog();
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			if (main.get() != null) {
				main.get().isloading = false;
				main.get().dialogHelper.dismissProgressDialog();
			}
		}

	}

	@Override
	public void initUtils() {

	}

	@Override
	public void Control() {
		// Every row is routed to this activity's onClick, which dispatches on the view id.
		rl_back_add.setOnClickListener(this);
		rl_sendmessage.setOnClickListener(this);
		rl_friendres.setOnClickListener(this);
		rl_delefriend.setOnClickListener(this);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_addfriendsdetail);

	}

	/**
	 * Sends a friend request to the given user unless it is yourself or already a friend.
	 * 
	 * @param aname
	 */
	public void addContact(final String aname) {
		// Refuses to send a request to your own user name or to anyone already in the app's
		// contact list, showing a toast in each case.
		if (MyApplication.getInstance().getUserName().equals(aname)) {
			showToast(getStringById(R.string.not_add_myself), 0);
			return;
		}

		if (MyApplication.getInstance().getContactList().containsKey(aname)) {
			// 提示已在好友列表中，无需添加
			showToast(getStringById(R.string.This_user_is_already_your_friend), 0);
			return;
		}
		final DialogHelper progress = new DialogHelper(this);
		progress.initProgressDialog(getResources().getString(R.string.loading), false);
		progress.showProgress();
		// The SDK call runs on a worker thread, and both outcomes dismiss the dialog and show a
		// toast through runOnUiThread, because views may only be touched on the UI thread.
		new Thread(new Runnable() {
			public void run() {

				try {
					// 添加好友的理由
					String s = getResources().getString(R.string.Add_a_friend);
					// The friend-request reason text is taken from string resources.
					EMContactManager.getInstance().addContact(aname, s);
					runOnUiThread(new Runnable() {
						public void run() {
							progress.dismissProgressDialog();
							showToast(getStringById(R.string.send_successful), 0);
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							progress.dismissProgressDialog();
							showToast(getStringById(R.string.Request_add_buddy_failure), 0);
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 删除联系人
	 */
	private void deleteContace() {
		// A plain ProgressDialog that ignores touches outside it stays up until the delete request
		// succeeds or fails.
		String st1 = getResources().getString(R.string.deleting);
		final String st2 = getResources().getString(R.string.Delete_failed);
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(st1);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		final EasemobModel em = new EasemobModel(0);
		em.shanChuHaoYou(haoyouId, new MCacheRequest<BaseInfo>() {

			@Override
			public void onRequestFail(FailData failData) {
				pd.dismiss();
				SuperToastManager.makeText(Activity_AddFriendDetail.this, st2, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onRequestSuccess(BaseInfo data) {
				pd.dismiss();
				// Code "1" sets the result, removes the conversation with its messages and
				// finishes; any other code only shows the server message and keeps the screen
				// open.
				if (data.getCode().equals("1")) {
					SuperToastManager.makeText(Activity_AddFriendDetail.this, data.getMessage(), Toast.LENGTH_SHORT)
							.show();
					setResult(RESULT_CODE_DELETE_FRIEND_SECCEED);
					deleteMessage(haoyouId, true);
					finish();
				} else {
					SuperToastManager.makeText(Activity_AddFriendDetail.this, data.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public BaseInfo processOriginDataFromServer(JsonData rawData) {
				// Turns the raw JSON text into a BaseInfo with fastjson, whose code and message
				// the success callback reads.
				BaseInfo result = JSON.parseObject(rawData.toString(), BaseInfo.class);
				return result;
			}

		});

	}

	/**
	 * 删除和某个user会话，如果需要保留聊天记录，传false
	 * 
	 * @param username
	 * @param isDeleteMessages
	 */
	private void deleteMessage(String username, boolean isDeleteMessages) {
		// The third argument decides whether stored messages go with the conversation;
		// deleteContace passes true.
		EMChatManager.getInstance().deleteConversation(username, false, isDeleteMessages);
	}

}
