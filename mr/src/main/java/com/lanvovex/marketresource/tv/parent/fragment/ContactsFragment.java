/*
 * Shows one list that holds the user's groups first and their friends after them. On each
 * onResume, and on each RefreshEvent from FriendDetailFragment, the fragment asks the model for
 * the group list. That request calls getContactList whether it succeeds or fails, so the friend
 * list loads after the group attempt. Both replies are sorted by the pinyin of a name, given a
 * one-letter header by setUserHearder, and written into contactUserList, which the adapter shows
 * directly. Tapping a group opens ChatActivity, and tapping a friend posts a CommonEvent that
 * carries the friend's id.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.adapter.MyContactAdapter;
import com.lanvovex.marketresource.tv.parent.avtivity.ChatActivity;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.db.UserDao;
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.entity.GoodFriendsListInfo;
import com.lanvovex.marketresource.tv.parent.entity.HuoQuQunLieBiaoResult;
import com.lanvovex.marketresource.tv.parent.entity.User;
import com.lanvovex.marketresource.tv.parent.event.CommonEvent;
import com.lanvovex.marketresource.tv.parent.event.RefreshEvent;
import com.lanvovex.marketresource.tv.parent.model.EasemobModel;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.view.Sidebar;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class ContactsFragment extends LazyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = ContactsFragment.class.getSimpleName();
    @InjectView(R.id.edit_search)
    EditText edit_search;
    @InjectView(R.id.list_contats)
    ListView list;
    @InjectView(R.id.tv_empty)
    TextView tv_empty;
    @InjectView(R.id.sidebar)
    Sidebar sidebar;
    private String mParam1;
    private String mParam2;
    private View mView;
    /**
     * The adapter is built over this same list, so the list is changed in place and followed by
     * notifyDataSetChanged rather than replaced; groups sit at the front and friends at the back.
     */
    private List<User> contactUserList = new ArrayList<>();
    private MyContactAdapter madatper;
    private InputMethodManager inputMethodManager;
    /**
     * Refreshed with a copy of the whole merged list after each successful friend load.
     */
    private List<User> tmpGroups = new ArrayList<>();
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ContactsFragment.
     */
    public static ContactsFragment newInstance(String param1, String param2) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ContactsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_contacts, null);
        ButterKnife.inject(this, mView);
        // Registered here and unregistered in onDestroyView, so the subscription lasts as long as
        // the view does.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        madatper = new MyContactAdapter(getActivity(), contactUserList);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        list.setAdapter(madatper);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A group row opens a chat with chatType 2 and the row's qunId; every other row
                // posts a CommonEvent with friendDetal set and the row's yongHuId.
                if (madatper.getItem(position).isGroup()) {
                    // 进入群聊
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("groupId", madatper.getItem(position).getQunId());
                    startActivity(intent);
                } else {
                    CommonEvent event = new CommonEvent();
                    event.friendDetal = true;
                    event.haoyouId = madatper.getItem(position).getYongHuId();
                    EventBus.getDefault().post(event);
                }
            }

        });

        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list hides the soft keyboard when the window's input mode is not
                // hidden and some view holds focus; focus is checked because
                // hideSoftInputFromWindow needs that view's window token.
                if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (getActivity().getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(getActivity()
                                .getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the touch unconsumed, so scrolling and item clicks still
                // work.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole group-then-friend chain reloads on every resume.
        huoQuQunLieBiao();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected int getFrameLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        CLog.i(TAG, "initView");
    }

    /**
     * The model and the request object are created once with the fragment and reused by every
     * reload.
     */
    EasemobModel model = new EasemobModel(1);
    HuoQuQunLieBiaoMCacheRequest huoQuQunLieBiaoMCacheRequest = new HuoQuQunLieBiaoMCacheRequest();

    private void huoQuQunLieBiao() {
        model.huoQuQunLieBiao(huoQuQunLieBiaoMCacheRequest);
    }

    /**
     * Parses the reply into a HuoQuQunLieBiaoResult; success and failure both end in
     * getContactList.
     */
    private class HuoQuQunLieBiaoMCacheRequest extends MCacheRequest<BaseInfo> {

        @Override
        public BaseInfo processOriginDataFromServer(JsonData rawData) {
            HuoQuQunLieBiaoResult baseInfo = JSON.parseObject(rawData.toString(), HuoQuQunLieBiaoResult.class);
            return baseInfo;
        }

        @Override
        public void onRequestSuccess(BaseInfo data) {
            if (data.getCode().equals("1")) {
                // The list is cleared only when the group request succeeds. On a non-"1" code or a
                // failure, old groups stay, and the friend reply replaces the old friends.
                contactUserList.clear();
                // Sorts groups by the pinyin of their name: every token's target is concatenated,
                // upper-cased and then compared. Example: tokens "li"+"ming" and "wang" give the
                // keys LIMING and WANG, so the first name sorts before the second.
                Collections.sort(((HuoQuQunLieBiaoResult) data).getList(), new Comparator<User>() {

                    @Override
                    public int compare(User lhs, User rhs) {
                        String strOne = "", strTwo = "";
                        for (HanziToPinyin.Token item : HanziToPinyin.getInstance().get(lhs.getMingCheng())) {
                            strOne = strOne + item.target;
                        }
                        for (HanziToPinyin.Token item : HanziToPinyin.getInstance().get(rhs.getMingCheng())) {
                            strTwo = strTwo + item.target;
                        }
                        return strOne.toUpperCase().compareTo(strTwo.toUpperCase());
                    }
                });
                // isGroup is set before setUserHearder runs because that method reads isGroup() to
                // choose mingCheng over beiZhuMing.
                for (User item : ((HuoQuQunLieBiaoResult) data).getList()) {
                    item.setIsGroup(true);
                    item.setUsername(item.getYongHuId());
                    setUserHearder(item.getMingCheng(), item);
                }
                contactUserList.addAll(((HuoQuQunLieBiaoResult) data).getList());
                madatper.notifyDataSetChanged();
            } else {
                // A non-"1" code keeps the old list and shows the server message, but the friend
                // request below still runs.
                SuperToastManager.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
            }
            getContactList();
        }

        @Override
        public void onRequestFail(FailData failData) {
            getContactList();
        }
    }

    /**
     * Without a current user no request is sent, and the list keeps whatever the group step left
     * in it.
     */
    private void getContactList() {
        RequestParams params = new RequestParams();
        if(MyApplication.getInstance().getCurrentUser()!=null){
            params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuHaoYouLieBiao", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                    GoodFriendsListInfo info = JSON.parseObject(jsonObject.toString(), GoodFriendsListInfo.class);
                    // Friends are sorted the same way as groups, but by beiZhuMing.
                    Collections.sort(info.getList(), new Comparator<User>() {

                        @Override
                        public int compare(User lhs, User rhs) {
                            String strOne = "", strTwo = "";
                            for (HanziToPinyin.Token item : HanziToPinyin.getInstance().get(lhs.getBeiZhuMing())) {
                                strOne = strOne + item.target;
                            }
                            for (HanziToPinyin.Token item : HanziToPinyin.getInstance().get(rhs.getBeiZhuMing())) {
                                strTwo = strTwo + item.target;
                            }
                            return strOne.toUpperCase().compareTo(strTwo.toUpperCase());
                        }
                    });
                    for (User item : info.getList()) {
                        item.setIsGroup(false);
                        item.setUsername(item.getYongHuId());
                        setUserHearder(item.getBeiZhuMing(), item);
                    }
                    // Groups stay in place and earlier friends are removed before the new ones are
                    // appended. Example: [G1, F1, F2] with a reply of [F1, F3] becomes [G1, F1,
                    // F3].
                    for (Iterator<User> it = contactUserList.iterator(); it.hasNext(); ) {
                        if (!it.next().isGroup()) {
                            it.remove();
                        }
                    }
                    contactUserList.addAll(info.getList());
                    // The snapshot is taken after the merge, so it holds both groups and friends.
                    tmpGroups.clear();
                    tmpGroups.addAll(contactUserList);
                    madatper.notifyDataSetChanged();
                    // The empty label follows the merged list, so it shows only when there are
                    // neither groups nor friends.
                    if (contactUserList.size() == 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                    }
                }

                // On failure the list and the empty label are left as they were.
                @Override
                public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    super.onFailure(i, headers, throwable, jsonObject);
                }
            });
        }
    }

    /**
     * Only refresh events from FriendDetailFragment trigger a reload, and all other events are
     * ignored; refreshFromClassName must be non-null because equals is called on it.
     */
    public void onEvent (RefreshEvent refreshEvent) {
        if (refreshEvent.refreshFromClassName.equals(FriendDetailFragment.class.getName())) {
            huoQuQunLieBiao();
        }
    }

    /**
     * Builds a map keyed by yongHuId from contactUserList and re-derives each entry's username and
     * header, then stores the map in the application and in the database; on duplicate ids the
     * later entry wins.
     */
    private void processContactsAndGroups() throws EaseMobException {
        List<String> usernames = EMContactManager.getInstance().getContactUserNames();
        EMLog.d("roster", "contacts size: " + usernames.size());
        Map<String, User> userlist = new HashMap<String, User>();
        for (User user : contactUserList) {
            user.setUsername(user.getYongHuId());
            setUserHearder(user.getBeiZhuMing(), user);
            userlist.put(user.getYongHuId(), user);
        }

        // 存入内存
        MyApplication.getInstance().setContactList(userlist);
        // 存入db
        UserDao dao = new UserDao(getActivity());
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);
    }


    /**
     * 设置hearder属性，方便通讯中对联系人按header分类显示，以及通过右侧ABCD...字母栏快速定位联系人
     *
     * @param username
     * @param user
     */
    protected void setUserHearder(String username, User user) {
        String headerName = null;
        if (user.isGroup()) {
            headerName = user.getMingCheng();
        } else {
            headerName = user.getBeiZhuMing();
        }

        if (username.equals("item_new_friends")) {
            user.setHeader("");
        } else if (Character.isDigit(headerName.charAt(0))) {
            user.setHeader("#");
        } else {
            // Otherwise the first character is converted to pinyin, and the first letter of the
            // first token, upper-cased, becomes the header; for example, a token target of "zhang"
            // gives "Z".
            user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
            char header = user.getHeader().toLowerCase().charAt(0);
            // A header whose lower-cased letter falls outside a–z, such as a punctuation mark,
            // falls back to "#".
            if (header < 'a' || header > 'z') {
                user.setHeader("#");
            }
        }
    }
}
