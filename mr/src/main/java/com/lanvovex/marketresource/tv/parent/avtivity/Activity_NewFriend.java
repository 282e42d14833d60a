/*
 * Shows the stored invite messages from InviteMessgeDao in a list and fetches, in one batch
 * request, the user details of senders of non-group messages, handing the adapter a map keyed by
 * user id. The same list instance is shared with the adapter and refilled from the DAO on every
 * resume. The screen finishes itself when a FinishEvent names this class, and deleting an entry
 * removes it from both the DAO and the list.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.adapter.NewFriendsMsgAdapter;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.db.InviteMessgeDao;
import com.lanvovex.marketresource.tv.parent.easemobutil.domain.InviteMessage;
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.entity.HuoQuYongHuXiangQingResult;
import com.lanvovex.marketresource.tv.parent.entity.UserInfo;
import com.lanvovex.marketresource.tv.parent.event.FinishEvent;
import com.lanvovex.marketresource.tv.parent.model.EasemobModel;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.HashMap;
import java.util.List;

public class Activity_NewFriend extends BaseActivity implements NewFriendsMsgAdapter.OnDeleteClickListener {
    private RelativeLayout rl_back_newfriend;
    private ListView lv_newfriend;
    private TextView tv_empty;
    /**
     * The adapter holds this same list instance, so the list is refilled in place and never
     * reassigned once the adapter exists.
     */
    private List<InviteMessage> msgs;
    private NewFriendsMsgAdapter adapter;
    private InviteMessgeDao inviteMessgeDao;
    private String userId;
    /**
     * The model sends the batch user-info request on behalf of this screen.
     */
    private EasemobModel model = new EasemobModel(1);

    private HuoQuYiZuYongHuXinXiMCacheRequest huoQuYiZuYongHuXinXiMCacheRequest = new HuoQuYiZuYongHuXinXiMCacheRequest();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_newfriend:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        inviteMessgeDao = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        msgs.clear();
        // Reloading on every resume picks up messages that were changed while another screen was
        // in front.
        msgs.addAll(inviteMessgeDao.getMessagesList());
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

    @Override
    public void initView() {
        SharedPreferences sp = getSharedPreferences("loginstate", MODE_PRIVATE);
        // The user id comes from the "loginstate" preferences; when it is null,
        // huoQuYiZuYongHuXinXi sends no request.
        userId = sp.getString("userId", null);
        rl_back_newfriend = (RelativeLayout) findViewById(R.id.rl_back_newfriend);
        lv_newfriend = (ListView) findViewById(R.id.lv_newfriend);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        inviteMessgeDao = new InviteMessgeDao(this);
        msgs = inviteMessgeDao.getMessagesList();
        // With no messages, the empty label is shown and setup stops early, so the adapter, the
        // item click listener and the EventBus registration are all skipped.
        if (msgs == null || msgs.isEmpty()) {
            tv_empty.setVisibility(View.VISIBLE);
            return;
        }
        CLog.i(TAG, "zuo===InviteMessage=size=" + msgs.size());
        String userids = "";
        String qunids = "";
        // Messages carrying a group id feed qunids and all others feed their sender into userids,
        // each followed by a comma; for senders a and b and group g this gives "a,b," and "g,".
        for (InviteMessage msg : msgs) {
            if (msg.getGroupId() != null)//是群id
            {
                qunids += msg.getGroupId() + ",";
            } else//是用户id
            {
                userids += msg.getFrom() + ",";
            }
        }
        // The trailing comma is cut off, so "a,b," becomes "a,b".
        if (!userids.isEmpty()) {
            userids = userids.substring(0, userids.length() - 1);
        }
        if (!qunids.isEmpty()) {
            qunids = qunids.substring(0, qunids.length() - 1);
        }
        adapter = new NewFriendsMsgAdapter(this, msgs);
        // Only userids reaches the request; qunids is accepted but never used.
        huoQuYiZuYongHuXinXi(userids, qunids);
        // Sets the unread count of the "item_new_friends" contact entry to zero when that entry
        // exists.
        if (MyApplication.getInstance().getContactList().get("item_new_friends") != null) {
            // 设置“申请与通知”为已读
            MyApplication.getInstance().getContactList().get("item_new_friends").setUnreadMsgCount(0);
        }
        lv_newfriend.setAdapter(adapter);
        lv_newfriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the verification detail with the tapped InviteMessage as the "msg" extra
                // and request code 100.
                Activity_NewFriend.this.startActivityForResult((new Intent(Activity_NewFriend.this, Activity_FriendVerify_Detail.class).putExtra("msg", adapter.getItem
                        (position))), 100);
            }
        });
        EventBus.getDefault().register(this);
    }


    public void onEvent(FinishEvent event) {
        // Finishes only when the event's target name equals this class's simple name.
        if (event.mFinishActivityName.equals(Activity_NewFriend.class.getSimpleName()))
            finish();
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {
        rl_back_newfriend.setOnClickListener(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_newfrient);
    }

    public void huoQuYiZuYongHuXinXi(String userids, String qunids) {
        // Does nothing without a logged-in user id or when every message came from a group, which
        // leaves userids empty.
        if (userId == null || TextUtils.isEmpty(userids))
            return;
        model.huoQuYiZuYongHuXinXi(userids, huoQuYiZuYongHuXinXiMCacheRequest);
    }

    /**
     * Non-static inner class, so its callbacks can reach this activity's adapter directly.
     */
    private class HuoQuYiZuYongHuXinXiMCacheRequest extends MCacheRequest<BaseInfo> {

        @Override
        public BaseInfo processOriginDataFromServer(JsonData rawData) {
            // The raw JSON text is parsed with fastjson into HuoQuYongHuXiangQingResult.
            return JSON.parseObject(rawData.toString(),
                    HuoQuYongHuXiangQingResult.class);
        }

        @Override
        public void onRequestSuccess(BaseInfo data) {
            HuoQuYongHuXiangQingResult huoQuYongHuXiangQingResult = (HuoQuYongHuXiangQingResult) data;
            List<UserInfo> usersinfo = huoQuYongHuXiangQingResult.getList();
            // Keyed by yongHuId; if an id appears twice, the later entry wins.
            HashMap<String, UserInfo> users = new HashMap<>();
            for (UserInfo item : usersinfo) {
                users.put(item.getYongHuId(), item);
            }
            adapter.setUsersInfo(users);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);
        }
    }

    @Override
    public void onDelete(View view, int position) {
        // The DAO row is deleted by sender id before the in-memory entry is removed by position,
        // so both are taken from the same message.
        inviteMessgeDao.deleteMessage(msgs.get(position).getFrom());
        msgs.remove(position);
        if (msgs.isEmpty())
            tv_empty.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAvaterClick(View view, int position) {
        // Opens the add-friend detail screen with the sender's id as the "haoyouId" extra.
        startActivity(new Intent(this, Activity_AddFriendDetail.class)
                .putExtra("haoyouId", adapter.getItem(position).getFrom()));
    }
}
