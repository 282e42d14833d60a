/*
 * A chat screen: initView reads the extras and builds the message list, and initUtils opens the
 * conversation and fills it, so it needs toChatUsername and the adapter from initView first.
 * messages mirrors the conversation and is reloaded by refresh after each send. Sending chosen
 * resources chains three POSTs to MARKET_GATEWAY (huoQuToken, huoQuYongHuIdJiHe,
 * faSongWoDeZiYuan), each going on only when the response code is "1". One text message per
 * resource then carries attributes that openResource reads back when a row is tapped.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.HuQuYongHuIdJiHe;
import com.lanvovex.marketresource.tv.parent.entity.MyResc;
import com.lanvovex.marketresource.tv.parent.entity.TokenResult;
import com.lanvovex.marketresource.tv.parent.util.TextUtil;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat with a friend (extra "userId") or a group ("chatType" 2 and "groupId"): its messages, a
 * text box, and my resources to send (Activity_Chat_ChooseSource); a resource message opens
 * Chat_ResourceFileReview, a bounty notice (attributes xuanShangId, noticeId) Activity_BidingDetail.
 */
public class ChatActivity extends BaseActivity {

	/**
	 * chatType 2 selects a group; any other value, including the default of 1 when the extra is
	 * absent, is a one-to-one chat.
	 */
	public static final int CHATTYPE_GROUP = 2;
	private static final int REQUEST_CHOOSE_SOURCE = 101;
	/**
	 * The result code the chooser must return for its resources to be sent.
	 */
	private static final int RESULT_SOURCES_CHOSEN = 102;

