/*
 * Shows the signed-in user's recent chat conversations and a summary of pending friend
 * invitations, and reloads both on resume and on pull-to-refresh. refreshHistroyChat rebuilds the
 * shared conversation list from EMChatManager, pins one conversation first and sorts the rest
 * newest first, then asks EasemobModel for user and group details through two cache requests whose
 * callbacks pass the results to the adapter. newFriend counts pending invitations from
 * InviteMessgeDao and fetches the latest sender's nickname on a worker thread. Both paths end by
 * posting a message to RefreshHandler, which updates the list and the labels on the handler's
 * thread. initView must run before onActivityCreated, because the adapter wraps the list that
 * initView creates.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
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
import com.lanvovex.marketresource.tv.parent.entity.UserInfo;
import com.lanvovex.marketresource.tv.parent.model.EasemobModel;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;
import com.lanvovex.marketresource.tv.parent.util.FileUpload;
import com.lanvovex.marketresource.tv.parent.util.ListUtil;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.TextUtil;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshBase;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshScrollView;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class FragmentMessage_bak extends Fragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener {
    private ListView listView;
    public RelativeLayout rl_newf;
    public RelativeLayout rl_notired;
    public TextView tv_notinumber;
    private View view;
    private ChatAllHistoryAdapter adapter;

    //第一组控件
    public RelativeLayout errorItem;
    public TextView errorText;
    private PullToRefreshScrollView scrollView;

    private LinearLayout rl_contacts;

    /**
     * Set by onHiddenChanged; MyHandler reloads the chat list only while this is false.
     */
    private boolean hidden;
    private InputMethodManager inputMethodManager;
    /**
     * The one list instance the adapter shows; refreshHistroyChat clears and refills it in place
     * and deleteMessage removes from it, so the adapter only needs notifyDataSetChanged after each
     * change.
     */
    List<EMConversation> loadConversationsWithRecentChat;
    Activity mActivity;
    private InviteMessgeDao dao;
    /**
     * Built when the fragment is constructed, so it binds to that thread's looper; every adapter
     * and label update from refreshHistroyChat and newFriend reaches the views through it.
     */
    RefreshHandler refreshHandler = new RefreshHandler(this);
    /**
     * Invitation messages reloaded on each newFriend call; the last entry is treated as the
     * latest, and its sender and time are the ones displayed.
     */
    private List<InviteMessage> msgs = new ArrayList<InviteMessage>();
    private static final String TAG = "FragmentMessage";

    /**
     * Values for Message.what; RefreshHandler switches on them to choose between refreshing the
     * list and refreshing the new-friend labels.
     */
    private static final int REFRESH_CHAT = 0X10; //刷新消息
    private static final int REFRESH_NEWFRIEND = 0X20; //刷新新朋友
    private TextView tv_time;
    private TextView tv_name;
    private TextView tv_unreadcount;
    private TextView tv_newfriend_message;
    /**
     * Sum of unread counts over all listed conversations, recomputed from zero on every
     * refreshHistroyChat.
     */
    private int newChatCount;
    /**
     * Count of invitations in BEINVITEED status; RefreshHandler overwrites it with the arg1 of
     * each REFRESH_NEWFRIEND message.
     */
    private int newFriendCount;
    EasemobModel model;
    /**
     * Both request objects keep a back reference to this fragment so their success callbacks can
     * reach the adapter.
     */
    QuYiZuYongHuXinXiMCacheRequest quYiZuYongHuXinXiMCacheRequest;
    HuoQuYiZuQunXinXiMCacheRequest huoQuYiZuQunXinXiMCacheRequest;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView finds rl_contacts and rl_newf, which controller then wires
        // to onClick, and it creates the list the adapter is later built on.
        view = inflater.inflate(R.layout.fragment_message_bak, container, false);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        initView();
        initUtils();
        controller();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Kept so onActivityCreated can build the DAO from the attached activity.
        mActivity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CLog.i(TAG, "onActivityCreated");
        // Replaces the DAO created in initView with one built from the activity stored in
        // onAttach.
        dao = new InviteMessgeDao(mActivity);
        // The adapter wraps the same list object that refreshHistroyChat refills, so the two must
        // stay one instance.
        adapter = new ChatAllHistoryAdapter(getActivity(), loadConversationsWithRecentChat);
        listView.setAdapter(adapter);

        adapter.setOnItemDeleteClickListener(new ChatAllHistoryAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                // Passes false as the SDK's deleteMessage flag for this conversation.
                deleteMessage(position, false);
            }
        });
        // First load of the conversation list, done only once the adapter exists, because
        // refreshHistroyChat ends in a REFRESH_CHAT message that calls notifyDataSetChanged on it.
        refreshData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {

        // RefreshHandler's REFRESH_CHAT case calls onRefreshComplete, which ends the
        // pull-to-refresh gesture started here.
        refreshHistroyChat();
    }

    private void initView() {
        model = new EasemobModel(1);
        quYiZuYongHuXinXiMCacheRequest = new QuYiZuYongHuXinXiMCacheRequest(this);
        huoQuYiZuQunXinXiMCacheRequest = new HuoQuYiZuQunXinXiMCacheRequest(this);
        errorItem = (RelativeLayout) view.findViewById(R.id.rl_error_item);
        errorItem.setVisibility(View.GONE);
        errorText = (TextView) errorItem.findViewById(R.id.tv_connect_errormsg);
        listView = (ListView) view.findViewById(R.id.list);
        tv_notinumber = (TextView) view.findViewById(R.id.tv_notinumber);

        rl_notired = (RelativeLayout) view.findViewById(R.id.rl_notired);
        rl_notired = (RelativeLayout) view.findViewById(R.id.rl_notired);

        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_unreadcount = (TextView) view.findViewById(R.id.tv_unreadnum);
        tv_newfriend_message = (TextView) view.findViewById(R.id.tv_newfriend_message);
        scrollView = (PullToRefreshScrollView) view.findViewById(com.easycamera.R.id.scrollView);
        scrollView.setOnRefreshListener(this);
        // Must be set before newFriend below, which reads invitations from this DAO.
        dao = new InviteMessgeDao(getActivity());

        // Runs before adapter creation; it only posts REFRESH_NEWFRIEND, whose handler touches the
        // text views and msgs, not the adapter.
        newFriend();
        rl_contacts = (LinearLayout) view.findViewById(R.id.rl_contacts);
        rl_newf = (RelativeLayout) view.findViewById(R.id.rl_newf);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chatting with one's own account is refused with a toast; a group conversation
                // opens ChatActivity with chatType 2 and groupId, and any other conversation opens
                // it with userId.
                EMConversation conversation = adapter.getItem(position);
                String username = conversation.getUserName();
                if (username.equals(MyApplication.getInstance().getUserName()))
                    SuperToastManager.makeText(getActivity(), "Can't_chat_with_yourself", Toast.LENGTH_LONG).show();
                else {
                    // 进入聊天页面
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    if (conversation.isGroup()) {
                        // it is group chat
                        intent.putExtra("chatType", 2);
                        intent.putExtra("groupId", username);
                    } else {
                        // it is single chat
                        intent.putExtra("userId", username);
                    }
                    startActivity(intent);
                }

            }

        });

        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the soft keyboard on any touch of the list when the window's soft input
                // mode is not SOFT_INPUT_STATE_HIDDEN and a view has focus; returning false leaves
                // scrolling and item clicks to the list.
                if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        && getActivity().getCurrentFocus() != null)
                    inputMethodManager.hideSoftInputFromWindow(getActivity()
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });
        // Created last in initView; onActivityCreated relies on it being non-null when it builds
        // the adapter.
        loadConversationsWithRecentChat = new ArrayList<EMConversation>();
    }

    public void refreshData() {
        refreshHistroyChat();
    }


    /**
     * Does nothing without a current user. Otherwise it reloads msgs and counts BEINVITEED
     * entries, e.g. three invitations with two still BEINVITEED give newFriendCount 2, and then
     * posts REFRESH_NEWFRIEND either from a worker thread (when msgs is non-empty) or directly.
     */
    public void newFriend() {
        if (MyApplication.getInstance().getCurrentUser() != null) {
            msgs.clear();
            msgs.addAll(dao.getMessagesList());
            //获取新朋友个数
            newFriendCount = 0;
            for (InviteMessage msg : msgs) {
                if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED) {
                    newFriendCount += 1;
                }
            }

            CLog.i(TAG, "-----------------------------------newFriendCount =" + newFriendCount + "----------------------------------");
            if (!ListUtil.isEmpty(msgs)) {
                //更新最近一条邀请信息
                Map<String, String> params = new HashMap<String, String>();
                params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
                // The sender of the last invitation in the list is the one whose details are
                // requested and whose name is shown.
                final String lastFrom = msgs.get(msgs.size() - 1).getFrom();
                // Copied into a local so the message carries the count computed by this call,
                // whatever the field holds when the thread finishes.
                final int count = newFriendCount;
                params.put("beiYongHuId", lastFrom);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on a worker thread because it is a blocking network call. On
                            // IOException or an unparsable body nothing is posted, and the
                            // new-friend labels keep their previous text.
                            String post = FileUpload.post(UrlConfig.MARKET_GATEWAY + "huoQuYongHuXiangQing", params, null);
                            HuoQuYongHuXiangQingResult result = JSON.parseObject(post, HuoQuYongHuXiangQingResult.class);
                            Message msg = new Message();
                            msg.what = REFRESH_NEWFRIEND;
                            msg.arg1 = count;
                            String nicheng;
                            // Code "1" with a non-empty user list uses the nickname of the first
                            // returned user. Otherwise it falls back to the raw sender id.
                            if (result != null && "1".equals(result.getCode()) && !ListUtil.isEmpty(result.getList())) {
                                nicheng = result.getList().get(0).getNiCheng();
                            } else {
                                nicheng = lastFrom;
                            }
                            msg.obj = nicheng;
                            refreshHandler.sendMessage(msg);
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                // With no invitations the count is 0 and the name empty, so RefreshHandler takes
                // its zero branch and shows the no-request text.
                Message msg = new Message();
                msg.what = REFRESH_NEWFRIEND;
                msg.arg1 = newFriendCount;
                String nicheng="";
                msg.obj = nicheng;
                refreshHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Posts notifyDataSetChanged to the UI thread so it can be called from other threads; if the
     * fragment is detached, getActivity() returns null and the resulting exception is caught and
     * printed.
     */
    public void refresh() {
        try {
            // 可能会在子线程中调到这方法
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    adapter.notifyDataSetChanged();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initUtils() {

    }

    private void controller() {


        rl_contacts.setOnClickListener(this);
        rl_newf.setOnClickListener(this);
    }


    /**
     * Only rl_newf has a case here; it opens Activity_NewFriend and resets the "newf" counter in
     * the "newf" preferences to 0, and commit writes it synchronously.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_newf:
                Intent intent_newf = new Intent(getActivity(),
                        Activity_NewFriend.class);
                startActivity(intent_newf);
                SharedPreferences sp = getActivity().getSharedPreferences("newf", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt("newf", 0);
                edit.commit();
                break;
        }

    }

    /**
     * Builds the display order and, as a side effect, starts the user and group detail requests.
     * Conversations with no messages are skipped, the one whose last message comes from 123456789
     * is held apart, and the rest are sorted newest first. Ids are gathered into comma-separated
     * strings, leaving out 123456789 and 10003047, and groups go into qunids.
     */
    private List<EMConversation> loadConversationsWithRecentChat() {
        // 获取所有会话，包括陌生人
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        // 过滤掉messages size为0的conversation
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        String userids = "";
        String qunids = "";
        // Default pair with time 0; it is inserted at index 0 after sorting, so the returned list
        // always starts with this entry whether or not the loop below replaced it.
        Pair<Long, EMConversation> systenMessage = new Pair<Long, EMConversation>(new Long("0"), EMChatManager.getInstance().getConversation("123456789", false));
        // Hashtable methods lock on the table itself, so holding its monitor keeps other Hashtable
        // calls from changing it while the values are iterated.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // 只加入有聊天记录 的对话
                if (conversation.getAllMessages().size() != 0) {
                    // 系统会话单独保存，排序后放在最前
                    if (!conversation.getLastMessage().getUserName().equals("123456789")) {
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                    } else {
                        systenMessage = new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation);
                    }
                    if (!conversation.getLastMessage().getUserName().equals("123456789") && !conversation.getLastMessage().getUserName().equals("10003047")) {
                        if (conversation.isGroup()) {
                            qunids = qunids + conversation.getUserName() + ",";
                        } else {
                            userids = userids + conversation.getUserName() + ",";
                        }
                    }
                    //邀请系统
                    if (conversation.getType().name() == EMMessage.ChatType.GroupChat.name() && conversation.getAllMessages().get(0).toString().contains("邀请你加入了群聊")) {
                        String userid = TextUtil.getNumbers(conversation.getAllMessages().get(0).toString());
                        CLog.i(TAG, "--------------------------" + userid);
                        if (!userids.contains(userid)) {
                            userids = userids + userid + ",";
                        }
                    }

                }
            }
        }
        // Example: one single chat with user a and one group g give userids
        // "123456789,10003047,a," and qunids "g,", trimmed below to "123456789,10003047,a" and
        // "g".
        userids = "123456789,10003047," + userids;
        if (!userids.isEmpty()) {
            // With the prefix above userids is never empty, so this always drops the trailing
            // comma.
            userids = userids.substring(0, userids.length() - 1);
        }
        if (!qunids.isEmpty()) {
            qunids = qunids.substring(0, qunids.length() - 1);
        }
        // Runs before sorting; the requests complete later and their callbacks push user and group
        // info into the adapter.
        getNameAndHeader(userids, qunids);
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pinned ahead of the sorted conversations so it is always the first row.
        sortList.add(0, systenMessage);
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Descending by last-message time, e.g. pairs with times 100 and 200 end up as 200 then
        // 100; equal times compare as 0 and keep their relative order, since Collections.sort is
        // stable.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.longValue() == con2.first.longValue()) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });

    }

    /**
     * 根据最后一条消息的时间排序
     *
     * @param contactList
     */
    private void sortUserByLastChatTime(List<EMContact> contactList) {
        // Same newest-first order for contacts, using the last message of each contact's
        // conversation looked up by username.
        Collections.sort(contactList, new Comparator<EMContact>() {
            @Override
            public int compare(final EMContact user1, final EMContact user2) {

                EMConversation conversation1 = EMChatManager.getInstance().getConversation(user1.getUsername());
                EMConversation conversation2 = EMChatManager.getInstance().getConversation(user2.getUsername());

                EMMessage user2LastMessage = conversation2.getLastMessage();
                EMMessage user1LastMessage = conversation1.getLastMessage();
                if (user2LastMessage.getMsgTime() == user1LastMessage.getMsgTime()) {
                    return 0;
                } else if (user2LastMessage.getMsgTime() > user1LastMessage.getMsgTime()) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads invitations and conversations only when there is a current user and the chat SDK
        // reports a login.
        if (MyApplication.getInstance().getCurrentUser() != null && HXSDKHelper.getInstance().isLogined()) {
            newFriend();
            refreshHistroyChat();
        }

    }

    /**
     * Runs on the calling thread; the list is rebuilt in place, then REFRESH_CHAT carries the
     * unread total in arg1 and triggers notifyDataSetChanged.
     */
    public void refreshHistroyChat() {
        if (MyApplication.getInstance().getCurrentUser() != null) {
            loadConversationsWithRecentChat.clear();
            loadConversationsWithRecentChat.addAll(loadConversationsWithRecentChat());
            //获取聊天信息
            newChatCount = 0;
            for (EMConversation conversation : loadConversationsWithRecentChat) {
                // Example: conversations with 2, 0 and 5 unread messages give newChatCount 7.
                newChatCount += conversation.getUnreadMsgCount();
            }
            CLog.i(TAG, "-----------------------------------newChatCount =" + newChatCount + "----------------------------------");
            Message msg = new Message();
            msg.what = REFRESH_CHAT;
            msg.arg1 = newChatCount;
            refreshHandler.sendMessage(msg);
        }


    }

    private void deleteMessage(int position, boolean deleteMessage) {
        // Deletes the conversation in the SDK first, then removes the entry at the same position
        // from the shared list, and closes open items before the adapter redraws.
        EMConversation tobeDeleteCons = adapter.getItem(position);
        // 删除此会话
        EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(), deleteMessage);
        loadConversationsWithRecentChat.remove(position);
        adapter.closeAllItems();
        adapter.notifyDataSetChanged();

    }


    public void getNameAndHeader(String userids, String qunids) {
        // Each id string is sent only when non-empty, so groups are requested only when at least
        // one group conversation was found.
        if (!TextUtils.isEmpty(userids) || !TextUtils.isEmpty(qunids)) {
            if (!TextUtils.isEmpty(userids)) {
                model.huoQuYiZuYongHuXinXi(userids, quYiZuYongHuXinXiMCacheRequest);
            }
            if (!TextUtils.isEmpty(qunids)) {
                model.huoQuYiZuQunXinXi(qunids, huoQuYiZuQunXinXiMCacheRequest);
            }

        }
    }


    /**
     * Parses the raw JSON into HuoQuQunXinXInResult; onRequestSuccess casts back to that type,
     * which holds because processOriginDataFromServer is what produces the data it receives.
     */
    private static final class HuoQuYiZuQunXinXiMCacheRequest extends MCacheRequest<BaseInfo> {

        private FragmentMessage_bak main;

        public HuoQuYiZuQunXinXiMCacheRequest(FragmentMessage_bak main) {
            this.main = main;
        }

        @Override
        public BaseInfo processOriginDataFromServer(JsonData rawData) {
            return JSON.parseObject(rawData.toString(), HuoQuQunXinXInResult.class);
        }

        @Override
        public void onRequestSuccess(BaseInfo data) {
            if (main != null) {
                HuoQuQunXinXInResult result = (HuoQuQunXinXInResult) data;
                List<GroupInfo> groupsInfo = result.getList();
                // Hands the group list to the adapter, which uses it for group rows.
                main.adapter.setGroupsInfo(groupsInfo);
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);
        }
    }

    /**
     * Same flow as the group request, parsing into HuoQuYongHuXiangQingResult and giving the user
     * list to the adapter.
     */
    private static final class QuYiZuYongHuXinXiMCacheRequest extends MCacheRequest<BaseInfo> {

        private FragmentMessage_bak main;

        public QuYiZuYongHuXinXiMCacheRequest(FragmentMessage_bak main) {
            this.main = main;
        }

        @Override
        public BaseInfo processOriginDataFromServer(JsonData rawData) {
            return JSON.parseObject(rawData.toString(), HuoQuYongHuXiangQingResult.class);
        }

        @Override
        public void onRequestSuccess(BaseInfo data) {
            if (main != null) {
                HuoQuYongHuXiangQingResult result = (HuoQuYongHuXiangQingResult) data;
                List<UserInfo> usersinfo = result.getList();
                main.adapter.setUsersInfo(usersinfo);
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);
        }
    }

    /**
     * Reads the "newf" counter from preferences: a non-zero value shows rl_notired with that
     * number, zero makes it invisible; it then reloads the chat list unless the fragment is
     * hidden.
     */
    private class MyHandler extends Handler {

        private final FragmentMessage_bak mFragment;

        public MyHandler(FragmentMessage_bak fragment) {
            mFragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentMessage_bak fragment = mFragment;
            if (mFragment != null) {
                SharedPreferences sp = fragment.getActivity().getSharedPreferences("newf", Context.MODE_PRIVATE);
                int newf = sp.getInt("newf", 0);

                if (newf != 0) {
                    fragment.rl_notired.setVisibility(View.VISIBLE);
                    fragment.tv_notinumber.setText(newf + "");
                } else {
                    fragment.rl_notired.setVisibility(View.INVISIBLE);
                }
                if (!fragment.hidden) {
                    fragment.refreshHistroyChat();
                }
            }
        }

    }


    /**
     * Static so it holds the fragment only through mFragment. REFRESH_CHAT redraws the list and
     * ends the pull-to-refresh; REFRESH_NEWFRIEND stores the count and updates the three
     * new-friend labels.
     */
    private static class RefreshHandler extends Handler {

        private FragmentMessage_bak mFragment;

        public RefreshHandler(FragmentMessage_bak fragment) {
            mFragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_CHAT:
                    if (mFragment != null) {
                        mFragment.adapter.notifyDataSetChanged();
                        mFragment.scrollView.onRefreshComplete();
                    }
                    break;
                case REFRESH_NEWFRIEND:
                    mFragment.newFriendCount = msg.arg1;
                    if (mFragment != null) {
                        if (mFragment.newFriendCount != 0) {
                            if (!ListUtil.isEmpty(mFragment.msgs)) {

                                // Shows the time of the last invitation in msgs, the same entry
                                // whose sender name arrives in msg.obj.
                                mFragment.tv_time.setText("" + DateUtils.getTimestampString(new Date(mFragment.msgs.get(mFragment.msgs.size() - 1).getTime())));
                                // Names longer than 10 characters are cut to 10 plus "...", e.g.
                                // "abcdefghijklmn" becomes "abcdefghij...".
                                String s = ((String) msg.obj).length() > 10 ? ((String) msg.obj).substring(0, 10) + "..." : (String) msg.obj;
                                mFragment.tv_newfriend_message.setText(s + "请求加为好友");
                                mFragment.tv_unreadcount.setText(mFragment.newFriendCount + "");
                            }
                        } else {
                            // A zero count clears the time, shows the no-request text and sets the
                            // counter label to "0".
                            mFragment.tv_time.setText("");
                            mFragment.tv_newfriend_message.setText("暂无好友请求");
                            mFragment.tv_unreadcount.setText("0");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
