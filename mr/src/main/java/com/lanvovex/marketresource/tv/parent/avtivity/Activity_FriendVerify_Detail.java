/*
 * Shows the details of one pending friend invitation and lets the user accept it. initView reads
 * the InviteMessage passed as the "msg" extra, loads the phone's contacts into mDatas, and then
 * posts a user-detail request for the inviter. UserInfoJsonHttpResponseHandler fills the gender
 * icon, subject, stage, avatar and name, and adds a matching contact's display name to the name.
 * Accepting calls the server through EasemobModel. On success it saves a chat message addressed to
 * the inviter, posts a FinishEvent, opens ChatActivity and marks the stored invitation as agreed.
 * The acceptance text uses mNiCheng, which only the detail response fills.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.db.InviteMessgeDao;
import com.lanvovex.marketresource.tv.parent.easemobutil.domain.InviteMessage;
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.entity.ContactInfo;
import com.lanvovex.marketresource.tv.parent.entity.HuoQuYongHuXiangQingResult;
import com.lanvovex.marketresource.tv.parent.entity.UserInfo;
import com.lanvovex.marketresource.tv.parent.event.FinishEvent;
import com.lanvovex.marketresource.tv.parent.model.EasemobModel;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;
import com.lanvovex.marketresource.tv.parent.util.ContactUtil;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.URLHelper;
import com.lanvovex.marketresource.tv.parent.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class Activity_FriendVerify_Detail extends BaseActivity {
	private TextView tv_xueke,tv_xueduan,tv_apply_name,tv_verify_message;
	private Button bt_promise_verify;
	private TextView tv_center;
	private RelativeLayout rl_left;
	/**
	 * Keeps getData from posting a second request while one is pending; every handler callback
	 * clears it.
	 */
	private boolean isloading = false;
	private DialogHelper progress = new DialogHelper(this);
	private ImageView iv_genral;
	/**
	 * Gender code from the detail response, -1 until one arrives; 0 picks the woman icon and any
	 * other value picks the man icon.
	 */
	private int sex = -1;
	private RoundedImageView civ_icon_circle;
	/**
	 * The invitation on screen, from the "msg" extra; its getFrom() is the inviter id used by the
	 * detail request, the avatar link, the accept call and the chat screen.
	 */
	private InviteMessage msgs;
    private InviteMessgeDao inviteMessgeDao;
	/**
	 * Phone contacts, loaded before the detail request so that the handler can match the inviter's
	 * phone number against them.
	 */
	private ArrayList<ContactInfo> mDatas;
	/**
	 * Inviter nickname; it stays null until the detail request succeeds.
	 */
	private String mNiCheng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initView() {
		tv_xueke = (TextView) findViewById(R.id.tv_xueke);
		tv_xueduan = (TextView) findViewById(R.id.tv_xueduan);
		
		iv_genral = (ImageView)findViewById(R.id.iv_genral);
		tv_apply_name = (TextView) findViewById(R.id.tv_apply_name);
		tv_verify_message= (TextView) findViewById(R.id.tv_verify_message);
		civ_icon_circle = (RoundedImageView) findViewById(R.id.civ_icon_circle);
		rl_left = (RelativeLayout) findViewById(R.id.rl_left);
		bt_promise_verify = (Button) findViewById(R.id.bt_promise_verify);

		bt_promise_verify.setOnClickListener(this);
		rl_left.setOnClickListener(this);
		civ_icon_circle.setOnClickListener(this);
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setText("详细信息");
        // The dialog opened here is dismissed only by the detail handler's callbacks.
        progress.initProgressDialog("",false);
		progress.showProgress();
		msgs = (InviteMessage) getIntent().getSerializableExtra("msg");
		mDatas = new ArrayList<>();

		// The handler must exist before getData, which passes resourceHandler to the POST.
		resourceHandler = new UserInfoJsonHttpResponseHandler(this);
		inviteMessgeDao = new InviteMessgeDao(Activity_FriendVerify_Detail.this);

		// Contacts are read on this thread before the request is even sent, so mDatas is complete
		// when a response arrives.
		getContacts();
		getData();
	}

	@Override
	public void initUtils() {

	}

	@Override
	public void Control() {


	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_friendverify_detail);
	}
	/**
	 * Appends every contact ContactUtil returns; each call appends again, so a second call would
	 * duplicate entries.
	 */
	private void getContacts() {
		ContactUtil util = new ContactUtil(getApplicationContext());
		this.mDatas.addAll(util.getContacts());
	}
	/**
	 * 获取用户数据
	 */
	private void getData() {
		if (!isloading) {
			isloading = true;
			RequestParams params = new RequestParams();
			 // Sends both the signed-in user's id and the inviter's id; msgs is dereferenced here,
			 // so the "msg" extra must be present.
			 params.put("yongHuId",MyApplication.getInstance().getCurrentUser().getYongHuId());
			 params.put("beiYongHuId",msgs.getFrom());
			MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuYongHuXiangQing",params, resourceHandler);
		}
	}
	/**
	 * Handler for the user-detail POST; initView sets it, and setResourceHandler can replace it
	 * before getData runs.
	 */
	UserInfoJsonHttpResponseHandler resourceHandler;
	public void setResourceHandler(UserInfoJsonHttpResponseHandler resourceHandler) {
		this.resourceHandler = resourceHandler;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.civ_icon_circle:
			// An avatar tap opens the inviter's profile, passing the inviter id as "haoyouId".
			startActivity(new Intent(Activity_FriendVerify_Detail.this,Activity_AddFriendDetail.class).putExtra("haoyouId",msgs.getFrom()));
			break;
		case R.id.bt_promise_verify:
			acceptInvitation(msgs);
			break;
		case R.id.rl_left:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Holds the activity through a SoftReference, so a pending request does not keep it strongly
	 * reachable; each callback does nothing once get() returns null.
	 */
	private static final class UserInfoJsonHttpResponseHandler extends
			JsonHttpResponseHandler {

		SoftReference<Activity_FriendVerify_Detail> main;
		/**
		 * Records whether any contact's phone equals the user's phone; it is reset on every
		 * successful response.
		 */
		boolean isContract = false;
		public UserInfoJsonHttpResponseHandler(Activity_FriendVerify_Detail main) {
			this.main = new SoftReference<Activity_FriendVerify_Detail>(main);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			if (main.get() != null) {
				main.get().isloading = false;
                main.get().progress.dismissProgressDialog();
				HuoQuYongHuXiangQingResult result = JSON.parseObject(response.toString(),HuoQuYongHuXiangQingResult.class);
				// Code "1" means success; any other code shows the server's message and closes the
				// screen.
				if (result.getCode().equals("1")) {
				 	// Only the first user in the result list is shown.
				 	UserInfo user = result.getList().get(0);
				 	if (user.getXingBie()==null) {
				 		main.get().iv_genral.setVisibility(View.GONE);
				 	}else{
				 		main.get().sex = user.getXingBie();
					 	main.get().iv_genral.setVisibility(View.VISIBLE);
				 		if (main.get().sex ==0) {
							main.get().iv_genral.setImageResource(R.drawable.woman);
				 		}else{
							main.get().iv_genral.setImageResource(R.drawable.man);
				 		}
				 	}
					main.get().mNiCheng =user.getNiCheng();
					main.get().tv_verify_message.setText(user.getNiCheng()+":"+main.get().msgs.getReason());
					main.get().tv_xueke.setText(Dictionary.XueKe(user.getXueKe()));
					main.get().tv_xueduan.setText(Dictionary.XueDuan(user.getXueDuan()));
					// Loads the avatar from the encoded URL into the round image, showing the
					// app's avatar placeholder meanwhile.
					Picasso.with(main.get().getApplicationContext()).load(URLHelper.encodedURL(user.getTouXiang())).placeholder(MyApplication.getInstance().getAvatarPlaceHolder()).into(main.get().civ_icon_circle);
					isContract = false;
					// The loop does not stop at the first match, so the last matching contact
					// wins: nickname "A" with matching contacts "X" then "Y" shows "A(Y)".
					for (ContactInfo contactInfo : main.get().mDatas) {
						if (contactInfo.getPhone().equals(user.getDianHua())) {
							isContract = true;
							main.get().tv_apply_name.setText(user.getNiCheng()+"("+contactInfo.getDisPlayName()+")");
						}
					}
					// With no matching contact, only the nickname is shown.
					if (!isContract) {
						main.get().tv_apply_name.setText(user.getNiCheng());
					}


				} else {
					SuperToastManager.makeText(main.get(),result.getMessage(), Toast.LENGTH_LONG).show();
					main.get().finish();
				}
			}

		}

		/**
		 * Both failure overloads only clear the loading flag and dismiss the dialog; the screen
		 * stays open with its fields unfilled.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			if (main.get() != null) {
				main.get().isloading = false;
                main.get().progress.dismissProgressDialog();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			if (main.get() != null) {
				main.get().isloading = false;
                main.get().progress.dismissProgressDialog();
			}
		}


	}

	/**
	 * 同意好友请求
	 * 
	 * @param msg
	 */
	private void acceptInvitation(final InviteMessage msg) {
		// Shows the dialog, then asks the server to accept the inviter as a friend; the
		// MCacheRequest callbacks dismiss the dialog and act on the BaseInfo code.
		progress.showProgress();

		EasemobModel model = new EasemobModel(1);
		model.jieShouWeiHaoYou(msg.getFrom(),new MCacheRequest<BaseInfo>() {
			@Override
			public BaseInfo processOriginDataFromServer(JsonData rawData) {
				// The raw server JSON is mapped straight onto BaseInfo, whose code drives the
				// branches below.
				return JSON.parseObject(rawData.toString(), BaseInfo.class);
			}

			@Override
			public void onRequestSuccess(BaseInfo data) {
				progress.dismiss();
				if (data.getCode().equals("1")) {
						EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
						// Formats the accepted_msg resource with mNiCheng, the nickname the detail
						// response set.
						String s =String.format(getResources().getString(R.string.accepted_msg), mNiCheng);
						TextMessageBody txtBody = new TextMessageBody(s);
						// 设置消息body
						message.addBody(txtBody);
						// 设置要发给谁,用户username或者群聊groupid
						message.setReceipt(msg.getFrom());
						// 把messgage加到conversation中
						message.setAttribute("ACCEPT_INVATION",true);
						EMChatManager.getInstance().saveMessage(message);

						// The event carries Activity_NewFriend's simple name in
						// mFinishActivityName and is posted on the default EventBus for
						// subscribers to compare.
						FinishEvent finishEvent = new FinishEvent();
						finishEvent.mFinishActivityName = Activity_NewFriend.class.getSimpleName();
						EventBus.getDefault().post(finishEvent);
						startActivity(new Intent(Activity_FriendVerify_Detail.this, ChatActivity.class).putExtra("userId", msg.getFrom()));
						// The invitation is marked agreed after ChatActivity starts and before
						// this screen finishes.
						updataMessageState(msgs);

						finish();
				}else if (data.getCode().equals("-4")) {
					SuperToastManager.makeText(Activity_FriendVerify_Detail.this,"已经是好友啦",Toast.LENGTH_SHORT).show();
					updataMessageState(msgs);
				}else{
					// Any other code shows the server's message and leaves the invitation
					// unchanged.
					SuperToastManager.makeText(Activity_FriendVerify_Detail.this, data.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onRequestFail(FailData failData) {
				// A failed request dismisses the dialog and shows a generic failure toast; nothing
				// is stored.
				progress.dismiss();
				SuperToastManager.makeText(Activity_FriendVerify_Detail.this,"操作失败",Toast.LENGTH_SHORT).show();

			}
		});

	}

	/**
	 * Sets AGREED on the in-memory invitation and writes the status ordinal to the "status" column
	 * of the row with msg.getId(); the ordinal is stored, so reordering InviteMesageStatus
	 * constants changes what stored numbers mean.
	 */
	private void updataMessageState(InviteMessage msg) {
		msg.setStatus(InviteMessage.InviteMesageStatus.AGREED);
		// 更新到数据库并更新内存中的数量
		ContentValues values = new ContentValues();
		values.put("status", msg.getStatus().ordinal());
		inviteMessgeDao.updateMessage(msg.getId(), values);
	}


}
