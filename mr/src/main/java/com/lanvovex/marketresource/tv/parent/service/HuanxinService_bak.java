/*
 * Logs the current application user into the Easemob chat SDK, then loads that user's friends and
 * groups from the app's backend. When login succeeds it updates the SDK nickname, notifies the
 * OnActionListener, loads local groups and conversations, and starts the friend and group
 * requests. The friend result goes through processContactsAndGroups, which gives each contact an
 * index header and adds three fixed list entries. It then stores the map in MyApplication and the
 * database, and pulls groups from the SDK server on a background thread. Callers bind through
 * HuanxinServiceBinder and should set the listener before calling loginHuanxin if they want
 * callbacks.
 */
package com.lanvovex.marketresource.tv.parent.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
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
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.entity.GoodFriendsListInfo;
import com.lanvovex.marketresource.tv.parent.entity.GroupInfo;
import com.lanvovex.marketresource.tv.parent.entity.HuoQuQunLieBiaoResult2;
import com.lanvovex.marketresource.tv.parent.entity.User;
import com.lanvovex.marketresource.tv.parent.model.EasemobModel;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuanxinService_bak extends Service {

    private final static String TAG = HuanxinService_bak.class.getSimpleName();

    /**
     * One binder instance is handed to every bound client; it exposes this service object itself.
     */
    private HuanxinServiceBinder mBinder = new HuanxinServiceBinder();

    /**
     * Optional callback, checked for null before each use; it is set through setOnActionListener.
     */
    private OnActionListener mOnActionListener;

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

        intent.getAction();
        CLog.i(TAG, "onStartCommand");

        // With START_NOT_STICKY the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    /**
     * The user id from MyApplication's current user doubles as the SDK user name; the login is
     * asynchronous and the result arrives in the EMCallBack below.
     */
    public void loginHuanxin() {
        CLog.i(TAG, "*****************登陆环信*****************");
        final String userid = MyApplication.getInstance().getCurrentUser().getYongHuId();
        final String nick = MyApplication.getInstance().getCurrentUser().getNiCheng();
        EMChatManager.getInstance().login(userid, "123456", new EMCallBack() {

            @Override
            public void onSuccess() {

                MyApplication.getInstance();
                // The credentials are kept in MyApplication only after the SDK accepts them.
                MyApplication.getInstance().setUserName(userid);
                MyApplication.getInstance().setPassword("123456");
                try {
                    // ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
                    // ** manually load all local groups and
                    // conversations in case we are auto login

                    final boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(nick);
                    // A failed nickname update is only logged; the login flow continues.
                    if (!updatenick) {
                        Log.e("LoginActivity", "update current user nick fail");
                    }

                    // The listener hears about success before local groups and conversations are
                    // loaded and before the backend requests start.
                    if (mOnActionListener != null) {
                        mOnActionListener.onResult();
                    }
                    // **从本地加载群组
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();

                    // 获取好友列表
                    getMyGoodFriends();

                    // 获取群列表
                    huoQuQunLieBiao();
                    // stopSelf runs as soon as both requests have been issued, not after their
                    // callbacks complete.
                    stopSelf();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    CLog.i(TAG, "*****************登陆环信Exception*****************");
                    if (mOnActionListener != null) {
                        mOnActionListener.onError(e);
                    }
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                CLog.i(TAG, "*****************登陆环信onProgress*****************");
            }

            @Override
            public void onError(final int code, final String message) {
                // An SDK login error reaches the listener through onResult, the same call used on
                // success; the code and message are not passed on.
                CLog.i(TAG, "*****************登陆环信onError*****************");
                if (mOnActionListener != null) {
                    mOnActionListener.onResult();
                }
            }
        });
    }

    /**
     * 获取好友列表
     */
    public void getMyGoodFriends() {
        // Created per call and captured by the callback, which clears and refills it with the
        // server list.
        final List<User> contactUserList = new ArrayList<User>();
        EasemobModel easemobModel = new EasemobModel(1);
        easemobModel.huoQuHaoYouLieBiao(new MCacheRequest<BaseInfo>() {

            @Override
            public BaseInfo processOriginDataFromServer(JsonData rawData) {
                // The raw JSON is mapped to GoodFriendsListInfo; onRequestSuccess relies on this
                // when it casts the BaseInfo back.
                return JSON.parseObject(rawData.toString(), GoodFriendsListInfo.class);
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
                    processContactsAndGroups(contactUserList);
                }
                catch (EaseMobException e) {
                    // A contact-manager failure is only printed, so the contact list in memory and
                    // the database stays unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取群列表
     */
    private void huoQuQunLieBiao() {
        // Fetches the group list and maps server fields onto the group fields: qunId becomes both
        // username and groupId, and mingCheng becomes groupName. Every group is marked non-public,
        // with invites disallowed and not members-only.
        EasemobModel easemobModel = new EasemobModel(1);
        final List<GroupInfo> grouplist = new ArrayList<GroupInfo>();
        easemobModel.huoQuQunLieBiao(new MCacheRequest<BaseInfo>() {

            @Override
            public BaseInfo processOriginDataFromServer(JsonData rawData) {
                return JSON.parseObject(rawData.toString(), HuoQuQunLieBiaoResult2.class);
            }

            @Override
            public void onRequestSuccess(BaseInfo data) {
                // Only code "1" is processed; any other code leaves the list untouched.
                if (data.getCode().equals("1")) {
                    for (GroupInfo info : ((HuoQuQunLieBiaoResult2) data).getList()) {
                        info.setUsername(info.getQunId());
                        info.setPublic(false);
                        info.setAllowInvites(false);
                        info.setGroupId(info.getQunId());
                        info.setGroupName(info.getMingCheng());
                        info.setMembersOnly(false);
                        info.setTouXiang(info.getTouXiang());
                    }
                    grouplist.addAll(((HuoQuQunLieBiaoResult2) data).getList());
                }
            }

            @Override
            public void onRequestFail(FailData failData) {

            }
        });
    }

    private void processContactsAndGroups(List<User> contactUserList) throws EaseMobException {
        // Only the size of the SDK contact list is used, for the log line.
        List<String> usernames = EMContactManager.getInstance().getContactUserNames();
        EMLog.d("roster", "contacts size: " + usernames.size());
        Map<String, User> userlist = new HashMap<String, User>();

        for (User user : contactUserList) {
            user.setUsername(user.getYongHuId());
            // The remark name is passed as the username argument, so it only decides the
            // "item_new_friends" case; the header letter itself comes from the nick or the
            // username.
            setUserHearder(user.getBeiZhuMing(), user);
            // Keyed by user id, so duplicate ids keep the last entry.
            userlist.put(user.getYongHuId(), user);
        }
        // 添加user"申请与通知"
        User newFriends = new User();
        newFriends.setUsername("item_new_friends");
        String strChat = getString(R.string.Application_and_notify);
        newFriends.setNick(strChat);
        newFriends.setBeiZhuMing(strChat);
        // The fixed entries are put after the friends, so a friend whose id equals one of these
        // keys is replaced.
        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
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
        System.out.println("----------------" + userlist.values().toString());
        // 存入db
        UserDao dao = new UserDao(this);
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);

        CLog.i(TAG, "获取群聊列表(群聊里只有groupid和groupname等简单信息，不包含members),sdk会把群组存入到内存和db中");

        // getGroupsFromServer does network work, so it runs on its own thread; its failure is only
        // printed.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // 从服务器获取群组
                try {
                    EMGroupManager.getInstance().getGroupsFromServer();
                }
                catch (EaseMobException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * Joins the SDK contact names with "-" and strips the two marker names for logging. For
     * example, ["a","item_groups","b"] becomes "a-item_groups-b" and then "a--b".
     */
    private void getContactUserNames() {
        try {
            String totaluser = "";
            List<String> usernames = EMContactManager.getInstance().getContactUserNames();
            if (null != usernames && usernames.size() > 0) {
                totaluser = usernames.get(0);
                for (int i = 1; i < usernames.size(); i++) {
                    String name = usernames.get(i);
                    totaluser = totaluser + "-" + name;
                }
                totaluser = totaluser.replace("item_new_friends", "").replace("item_groups", "");
                Log.i("totaluser---->>>>>", totaluser);
            }

        }
        catch (EaseMobException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * 设置hearder属性，方便通讯中对联系人按header分类显示，以及通过右侧ABCD...字母栏快速定位联系人
     */
    protected void setUserHearder(String username, User user) {
        String headerName = null;
        if (!TextUtils.isEmpty(user.getNick())) {
            headerName = user.getNick();
        }
        else {
            headerName = user.getUsername();
        }
        if ("item_new_friends".equals(username)) {
            user.setHeader("");
        }
        else if (Character.isDigit(headerName.charAt(0))) {
            user.setHeader("#");
        }
        else {
            user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
            // The pinyin result is checked again because a non-Chinese first character can yield a
            // target that is not a Latin letter.
            char header = user.getHeader().toLowerCase().charAt(0);
            if (header < 'a' || header > 'z') {
                user.setHeader("#");
            }
        }
    }

    /**
     * 根据id从values里面取String
     */
    public String getStringById(int id) {
        // Resolves a string resource id through this service's resources.
        return getResources().getString(id);
    }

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
            // If extracting a first letter fails, both strings stay "" and the pair compares
            // equal.
            try {
                str1 = o1.getHeader().toUpperCase().substring(0, 1);
                str2 = o2.getHeader().toUpperCase().substring(0, 1);
            }
            catch (Exception e) {
                System.out.println("某个str为\" \" 空");
            }
            return str1.compareTo(str2);
        }

        private boolean isEmpty(String str) {
            return str == null || "".equals(str.trim());
        }

    }

    /**
     * Because the binder returns the outer instance, a bound caller can call loginHuanxin and
     * setOnActionListener directly.
     */
    public class HuanxinServiceBinder extends Binder {
        public HuanxinService_bak getService() {
            return HuanxinService_bak.this;
        }
    }

    /**
     * onResult fires on a successful login and on an SDK login error; onError fires only for an
     * exception thrown after the login succeeds.
     */
    public interface OnActionListener {
        public void onResult();

        public void onError(Exception e);
    }

    public OnActionListener getOnActionListener() {
        return mOnActionListener;
    }

    public void setOnActionListener(OnActionListener mOnActionListener) {
        this.mOnActionListener = mOnActionListener;
    }
}
