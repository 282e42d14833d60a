/*
 * Logs the app's current user into the Easemob chat SDK on each start and reports the outcome
 * three ways: the static LoginState, an EasemobEvent on the EventBus, and an optional
 * ResultReceiver taken from the start intent. After a successful login it stores credentials in
 * MyApplication, starts contact listening, updates the nickname, loads local groups and
 * conversations, and requests the friend list from the app server. That request's callback builds
 * a contact map keyed by user id plus three fixed entries, saves it to memory and UserDao, then
 * refreshes groups on a new thread. Helpers derive index header letters and order users by them.
 */
package com.lanvovex.marketresource.tv.parent.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.db.UserDao;
import com.lanvovex.marketresource.tv.parent.easemobutil.DemoHXSDKHelper;
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.entity.GoodFriendsListInfo;
import com.lanvovex.marketresource.tv.parent.entity.GroupInfo;
import com.lanvovex.marketresource.tv.parent.entity.HuoQuQunLieBiaoResult2;
import com.lanvovex.marketresource.tv.parent.entity.User;
import com.lanvovex.marketresource.tv.parent.event.EasemobEvent;
import com.lanvovex.marketresource.tv.parent.model.EasemobModel;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuanxinService extends Service {
	private static final String TAG = HuanxinService.class.getSimpleName();
	
	/**
	 * 用户登录状态
	 *
	 */
	public static enum RESULT{
		LoginSucceed,Logining,LoginFailed};
	
    /**
     * Shared static state: it starts as LoginFailed, is set to Logining on every start, and the
     * login callbacks resolve it to LoginSucceed or LoginFailed.
     */
    public static RESULT LoginState = RESULT.LoginFailed;
    public static final String LOGIN_RESULT = "LOGIN_RESULT";
    /**
     * Bundle key for the failure text sent with FAILED, holding either the exception's string or
     * the SDK error message.
     */
    public static final String MESSAGE = "MESSAGE";
    /**
     * Result codes sent to the ResultReceiver: SUCCEED with an empty bundle, FAILED with a MESSAGE
     * entry.
     */
    public static final int SUCCEED = 100;
    public static final int FAILED = 101;
	
    private HuanxinServiceBinder mBinder = new HuanxinServiceBinder();
    
    /**
     * Read by the login callbacks when they run, so a later start that replaces it redirects an
     * in-flight result; null means no result is sent.
     */
    private ResultReceiver receiver;
    
	/**
	 * Lets bound clients reach this instance directly, for example to call getMyGoodFriends.
	 */
	public class HuanxinServiceBinder extends Binder {
		public HuanxinService getService() {
			return HuanxinService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		CLog.i(TAG, "onCreate");
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent.getAction();
		CLog.i(TAG, "onStartCommand");
		
		 // The "OnActionListener" extra is optional; a missing extra leaves receiver null and only
		 // LoginState and the EventBus report the outcome.
		 receiver = (ResultReceiver)intent.getParcelableExtra("OnActionListener");
		 // Set before login begins; if there is no current user, loginHuanxin does nothing and the
		 // state stays Logining.
		 LoginState = RESULT.Logining;
		 loginHuanxin();
		 
		// With START_NOT_STICKY the system does not recreate a killed service with a null intent,
		// which getAction above would need.
		return START_NOT_STICKY;
	}
    
	private void loginHuanxin() {
    	
    	CLog.i(TAG, "*****************登陆环信*****************");
    	
    	// Without a current user no event is posted, no receiver result is sent, and LoginState is
    	// not resolved.
    	if(MyApplication.getInstance().getCurrentUser() != null ){


            // Final locals so the anonymous callback can use the id and nickname after this method
            // returns.
            final String userid =  MyApplication.getInstance().getCurrentUser().getYongHuId();
            final String nick = MyApplication.getInstance().getCurrentUser().getNiCheng();
            // The outcome arrives through the callback below; this method returns without waiting
            // for it.
            EMChatManager.getInstance().login(userid,"123456",new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                    	
                    	CLog.i(TAG, "*****************登陆环信onSuccess*****************");
                    	
                    	// Success is recorded before the follow-up steps; the catch below sets it
                    	// back to LoginFailed if any of them throws.
                    	LoginState = RESULT.LoginSucceed;
                    	
                        MyApplication.getInstance().setUserName(userid);
                        MyApplication.getInstance().setPassword("123456");
                        DemoHXSDKHelper.getInstance().listenForContacts(HuanxinService.this);

                        try {
                            // A false result is only logged and does not fail the login.
                            boolean success = EMChatManager.getInstance().updateCurrentUserNick(nick);
                            if (!success) {
                                Log.e("LoginActivity","update current user nick fail");
                            }
                            // 加载所有本地群和会话
                            EMGroupManager.getInstance().loadAllGroups();
                            EMChatManager.getInstance().loadAllConversations();
                            // 获取好友列表
                            getMyGoodFriends();
                            // Subscribers hear of success before the receiver gets SUCCEED.
                            EventBus.getDefault().post(new EasemobEvent(true));
                            
                            if(receiver != null)
                            {
                            	 Bundle bundle = new Bundle();
                            	 
                            	 receiver.send(SUCCEED, bundle);      //  这里 成功了
                            }
                            
                            // A bound client still keeps the service alive after this stop
                            // request.
                            stopSelf();
                            

                        } catch (Exception e) {
                        	// An exception in any follow-up step reports the whole login as failed
                        	// to LoginState, subscribers and the receiver, even though the SDK
                        	// login itself succeeded.
                        	LoginState = RESULT.LoginFailed;
                        	
                        	 e.printStackTrace();
                        	 
                        	CLog.i(TAG, "*****************登陆环信Exception*****************");
                        	 EventBus.getDefault().post(new EasemobEvent(false));
                        	
                        	  if(receiver != null)
                              {
                              	 Bundle bundle = new Bundle();
                              	 bundle.putSerializable(MESSAGE, e.toString());
                              	 receiver.send(FAILED, bundle);
                            
                              }
                            
                            
                            return;
                        }

                    }
                    @Override
                    public void onProgress(int progress, String status) {
                    	CLog.i(TAG, "*****************登陆环信onProgress*****************");

                    }

                    @Override
                    public void onError(int code, String message) {
                    
                    	CLog.i(TAG, "*****************登陆环信onError*****************");
                    	 EventBus.getDefault().post(new EasemobEvent(false));
                    	// The event is posted before this assignment, so a subscriber reading
                    	// LoginState while handling it may still see Logining.
                    	LoginState = RESULT.LoginFailed;
                    	
                    	if(receiver != null)
                      	   {
                      	Bundle bundle = new Bundle();
                      	// Only the SDK's message text is forwarded; the error code is not
                      	// included.
                      	bundle.putSerializable(MESSAGE, message);
                      	receiver.send(FAILED, bundle);   // 这里 失败了
                      
                      	   }
                    }
            });
    	}
	}

	
	
	
	///好友列表
	public void getMyGoodFriends() {
		
		// Filled only inside the success callback, where it is cleared and then refilled from the
		// server list.
		final List<User> contactUserList= new ArrayList<User>();
		EasemobModel easemobModel = new EasemobModel(1);
		easemobModel.huoQuHaoYouLieBiao(new MCacheRequest<BaseInfo>() {
			@Override
			public BaseInfo processOriginDataFromServer(JsonData rawData) {
				// Parses the raw JSON as GoodFriendsListInfo; onRequestSuccess casts the data back
				// to that type.
				GoodFriendsListInfo result = JSON.parseObject(
						rawData.toString(), GoodFriendsListInfo.class);
				return result;
			}

			@Override
			public void onRequestFail(FailData failData) {
				super.onRequestFail(failData);
			}

			@Override
			public void onRequestSuccess(BaseInfo data) {  

                    contactUserList.clear();
                    contactUserList.addAll(((GoodFriendsListInfo) data).getList());

                    try {
                        // An exception from contact processing is printed and dropped; it does not
                        // change LoginState or reach the receiver.
                        processContactsAndGroups(contactUserList);
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
			}
		});

	}

    ///群列表
	private void huoQuQunLieBiao() {
		EasemobModel easemobModel = new EasemobModel(1);
		final List<GroupInfo> grouplist = new ArrayList<GroupInfo>();
		easemobModel.huoQuQunLieBiao(new MCacheRequest<BaseInfo>() {

			@Override
			public BaseInfo processOriginDataFromServer(JsonData rawData) {
				HuoQuQunLieBiaoResult2 result = JSON.parseObject(
						rawData.toString(), HuoQuQunLieBiaoResult2.class);
				return result;
			}

			@Override
			public void onRequestSuccess(BaseInfo data) {

				// Only a code of "1" counts as success; any other code leaves grouplist empty.
				if (data.getCode().equals("1")) {
					for (GroupInfo gobj : ((HuoQuQunLieBiaoResult2) data)
							.getList()) {

						// Each server group is mapped onto the SDK-style fields: its qun id
						// becomes both username and group id, its mingcheng becomes the group
						// name, and it is marked private, closed to invites and not members-only.
						gobj.setUsername(gobj.getQunId());
						gobj.setPublic(false);
						gobj.setAllowInvites(false);

						gobj.setGroupId(gobj.getQunId());
						gobj.setGroupName(gobj.getMingCheng());
						gobj.setMembersOnly(false);
						gobj.setTouXiang(gobj.getTouXiang());
					}
					grouplist.addAll(((HuoQuQunLieBiaoResult2) data).getList());
				}

			}

			@Override
			public void onRequestFail(FailData failData) {

			}
		});
	}

	/**
	 * 整理好友列表并加入固定条目，存入内存和db
	 * @param contactUserList
	 * @throws com.easemob.exceptions.EaseMobException
     */
	private void processContactsAndGroups(List<User> contactUserList) throws EaseMobException {

		try {
			// The SDK contact names are fetched only to log their count; a failure is printed and
			// processing continues with the server list.
			List<String> usernames = EMContactManager.getInstance()
					.getContactUserNames();
			EMLog.d("roster", "contacts size: " + usernames.size());
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		Map<String, User> userlist = new HashMap<String, User>();
		for (User user : contactUserList) {

			// The user id serves as both username and map key, so for duplicate ids only the last
			// friend is kept.
			user.setUsername(user.getYongHuId());
			// The remark name is only compared with "item_new_friends"; the header letter itself
			// comes from the nick, or the user id when the nick is empty.
			setUserHearder(user.getBeiZhuMing(), user);
			userlist.put(user.getYongHuId(), user);
		}

		// 添加user"申请与通知"
		User newFriends = new User();
		// Fixed entries use the keys item_new_friends, item_groups and item_chatroom and are added
		// after the friends, so a friend with one of these ids would be replaced.
		newFriends.setUsername("item_new_friends");
		String strChat = getString(R.string.Application_and_notify);
		newFriends.setNick(strChat);
		newFriends.setBeiZhuMing(strChat);

		userlist.put("item_new_friends", newFriends);
		// 添加"群聊"
		User groupUser = new User();
		String strGroup = getString(R.string.group_chat);
		groupUser.setUsername("item_groups");
		groupUser.setNick(strGroup);
		// The group-chat and chat-room entries get an empty header, which PinyinComparator orders
		// before any non-empty header.
		groupUser.setHeader("");
		groupUser.setBeiZhuMing(strGroup);

		userlist.put("item_groups", groupUser);

		// 添加"聊天室"

		User chatRoomItem = new User();
		String strChatRoom = getString(R.string.chat_room);
		chatRoomItem.setUsername("item_chatroom");
		chatRoomItem.setNick(strChatRoom);
		chatRoomItem.setHeader("");
		chatRoomItem.setBeiZhuMing(strChatRoom);

		userlist.put("item_chatroom", chatRoomItem);

		// 存入内存
		MyApplication.getInstance().setContactList(userlist);

        System.out.println("----------------"+userlist.values().toString());

		// 存入db
		UserDao dao = new UserDao(HuanxinService.this);
		// The database receives the same users as memory, including the three fixed entries.
		List<User> users = new ArrayList<User>(userlist.values());
		dao.saveContactList(users);

        // 获取群聊列表(群聊里只有groupid和groupname等简单信息，不包含members),sdk会把群组存入到内存和db中
		CLog.i(TAG, "获取群聊列表(群聊里只有groupid和groupname等简单信息，不包含members),sdk会把群组存入到内存和db中");

		// Runs on its own thread so this callback returns without waiting; a failure is only
		// printed.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					EMGroupManager.getInstance().getGroupsFromServer();
				} catch (EaseMobException e) {
					e.printStackTrace();
				}

			}
		}).start();

	}



	/**
	 * 获取好友列表
	 */
	private void getContactUserNames() {
		List<String> usernames = null;
		try {
			usernames = EMContactManager.getInstance().getContactUserNames();

			if (usernames != null && usernames.size() > 0) {
				// Joins the names with "-", then removes the markers but not their separators: [a,
				// item_groups, b] becomes "a-item_groups-b" and then "a--b".
				String totaluser = usernames.get(0);
				for (int i = 1; i < usernames.size(); i++) {
					totaluser += "-" + usernames.get(i);
				}

				totaluser = totaluser.replace("item_new_friends", "")
						.replace("item_groups", "");
				Log.i("totaluser---->>>>>", totaluser);
			}

		} catch (EaseMobException e) {

			e.printStackTrace();
		}

	}

	
	protected void setUserHearder(String username, User user) {
		String headerName = null;
		// The nick is used when it is non-empty, otherwise the username, so nick "Tom" gives
		// header "T".
		if (!TextUtils.isEmpty(user.getNick())) {
			headerName = user.getNick();
		} else {
			headerName = user.getUsername();
		}
		if ("item_new_friends".equals(username)) {
			user.setHeader("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			user.setHeader("#");
		} else {
			// Converts the first character with HanziToPinyin and takes the uppercased first
			// letter of the first token's target as the header.
			user.setHeader(HanziToPinyin.getInstance()
					.get(headerName.substring(0, 1)).get(0).target.substring(0,
					1).toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			// Any first letter outside a to z after lowercasing, such as punctuation, falls back
			// to "#".
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
	}
	
	
	public String getStringById(int id)
	{
		 return getResources().getString(id);
	}

	/**
	 * Orders users by the first character of their header: empty or blank headers come first, and
	 * the rest compare by their uppercased first character, so "b" against "A" compares "B" with
	 * "A" and returns a positive number.
	 */
	@SuppressLint("DefaultLocale")
	public class PinyinComparator implements Comparator<User> {

		@Override
		@SuppressLint("DefaultLocale")
		public int compare(User o1, User o2) {
			String py1 = o1.getHeader();
			String py2 = o2.getHeader();
			// 判断是否为空""
			if (isEmpty(py1) && isEmpty(py2))
				return 0;
			if (isEmpty(py1))
				return -1;
			if (isEmpty(py2))
				return 1;
			String str1 = "";
			String str2 = "";
			try {
				str1 = o1.getHeader().toUpperCase().substring(0, 1);
				str2 = o2.getHeader().toUpperCase().substring(0, 1);
			} catch (Exception e) {
				System.out.println("某个str为\" \" 空");
			}
			// Only first characters are compared, so "Ab" and "Az" tie at 0.
			return str1.compareTo(str2);
		}

		private boolean isEmpty(String str) {
			// A string of whitespace counts as empty.
			return str == null || "".equals(str.trim());
		}

	}

}
