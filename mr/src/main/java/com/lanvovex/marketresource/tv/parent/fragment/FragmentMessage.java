/*
 * Shows the list of recent chat conversations, with a collapsible header row above it for pending
 * friend invitations. refreshData drives both parts. newFriend reads stored invite messages,
 * counts the ones still awaiting an answer, and looks up the latest inviter's nickname on a
 * background thread. refreshHistroyChat rebuilds the conversation list from EMChatManager and
 * starts name and avatar lookups through the two cache requests. Both post their results to
 * RefreshHandler, which updates the header, progress bar and empty text. Views exist only after
 * onCreateView, and dao only after onActivityCreated, so refreshData must not run before those
 * callbacks.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContact;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.adapter.ChatAllHistoryAdapter;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_NewFriend;
import com.lanvovex.marketresource.tv.parent.avtivity.ChatActivity;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.db.InviteMessgeDao;
import com.lanvovex.marketresource.tv.parent.easemob.controller.HXSDKHelper;
import com.lanvovex.marketresource.tv.parent.easemobutil.domain.InviteMessage;
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.entity.GroupInfo;
import com.lanvovex.marketresource.tv.parent.entity.HuoQuQunXinXInResult;
import com.lanvovex.marketresource.tv.parent.entity.HuoQuYongHuXiangQingResult;
import com.lanvovex.marketresource.tv.parent.model.EasemobModel;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;
import com.lanvovex.marketresource.tv.parent.util.FileUpload;
import com.lanvovex.marketresource.tv.parent.util.ListUtil;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.TextUtil;
import com.lanvovex.marketresource.tv.parent.util.ViewUtils;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 新消息界面
 */