	private String toChatUsername;
	private boolean isGroup;
	private EMConversation conversation;
	/**
	 * Backs the adapter; refresh replaces its contents in place so the adapter sees the change.
	 */
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private ArrayAdapter<EMMessage> adapter;
	private EditText editText;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_mr_chat);
	}

	@Override
	public void initView() {
		isGroup = getIntent().getIntExtra("chatType", 1) == CHATTYPE_GROUP;
		// The same id serves as the title, the conversation key and each message's receiver.
		toChatUsername = isGroup ? getIntent().getStringExtra("groupId") : getIntent().getStringExtra("userId");
		((TextView) findViewById(R.id.tv_center)).setText(toChatUsername);
		editText = (EditText) findViewById(R.id.et_chat_mr);
		ListView list = (ListView) findViewById(R.id.lv_chat_mr);
		adapter = new ArrayAdapter<EMMessage>(this, android.R.layout.simple_list_item_1, messages) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				EMMessage message = getItem(position);
				// Each row shows the sender and the text of the message's text body.
				view.setText(message.getFrom() + ": " + ((TextMessageBody) message.getBody()).getMessage());
				return view;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows without a bounty or resource attribute do nothing when tapped.
				openResource(messages.get(position));
			}
		});
		findViewById(R.id.btn_send_mr).setOnClickListener(this);
		findViewById(R.id.btn_resource_mr).setOnClickListener(this);
		findViewById(R.id.rl_left).setOnClickListener(this);
	}

	@Override
	public void initUtils() {
		conversation = EMChatManager.getInstance().getConversation(toChatUsername, isGroup);
		// Opening the chat marks its messages read.
		conversation.resetUnreadMsgCount();
		refresh();
	}

	@Override
	public void Control() {
	}

	private void refresh() {
		messages.clear();
		// The whole conversation is reloaded rather than only the new message.
		messages.addAll(conversation.getAllMessages());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_send_mr) {
			String text = editText.getText().toString();
			// An empty box sends nothing and is not cleared.
			if (!TextUtil.isEmpty(text)) {
				send(newMessage(text));
				editText.setText("");
			}
		} else if (id == R.id.btn_resource_mr) {
			startActivityForResult(new Intent(this, Activity_Chat_ChooseSource.class), REQUEST_CHOOSE_SOURCE);
		} else if (id == R.id.rl_left) {
			finish();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Resources are sent only for the chooser's request code with result 102 and non-null
		// data.
		if (requestCode == REQUEST_CHOOSE_SOURCE && resultCode == RESULT_SOURCES_CHOSEN && data != null) {
			sendResources((ArrayList<MyResc>) data.getSerializableExtra("resuourceInfos"));
		}
	}

	/** as ChooseContactFragment does: a token, the receivers, the sending recorded on the server, then the messages */
	private void sendResources(final List<MyResc> resources) {
		// The token is taken from the first entry of the response's list; any code other than "1"
		// ends the chain silently.
		MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuToken", null, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				TokenResult token = JSON.parseObject(response.toString(), TokenResult.class);
				if ("1".equals(token.getCode())) {
					receivers(resources, token.getList().get(0).getToken());
				}
			}
		});
	}

	private void receivers(final List<MyResc> resources, final String token) {
		RequestParams params = new RequestParams();
		// The key depends on the chat type; the value is the friend's or group's id, which the
		// server turns into receiver ids.
		params.add(isGroup ? "qunIds" : "haoYouYongHuIds", toChatUsername);
		MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuYongHuIdJiHe", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				HuQuYongHuIdJiHe ids = JSON.parseObject(response.toString(), HuQuYongHuIdJiHe.class);
				if ("1".equals(ids.getCode())) {
					record(resources, token, ids.getList());
				}
			}
		});
	}

	private void record(final List<MyResc> resources, final String token, List<String> receivers) {
		RequestParams params = new RequestParams();
		params.put("faSongZheId", MyApplication.getInstance().getCurrentUser().getYongHuId());
		for (MyResc resc : resources) {
			// RequestParams.add appends a value under the same key, so each resource id and
			// receiver id goes as a repeated parameter.
			params.add("woDeZiYuanIds", resc.getWoDeZiYuanId());
		}
		for (String receiver : receivers) {
			params.add("jieShouZheIds", receiver);
		}
		params.put("token", token);
		MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "faSongWoDeZiYuan", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// On a failed recording a toast is shown and no message is sent.
				if (!"1".equals(response.optString("code"))) {
					showToast("发送失败", 0);
					return;
				}
				for (MyResc resc : resources) {
					EMMessage message = newMessage(resc.getZiYuanBiaoTi());
					message.setAttribute("woDeZiYuanId", resc.getWoDeZiYuanId());
					message.setAttribute("ziYuanBiaoTi", resc.getZiYuanBiaoTi());
					message.setAttribute("token", token);
					// Optional fields are set only when non-null and stored as strings that
					// openResource parses back, e.g. a jiaGe of 10.0 becomes "10.0" and then Float
					// 10.0.
					if (resc.getZiYuanLeiXing() != null) {
						message.setAttribute("ziYuanLeiXing", resc.getZiYuanLeiXing() + "");
					}
					if (resc.getJiaGe() != null) {
						message.setAttribute("jiaGe", resc.getJiaGe() + "");
					}
					if (resc.getSize() != null) {
						message.setAttribute("size", resc.getSize() + "");
					}
					if (resc.getNianJi() != null) {
						message.setAttribute("nianJi", resc.getNianJi() + "");
					}
					send(message);
				}
			}
		});
	}

	private EMMessage newMessage(String text) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		if (isGroup) {
			// A group message needs the group chat type; otherwise the chat library's default type
			// is kept.
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		message.addBody(new TextMessageBody(text));
		// The receiver is the friend or group id from the intent.
		message.setReceipt(toChatUsername);
		return message;
	}

	private void send(EMMessage message) {
		// The message is added and shown before the send completes; on error only a toast follows
		// and it stays in the list.
		conversation.addMessage(message);
		refresh();
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String error) {
				showToast(error, 0);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/** a message that carries one of my resources opens its preview; a bounty notice opens the bounty */
	private void openResource(EMMessage message) {
		String bountyId = message.getStringAttribute("xuanShangId", null);
		// The bounty check comes first, so a message carrying both attributes opens the bounty.
		if (bountyId != null) {
			startActivity(new Intent(this, Activity_BidingDetail.class).putExtra("xid", bountyId)
					.putExtra("id", message.getStringAttribute("noticeId", null)).putExtra("isxushang", true));
			return;
		}
		String resourceId = message.getStringAttribute("woDeZiYuanId", null);
		// Plain text messages have no resource id and open nothing.
		if (resourceId == null) {
			return;
		}
		MyResc resc = new MyResc();
		resc.setWoDeZiYuanId(resourceId);
		resc.setZiYuanBiaoTi(message.getStringAttribute("ziYuanBiaoTi", ""));
		resc.setToken(message.getStringAttribute("token", null));
		String type = message.getStringAttribute("ziYuanLeiXing", null);
		if (type != null) {
			// Each numeric attribute is parsed from its string, e.g. "3" becomes 3.
			resc.setZiYuanLeiXing(Integer.valueOf(type));
		}
		String price = message.getStringAttribute("jiaGe", null);
		if (price != null) {
			resc.setJiaGe(Float.valueOf(price));
		}
		String size = message.getStringAttribute("size", null);
		if (size != null) {
			resc.setSize(Float.valueOf(size));
		}
		String subject = message.getStringAttribute("xueKe", null);
		if (subject != null) {
			resc.setXueKe(Integer.valueOf(subject));
		}
		String grade = message.getStringAttribute("nianJi", null);
		if (grade != null) {
			resc.setNianJi(Integer.valueOf(grade));
		}
		// type is passed as the raw attribute string and may be null.
		startActivity(new Intent(this, Chat_ResourceFileReview.class).putExtra("myResces", resc)
				.putExtra("sender", message.getFrom()).putExtra("title", resc.getZiYuanBiaoTi())
				.putExtra("type", type).putExtra("resourceId", resourceId));
	}
}