public class FragmentMessage extends Fragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private static final String TAG = "FragmentMessage";

	private static final String KEY_HEADER_CONTACTS = "key_header_contacts";
	private static final String KEY_HEADER_ADDFRIEND = "key_header_addfriend";
	private static final String KEY_HEADER_NEWFRIEND = "key_header_newfriend";

	private ListView listView;
	private int mHeaderContactsHeight;
	private int mHeaderNewFriendHeight;
	private int mHeaderAddFriendHeight;
	/**
	 * Tracks whether each header is currently expanded, so showHeader and hideHeader act only on a
	 * real change; all three keys start at false in findView.
	 */
	private Map<String, Boolean> mShowState = new HashMap<String, Boolean>(3);

	private View mHeaderNewFriend;

	private Activity mActivity;

	private TextView tv_unreadcount;
	public TextView tv_notinumber;
	private TextView tv_time;
	private TextView tv_newfriend_message;
	private TextView tv_name;
	public RelativeLayout rl_notired;
	public RelativeLayout rl_newf;

	public TextView tv_empty;

	public ProgressBar progressBar;
	private ChatAllHistoryAdapter adapter;
	/**
	 * The one list instance handed to the adapter in onActivityCreated; refreshHistroyChat clears
	 * and refills it in place instead of replacing it.
	 */
	private List<EMConversation> loadConversationsWithRecentChat = new ArrayList<EMConversation>();
	/**
	 * Number of invite messages with status BEINVITEED, recomputed by newFriend and overwritten
	 * from msg.arg1 in the handler.
	 */
	private int newFriendCount;

	/**
	 * Sum of unread counts over the listed conversations; deleteMessage subtracts the removed
	 * conversation's share.
	 */
	private int newChatCount;

	private InviteMessgeDao dao;
	private List<InviteMessage> msgs = new ArrayList<InviteMessage>();
	/**
	 * Message codes for RefreshHandler: REFRESH_CHAT carries the unread total in arg1, and
	 * REFRESH_NEWFRIEND carries the invite count in arg1 and the display name in obj.
	 */
	private static final int REFRESH_CHAT = 16;
	private static final int REFRESH_NEWFRIEND = 32;
	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that constructs this fragment; background results reach the views through it.
	 */
	RefreshHandler     refreshHandler = new RefreshHandler(this);

	EasemobModel               model = new EasemobModel(1);
	QuYiZuYongHuXinXiMCacheRequest quYiZuYongHuXinXiMCacheRequest                 = new QuYiZuYongHuXinXiMCacheRequest(this);
	HuoQuYiZuQunXinXiMCacheRequest huoQuYiZuQunXinXiMCacheRequest                 = new HuoQuYiZuQunXinXiMCacheRequest(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CLog.i(TAG,"onCreate");
	}

	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		CLog.i(TAG,"onCreateView");
		view = inflater.inflate(R.layout.fragment_message, container, false);
		// The header must be inflated before initView, because findView measures it and looks up
		// its children; controller runs last because it needs rl_newf.
		mHeaderNewFriend = inflater.inflate(R.layout.fragment_header_2_friend_invation, null, false);
		initView();
		initUtils();
		controller();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		CLog.i(TAG,"onAttach");
		// Kept for the InviteMessgeDao created in onActivityCreated.
		mActivity = activity;

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
		// Guarded here, unlike the unguarded call in onActivityCreated; newFriend and
		// refreshHistroyChat each also check for a current user.
		if (MyApplication.getInstance().getCurrentUser() != null)
			refreshData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		CLog.i(TAG,"onActivityCreated");
		dao = new InviteMessgeDao(mActivity);
		adapter = new ChatAllHistoryAdapter(getActivity(), loadConversationsWithRecentChat);
		listView.setAdapter(adapter);
		// 设置item滑动delete的按钮被点击的监听事件
		adapter.setOnItemDeleteClickListener(new ChatAllHistoryAdapter.OnItemDeleteClickListener() {
			@Override
			public void onItemDeleteClick(View v, int pos) {
				deleteMessage(pos, false);
			}
		});
		// Runs only after dao and adapter exist, because newFriend reads the dao and the handler
		// notifies the adapter.
		refreshData();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	private void initView() {
		findView();
	}

	private void findView() {

		rl_newf = (RelativeLayout) mHeaderNewFriend.findViewById(R.id.rl_newf);
		tv_empty = (TextView) view.findViewById(R.id.tv_empty);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		listView = (ListView) view.findViewById(R.id.list_recent);

		// The height is measured while the header is still laid out normally; a top padding of
		// minus that height later collapses it to nothing. For example, a measured height of 120
		// gives a top padding of -120.
		mHeaderNewFriendHeight = ViewUtils.measureView(mHeaderNewFriend)[1];// 获取头部高度
		mHeaderNewFriend.setVisibility(View.GONE);
		mHeaderNewFriend.setPadding(0, (-1) * mHeaderNewFriendHeight, 0, 0);
		// The header is added before onActivityCreated sets the adapter, which older ListView
		// versions require.
		listView.addHeaderView(mHeaderNewFriend);

		mShowState.put(KEY_HEADER_CONTACTS, false);
		mShowState.put(KEY_HEADER_ADDFRIEND, false);
		mShowState.put(KEY_HEADER_NEWFRIEND, false);

		tv_notinumber = (TextView) mHeaderNewFriend.findViewById(R.id.tv_notinumber);
		rl_notired = (RelativeLayout) mHeaderNewFriend.findViewById(R.id.rl_notired);
		tv_time = (TextView) mHeaderNewFriend.findViewById(R.id.tv_time);
		tv_name = (TextView) mHeaderNewFriend.findViewById(R.id.tv_name);
		tv_unreadcount = (TextView) mHeaderNewFriend.findViewById(R.id.tv_unreadnum);
		tv_newfriend_message = (TextView) mHeaderNewFriend.findViewById(R.id.tv_newfriend_message);

		// Stays visible until RefreshHandler handles its first message.
		progressBar.setVisibility(View.VISIBLE);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list positions include the header row, so the header count is subtracted to
				// get the adapter index. With one header, a tap at position 1 opens adapter item
				// 0.
				EMConversation conversation = adapter.getItem(position - listView.getHeaderViewsCount());
				if (conversation != null) {
					String username = conversation.getUserName();
					if (username.equals(MyApplication.getInstance().getUserName()))
						SuperToastManager.makeText(getActivity(), "Can't_chat_with_yourself", Toast.LENGTH_LONG).show();
					else {
						// 进入聊天页面
						Intent intent = new Intent(getActivity(), ChatActivity.class);
						if (conversation.isGroup()) {
							// 群聊
							intent.putExtra("chatType", 2);
							intent.putExtra("groupId", username);
						} else {
							intent.putExtra("userId", username);
						}
						startActivity(intent);
					}
				}
			}
		});
	}

	/**
	 * Returns with nothing posted when no user is signed in. Otherwise it reloads msgs from the
	 * dao, counts the invites still in BEINVITEED status, and posts REFRESH_NEWFRIEND either from
	 * a worker thread (when there are messages) or directly (when there are none).
	 */
	private void newFriend() {
		if (MyApplication.getInstance().getCurrentUser() != null) {
			msgs.clear();
			msgs.addAll(dao.getMessagesList());
			newFriendCount = 0;
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED) {
					newFriendCount++;
				}
			}
			CLog.i(TAG, "-----------------------------------" + "newFriendCount =" + newFriendCount + "----------------------------------");
			if (!ListUtil.isEmpty(msgs)) {
				final Map<String, String> params = new HashMap<>();
				params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
				// Only the last message in the dao's list is used, both as the user whose details
				// are requested and as the source of the header's time and text.
				params.put("beiYongHuId", msgs.get(msgs.size() - 1).getFrom());
				final String lastFrom = msgs.get(msgs.size() - 1).getFrom();
				// Copied into final locals so the worker thread reads fixed values and does not
				// race with a later refresh that changes the fields.
				final int count = newFriendCount;
				// The network call runs off the main thread and the result is posted through
				// refreshHandler. On any exception nothing is posted, so the header keeps its
				// previous state.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							String uri = UrlConfig.MARKET_GATEWAY + "huoQuYongHuXiangQing";
							String result = FileUpload.post(uri, params, null);
							HuoQuYongHuXiangQingResult huoQuYongHuXiangQingResult = JSON.parseObject(result, HuoQuYongHuXiangQingResult.class);
							Message msg = new Message();
							msg.what = REFRESH_NEWFRIEND;
							msg.arg1 = count;
							String nicheng;
							// A code of "1" takes the nickname from the first result entry; any
							// other code falls back to the raw sender id lastFrom.
							if (huoQuYongHuXiangQingResult.getCode().equals("1"))
								nicheng = huoQuYongHuXiangQingResult.getList().get(0).getNiCheng();
							else
								nicheng = lastFrom;
							msg.obj = nicheng;
							refreshHandler.sendMessage(msg);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			} else {
				// An empty message list leaves newFriendCount at 0, so the handler takes its reset
				// branch and collapses the header.
				Message msg = new Message();
				msg.what = REFRESH_NEWFRIEND;
				msg.arg1 = newFriendCount;
				String nicheng = "";
				msg.obj = nicheng;
				refreshHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * The empty text is shown only when the invitation header is not visible and the conversation
	 * list is empty; otherwise it is hidden.
	 */
	private void showOrHideEmpty() {
		boolean newFiendOpen = false;
		boolean msgEmpty = false;
		if (mHeaderNewFriend.getVisibility() == View.VISIBLE) {
			newFiendOpen = true;
		}
		if (!ListUtil.isEmpty(loadConversationsWithRecentChat)) {
			msgEmpty = true;
		}

		if (!newFiendOpen && msgEmpty == false) {
			tv_empty.setVisibility(View.VISIBLE);
		} else {
			tv_empty.setVisibility(View.GONE);
		}
	}

	/**
	 * The key must be one of the three put in findView, because unboxing a missing entry throws.
	 * Repeated calls are no-ops while the state is already true.
	 */
	private void showHeader(String key, View view) {
		if (!mShowState.get(key)) {
			CLog.i(TAG, "显示header:" + key);
			view.setVisibility(View.VISIBLE);
			view.setPadding(0, 0, 0, 0);
			mShowState.put(key, true);
		}
	}

	/**
	 * The reverse of showHeader: it hides the view and applies a negative top padding of the given
	 * height, and only if the state is true.
	 */
	private void hideHeader(String key, View view, int height) {
		if (mShowState.get(key)) {
			CLog.i(TAG, "隐藏header:" + key);
			view.setVisibility(View.GONE);
			view.setPadding(0, (-1) * height, 0, 0);
			mShowState.put(key, false);
		}
	}

	private void shiFouYongYouQunHeHaoYou() {
		newFriend();
	}

	private void initUtils() {

	}

	private void controller() {
		rl_newf.setOnClickListener(this);
	}

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_newf:
			Intent intent_newf = new Intent(getActivity(), Activity_NewFriend.class);
			startActivity(intent_newf);
			// Resets the int "newf" in the "newf" preferences file to 0 when the invitations
			// screen is opened; commit writes the change synchronously.
			SharedPreferences sp = getActivity().getSharedPreferences("newf", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putInt("newf", 0);
			edit.commit();

			break;

		default:
			break;
		}
	}

	/**
	 * 获取会话列表
	 *
	 * @return
	 */
	private List<EMConversation> loadConversationsWithRecentChat() {
		// Returns an empty list if the chat SDK reports no login.
		List<EMConversation> list = new ArrayList<EMConversation>();
		// 获取所有会话
		if (HXSDKHelper.getInstance().isLogined()) {
			Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
			// 过滤掉messages size为0的会话
			List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
			String userids = "";
			String qunids = "";
			// A placeholder with time 0 for the conversation "123456789". It is replaced, and
			// inserted at the top, only if such a conversation with messages turns up in the loop.
			Pair<Long, EMConversation> systenMessage = new Pair<Long, EMConversation>(new Long("0"), EMChatManager
					.getInstance().getConversation("123456789", false));
			boolean hasSystemNotification = false;

			/**
			 * lastMsgTime，会话中消息的最新时间 加入到sortList当中
			 */
			synchronized (conversations) {
				for (EMConversation conversation : conversations.values()) {
					// Conversations without messages are skipped entirely, both from the list and
					// from the id strings.
					if (conversation.getAllMessages().size() != 0) {
						if (!conversation.getLastMessage().getUserName().equals("123456789")) {
							sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
						} else {
							systenMessage = new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation);
							hasSystemNotification = true;
						}

						if (!conversation.getLastMessage().getUserName().equals("123456789") && !conversation.getLastMessage().getUserName().equals("10003047")) {
							if (conversation.isGroup()) {
								qunids += conversation.getUserName() + ",";
							} else {
								userids += conversation.getUserName() + ",";
							}
						}
						if (conversation.getType().name() == EMMessage.ChatType.GroupChat.name()
								&& conversation.getAllMessages().get(0).toString().contains("邀请你加入了群聊")) {
							// For group chats whose first message contains that invitation phrase,
							// the digits extracted from the message text are treated as an extra
							// user id to look up.
							String userid = TextUtil.getNumbers(conversation.getAllMessages().get(0).toString());
							CLog.i(TAG, "--------------------------" + userid);
							// Ids are compared whole, so an id already in the list is not
							// appended again.
							if (!("," + userids).contains("," + userid + ",")) {
								// With userids "12,3," and userid "2", the check looks for ",2,"
								// in ",12,3,", fails, and appends, giving "12,3,2,".
								userids += userid + ",";
							}
						}
					}
				}
			}
			// After this prefix userids is never empty, so the trailing comma is always trimmed.
			// For example, "55," becomes "123456789,10003047,55". qunids stays empty when there
			// are no group conversations.
			userids = "123456789" + "," + "10003047" + "," + userids;
			if (!userids.isEmpty())
				userids = userids.substring(0, userids.length() - 1);
			if (!qunids.isEmpty())
				qunids = qunids.substring(0, qunids.length() - 1);

			// Fires the asynchronous user and group info requests; their results reach the adapter
			// later, independently of the list built here.
			getNameAndHeader(userids, qunids);
			/**
			 * 来完成对 list 的重新排序；最新收到的消息永远在最上边。
			 */
			try {
				sortConversationByLastChatTime(sortList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (hasSystemNotification) {
				// Pinned at index 0 after sorting, so it stays above newer conversations.
				sortList.add(0, systenMessage);
			}

			for (Pair<Long, EMConversation> sortItem : sortList) {
				list.add(sortItem.second);
			}

		}
		return list;
	}

	/**
	 * 根据最后一条消息的时间排序
	 */
	private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
		Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
			@Override
			public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

				// Orders by timestamp, newest first. For times 100 and 200, the 200 entry comes
				// first; equal times compare as 0.
				return con1.first.equals(con2.first) ? 0 : (con2.first > con1.first ? 1 : -1);
			}

		});
	}

	/**
	 * Looks up each contact's conversation by username and orders contacts by their last message
	 * time, newest first, using the same rule as the conversation sort.
	 */
	private void sortUserByLastChatTime(List<EMContact> contactList) {
		Collections.sort(contactList, new Comparator<EMContact>() {
			@Override
			public int compare(final EMContact user1, final EMContact user2) {
				EMConversation conversation1 = EMChatManager.getInstance().getConversation(user1.getUsername());
				EMConversation conversation2 = EMChatManager.getInstance().getConversation(user2.getUsername());

				EMMessage user2LastMessage = conversation2.getLastMessage();
				EMMessage user1LastMessage = conversation1.getLastMessage();
				return user2LastMessage.getMsgTime() == user1LastMessage.getMsgTime() ? 0
						: (user2LastMessage.getMsgTime() > user1LastMessage.getMsgTime() ? 1 : -1);
			}

		});
	}


	/**
	 * 刷新页面
	 */
	public void refreshData() {
		// Runs both refreshes; each checks for a current user and ends by posting its own message
		// to refreshHandler.
		shiFouYongYouQunHeHaoYou();
		refreshHistroyChat();
	}
	/**
	 * 刷新聊天历史
	 */
	public void refreshHistroyChat() {
		if(MyApplication.getInstance().getCurrentUser()!=null){
			loadConversationsWithRecentChat.clear();
			// Runs synchronously on the caller's thread, including the SDK iteration and sort;
			// only the view update is deferred through the handler.
			loadConversationsWithRecentChat.addAll(loadConversationsWithRecentChat());
			newChatCount=0;
			for (EMConversation emConversation : loadConversationsWithRecentChat) {
				newChatCount+=emConversation.getUnreadMsgCount();
			}
			CLog.i(TAG, "-----------------------------------"+"newChatCount ="+newChatCount+"----------------------------------");
			Message msg = new Message();
			msg.what = REFRESH_CHAT;
			msg.arg1 = newChatCount;
			refreshHandler.sendMessage(msg);
		}
	}
	/**
	 * 刷新页面
	 */
	private void refreshUnreadLabel(int totalUnRead) {
		// refresh fragment
		adapter.notifyDataSetChanged();
	}

	/**
	 * 删除会话
	 *
	 * @param position
	 * @param deleteMessage
	 */
	private void deleteMessage(int position, boolean deleteMessage) {
		// pos comes from the adapter's own swipe callback, so unlike the item click no header
		// offset is subtracted. The same index is then removed from the shared list.
		EMConversation tobeDeleteCons = adapter.getItem(position);
		// 删除此会话
		if (tobeDeleteCons != null) {
			// The third argument passes through whether stored messages are also deleted; the
			// swipe handler always passes false.
			EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(), deleteMessage);
			loadConversationsWithRecentChat.remove(position);
			// Any open swipe rows are closed before the refresh so no row stays in the deleted
			// state.
			adapter.closeAllItems();
			adapter.notifyDataSetChanged();
			newChatCount -= tobeDeleteCons.getUnreadMsgCount();
		}
	}


	private class RefreshHandler extends Handler{
		private FragmentMessage mFragment;
		public RefreshHandler(FragmentMessage fragment) {
			mFragment = fragment;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case REFRESH_CHAT:
				if (mFragment != null) {
					// Notifies the adapter of the list refilled by refreshHistroyChat, then hides
					// the spinner and lets showOrHideEmpty decide on the empty text.
					mFragment.adapter.notifyDataSetChanged();
				}
				progressBar.setVisibility(View.GONE);
				mFragment.progressBar.setVisibility(View.GONE);
				if(!ListUtil.isEmpty(loadConversationsWithRecentChat)){
					mFragment.tv_empty.setVisibility(View.GONE);
				}
				showOrHideEmpty();

				break;
			case REFRESH_NEWFRIEND:
				// Stores the posted count back on the fragment, so a later read of newFriendCount
				// matches what the header shows.
				mFragment.newFriendCount = msg.arg1;
				if (mFragment != null) {
                    if(mFragment.newFriendCount!=0){
                        // Uses the time of the last stored invite, the same message whose sender
                        // was looked up in newFriend.
                        mFragment.tv_time.setText("" + DateUtils.getTimestampString(new Date(mFragment.msgs.get(mFragment.msgs.size() - 1).getTime())));
                        CLog.i(TAG,mFragment.msgs.get(mFragment.msgs.size() - 1).getFrom() + msg.obj + "请求加为好友");
                        mFragment.tv_newfriend_message.setText(msg.obj + "请求加为好友");
                        mFragment.tv_unreadcount.setText("" + mFragment.newFriendCount);
                        mFragment.showHeader(KEY_HEADER_NEWFRIEND, mFragment.mHeaderNewFriend);
                        mFragment.tv_empty.setVisibility(View.GONE);
                        showOrHideEmpty();
                    }else{
                        // Resets the header texts to their no-request state before collapsing it
                        // with the height measured in findView.
                        mFragment.tv_time.setText("");
                        mFragment.tv_newfriend_message.setText("暂无好友请求");
                        mFragment.tv_unreadcount.setText("0");
                        mFragment.hideHeader(KEY_HEADER_NEWFRIEND, mFragment.mHeaderNewFriend, mFragment.mHeaderNewFriendHeight);
                        showOrHideEmpty();
                    }

				}
				progressBar.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Skips the call when both id strings are empty. Otherwise each non-empty comma-separated list
	 * starts its own request, and its callback passes user or group info to the adapter.
	 */
	public void getNameAndHeader(String userids, String qunids) {
		if (TextUtils.isEmpty(userids) && TextUtils.isEmpty(qunids)) {
			return;
		}
		if (!TextUtils.isEmpty(userids)) {
			model.huoQuYiZuYongHuXinXi(userids, quYiZuYongHuXinXiMCacheRequest);
		}
		if (!TextUtils.isEmpty(qunids)) {
			model.huoQuYiZuQunXinXi(qunids, huoQuYiZuQunXinXiMCacheRequest);
		}

	}
	/**
	 * Holds the fragment only through a SoftReference, so a completed group-info request does
	 * nothing once the fragment has been cleared. It parses the raw JSON as HuoQuQunXinXInResult.
	 */
	private  static final class HuoQuYiZuQunXinXiMCacheRequest extends MCacheRequest<BaseInfo> {

		private SoftReference<FragmentMessage> main;

		public HuoQuYiZuQunXinXiMCacheRequest(FragmentMessage main) {
			this.main = new SoftReference<FragmentMessage>(main);
		}

		@Override
		public BaseInfo processOriginDataFromServer(JsonData rawData) {

			return JSON.parseObject(rawData.toString(), HuoQuQunXinXInResult.class);
		}

		@Override
		public void onRequestSuccess(BaseInfo data) {
			// get() is checked before use because the referent can be cleared at any time.
			if (main.get() != null) {
				List<GroupInfo> groupsInfo = ((HuoQuQunXinXInResult) data).getList();
				main.get().adapter.setGroupsInfo(groupsInfo);
			}

		}

		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);

		}
	}
	/**
	 * The user-info counterpart of the group request. It parses the response as
	 * HuoQuYongHuXiangQingResult and passes its list to adapter.setUsersInfo, if the fragment is
	 * still reachable.
	 */
	private  static final class QuYiZuYongHuXinXiMCacheRequest extends MCacheRequest<BaseInfo> {

		private SoftReference<FragmentMessage> main;

		public QuYiZuYongHuXinXiMCacheRequest(FragmentMessage main) {
			this.main = new SoftReference<FragmentMessage>(main);
		}

		@Override
		public BaseInfo processOriginDataFromServer(JsonData rawData) {

			return JSON.parseObject(rawData.toString(), HuoQuYongHuXiangQingResult.class);
		}

		@Override
		public void onRequestSuccess(BaseInfo data) {
			if (main.get() != null) {
				main.get().adapter.setUsersInfo(((HuoQuYongHuXiangQingResult) data).getList());
			}
		}

		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);

		}
	}
}
