/*
 * Shows the current user's groups followed by their friends, each row with a checkbox, and sends
 * the resource passed in to the checked entries. On activity creation it requests a token and the
 * group list; the group request, whether it succeeds or fails, then starts the friend request, so
 * any groups come before friends in contactUserList. Each row added also gets one unchecked State
 * in checkboxState, so the two lists share indexes. Pressing OK collects the checked friend and
 * group ids, expands them into receiver ids on the gateway, posts the send with the token, and on
 * success sends a chat message to each chosen friend and group. It then closes the fragment.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.adapter.BaseSidebarAdapter;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.db.UserDao;
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.entity.GoodFriendsListInfo;
import com.lanvovex.marketresource.tv.parent.entity.HuQuYongHuIdJiHe;
import com.lanvovex.marketresource.tv.parent.entity.HuoQuQunLieBiaoResult;
import com.lanvovex.marketresource.tv.parent.entity.MyResc;
import com.lanvovex.marketresource.tv.parent.entity.State;
import com.lanvovex.marketresource.tv.parent.entity.TokenResult;
import com.lanvovex.marketresource.tv.parent.entity.User;
import com.lanvovex.marketresource.tv.parent.model.EasemobModel;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.view.Sidebar;
import com.squareup.picasso.Picasso;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inner ChooseContactAdapter reads and writes this fragment's contactUserList and
 * checkboxState directly, so both lists stay owned by the fragment.
 */
public class ChooseContactFragment extends LazyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private static final String TAG = ContactsFragment.class.getSimpleName();

    @InjectView(R.id.rl_back_seletag)
    RelativeLayout rl_back_seletag;
    @InjectView(R.id.rl_seltagok)
    RelativeLayout rl_seltagok;
    @InjectView(R.id.edit_search)
    EditText edit_search;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.tv_empty)
    TextView tv_empty;
    @InjectView(R.id.sidebar)
    Sidebar sidebar;
    private View mView;

    private ChooseContactAdapter madatper;

    /**
     * Filled by ok() from checked rows whose getQunId() is non-null; cleared at the start of every
     * OK press.
     */
    private List<String> strQunIds;

    /**
     * Filled by ok() with getYongHuId() of checked rows whose getBeiZhuMing() is non-null; read
     * again after a successful send to message each friend.
     */
    private List<String> strHaoYouIds;

    private String resourceId;

    private MyResc myResc;

    /**
     * Backing list of the adapter, and the same object the adapter filters in place. Groups are
     * appended first and friends after them, which getView's section-label logic relies on.
     */
    private List<User> contactUserList = new ArrayList<User>();

    private InputMethodManager inputMethodManager;

    /**
     * Snapshot of all rows taken once the friend list has arrived.
     */
    private List<User> tmpGroups = new ArrayList<User>();

    private EasemobModel model = new EasemobModel(1);

    /**
     * One State per row, in the same order as contactUserList. ok() pairs index i of this list
     * with row i, and the adapter's checkbox listeners write into it by position.
     */
    private List<State> checkboxState = new ArrayList<>();

    /**
     * Result of the receiver-id lookup. sendMyRsource reads its list, so it must be set by
     * getYongHuidJiHe before sendMyRsource runs.
     */
    private HuQuYongHuIdJiHe huoQuYongHuIdJiHe;

    /**
     * Null until getToken's response arrives with code "1"; sendMyRsource refuses to send while it
     * is null.
     */
    private String tokenStr;

    public static ChooseContactFragment instance;

    @OnClick(R.id.rl_back_seletag)
    public void back() {
        finish();
    }

    /**
     * Rebuilds both id lists from the current check states, then starts the request chain that
     * ends in sendMyRsource. A checked row can land in both lists if it has both a non-null
     * BeiZhuMing and a non-null QunId.
     */
    @OnClick(R.id.rl_seltagok)
    public void ok() {
        strQunIds.clear();
        strHaoYouIds.clear();
        // Walks checkboxState rather than contactUserList, so index i must still point at the same
        // row in both lists.
        for (int i = 0; i < checkboxState.size(); i++) {
            if (checkboxState.get(i).isChecked) {
                if (contactUserList.get(i).getBeiZhuMing() != null) {
                    strHaoYouIds.add(contactUserList.get(i).getYongHuId());
                }
                if (contactUserList.get(i).getQunId() != null) {
                    strQunIds.add(contactUserList.get(i).getQunId());
                }
            }
        }
        // Runs even when nothing is checked; the lookup is then posted with no qunIds and no
        // haoYouYongHuIds parameters.
        getYongHuidJiHe();
    }

    /**
     * Removes this fragment from the back stack and tells the parent navigation drawer fragment,
     * so both stay in step. Used by the back button and after a successful send.
     */
    private void finish() {
        getFragmentManager().popBackStack();
        getNavigationDrawerFragmentParent().popBackStackCall();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param resourceId Parameter 1.
     * @param myResc     Parameter 2.
     * @return A new instance of fragment ChooseContactFragment.
     */
    public static ChooseContactFragment newInstance(String resourceId, MyResc myResc) {
        // Stores the arguments in a Bundle rather than in fields so onCreate can read them again
        // when the system recreates the fragment.
        ChooseContactFragment fragment = new ChooseContactFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, resourceId);
        args.putSerializable(ARG_PARAM2, myResc);
        fragment.setArguments(args);
        return fragment;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public MyResc getMyResc() {
        return myResc;
    }

    public void setMyResc(MyResc myResc) {
        this.myResc = myResc;
    }

    public ChooseContactFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments created without newInstance have no arguments; resourceId and myResc then stay
        // null unless the setters are used.
        if (getArguments() != null) {
            resourceId = getArguments().getString(ARG_PARAM1);
            myResc = (MyResc) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_choose_contact, null);
        // Runs this fragment's generated ViewInjector, which fills the @InjectView fields and
        // wires the back and OK clicks; those fields are null until this call.
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter gets a reference to contactUserList, not a copy, so later appends to that
        // list show up after notifyDataSetChanged.
        madatper = new ChooseContactAdapter(getActivity(), contactUserList);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // The item click listener is empty; row selection is handled by the row body and checkbox
        // listeners in the adapter's getView.
        list.setAdapter(madatper);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });

        // Hide the soft keyboard when the list is touched
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list hides the soft keyboard opened by the search field. It is
                // skipped when the window's soft input mode is already set to stay hidden, or when
                // nothing has focus and so there is no window token.
                if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (getActivity().getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(getActivity()
                                        .getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls and its
                // rows still receive clicks.
                return false;
            }
        });


        // Created here rather than at declaration; ok() clears them, so it relies on the activity
        // having been created first.
        strQunIds = new ArrayList<>();
        strHaoYouIds = new ArrayList<>();

        // The token and group-list requests run at the same time, and neither waits for the other.
        // If the token has not arrived when OK is pressed, sendMyRsource asks for it again.
        getToken();
        huoQuQunLieBiao();
    }


    @Override
    protected int getFrameLayoutId() {
        return 0;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initView() {
        CLog.i(TAG, "initView");

    }

    public void getToken() {
        String url = UrlConfig.MARKET_GATEWAY + "huoQuToken";
        RequestParams params = new RequestParams();
        // The token is requested for the logged-in user's YongHuId.
        params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
        MyApplication.ahc.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                TokenResult token = JSON.parseObject(response.toString(), TokenResult.class);
                // Only code "1" counts as success; the token is taken from the first element of
                // the result list. Network failures go to onFailure, which leaves tokenStr null
                // and shows nothing.
                if (token.getCode().equals("1")) {
                    tokenStr = token.getList().get(0).getToken();
                } else {
                    SuperToastManager.makeText(getActivity(), "token获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    private void getYongHuidJiHe() {
        String url = UrlConfig.MARKET_GATEWAY + "huoQuYongHuIdJiHe";
        RequestParams params = new RequestParams();

        // Every id is added under the same key with add rather than put, so the request carries
        // one qunIds value per checked group and one haoYouYongHuIds value per checked friend.
        for (int i = 0; i < strQunIds.size(); i++) {
            params.add("qunIds", strQunIds.get(i));
        }
        for (int i = 0; i < strHaoYouIds.size(); i++) {
            params.add("haoYouYongHuIds", strHaoYouIds.get(i));
        }
        Log.i("url", "my send id url " + url + "?" + params.toString());
        MyApplication.ahc.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The parsed result is kept in a field rather than passed along, because
                // sendMyRsource reads its list of receiver ids.
                huoQuYongHuIdJiHe = JSON.parseObject(response.toString(), HuQuYongHuIdJiHe.class);
                if (huoQuYongHuIdJiHe.getCode().equals("1")) {
                    sendMyRsource();
                } else {
                    SuperToastManager.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                SuperToastManager.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendMyRsource() {
        // Without a token the send is abandoned: a toast is shown and a fresh token is requested,
        // and the user has to press OK again once it arrives.
        if (tokenStr == null) {
            SuperToastManager.makeText(getActivity(), "token获取失败", Toast.LENGTH_SHORT).show();
            getToken();
            return;
        }
        // The progress dialog is dismissed in both onSuccess and onFailure. On a JSONException it
        // is already dismissed, because the dismiss runs before the code is parsed.
        final DialogHelper progress = new DialogHelper(getActivity());
        progress.initProgressDialog("正在发送中", false);
        String url = UrlConfig.MARKET_GATEWAY + "faSongWoDeZiYuan";
        RequestParams params = new RequestParams();
        params.put("faSongZheId", MyApplication.getInstance().getCurrentUser().getYongHuId());
        params.put("woDeZiYuanIds", resourceId);

        // Every id returned by the lookup is sent as a separate jieShouZheIds value, alongside the
        // sender's YongHuId and the single resourceId.
        for (int i = 0; i < huoQuYongHuIdJiHe.getList().size(); i++) {
            params.add("jieShouZheIds", huoQuYongHuIdJiHe.getList().get(i));
        }
        Log.i("url", "my send resource url " + url + "?" + params.toString());
        // The token is added after logging so it never reaches the log
        params.put("token", tokenStr);
        MyApplication.ahc.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progress.dismissProgressDialog();
                try {
                    // Chat messages go out only after the gateway confirms with code "1". A
                    // response without a "code" key throws JSONException, which is only printed.
                    if (response.getString("code").equals("1")) {

                        // One chat message per friend id and one per group id, both carrying the
                        // same token. These use the id lists built by ok(), not the expanded
                        // receiver ids from the lookup.
                        if (strHaoYouIds.size() != 0) {
                            for (int i = 0; i < strHaoYouIds.size(); i++) {
                                sendMyMsgFriends(strHaoYouIds.get(i), tokenStr);
                            }
                        }
                        if (strQunIds.size() != 0) {
                            for (int i = 0; i < strQunIds.size(); i++) {
                                sendMyMsgGroup(strQunIds.get(i), tokenStr);
                            }
                        }

                        // The success toast and finish() run without waiting for the chat sends,
                        // which complete asynchronously in their own callbacks.
                        SuperToastManager.makeText(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        SuperToastManager.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progress.dismissProgressDialog();
            }
        });
    }

    private void sendMyMsgGroup(String to, String token) {

        // The conversation is looked up by the group id; the message is added to it before
        // sending, so it appears locally right away.
        EMConversation conversation = EMChatManager.getInstance().getConversation(to);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // Marking the message GroupChat is the only header difference from sendMyMsgFriends; the
        // other difference is the fixed body text.
        message.setChatType(EMMessage.ChatType.GroupChat);
        TextMessageBody txtBody = new TextMessageBody("[资源文件]");
        message.addBody(txtBody);
        // Each MyResc field that is non-null is copied as a string attribute under its own name;
        // null fields are left out rather than sent empty.
        if (myResc.getJiaGe() != null) {
            message.setAttribute("jiaGe", myResc.getJiaGe() + "");
        }
        if (myResc.getMiaoShu() != null) {
            message.setAttribute("miaoShu", myResc.getMiaoShu() + "");
        }
        if (myResc.getZiYuanBiaoTi() != null) {
            message.setAttribute("ziYuanBiaoTi", myResc.getZiYuanBiaoTi() + "");
        }
        if (myResc.getNianJi() != null) {
            message.setAttribute("nianJi", myResc.getNianJi() + "");
        }
        if (myResc.getSize() != null) {
            message.setAttribute("size", myResc.getSize() + "");
        }
        if (myResc.getTuoZhanMing() != null) {
            message.setAttribute("tuoZhanMing", myResc.getTuoZhanMing() + "");
        }
        if (myResc.getWoDeZiYuanId() != null) {
            message.setAttribute("woDeZiYuanId", myResc.getWoDeZiYuanId() + "");
        }
        if (myResc.getXueDuan() != null) {
            message.setAttribute("xueDuan", myResc.getXueDuan() + "");
        }
        if (myResc.getXueKe() != null) {
            message.setAttribute("xueKe", myResc.getXueKe() + "");
        }
        if (myResc.getZhangTai() != null) {
            message.setAttribute("zhangTai", myResc.getZhangTai() + "");
        }
        if (myResc.getZiYuanLeiXing() != null) {
            message.setAttribute("ziYuanLeiXing", myResc.getZiYuanLeiXing() + "");
        }
        if (myResc.getZiYuanTuPianUrl() != null) {
            message.setAttribute("ziYuanTuPianUrl", myResc.getZiYuanTuPianUrl() + "");
        }
        // The token attribute is always set, even if token is null.
        message.setAttribute("token", token);
        message.setReceipt(to);
        conversation.addMessage(message);
        // The callback only logs success; progress and errors are ignored, so a failed chat send
        // is not reported to the user.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("test", "success");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    private void sendMyMsgFriends(String to, String token) {
        EMConversation conversation = EMChatManager.getInstance().getConversation(to);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // Unlike the group version, the text body here is the resource title, so it is null
        // whenever getZiYuanBiaoTi() is.
        TextMessageBody txtBody = new TextMessageBody(myResc.getZiYuanBiaoTi());
        message.addBody(txtBody);
        if (myResc.getJiaGe() != null) {
            message.setAttribute("jiaGe", myResc.getJiaGe() + "");
        }
        if (myResc.getMiaoShu() != null) {
            message.setAttribute("miaoShu", myResc.getMiaoShu() + "");
        }
        if (myResc.getZiYuanBiaoTi() != null) {
            message.setAttribute("ziYuanBiaoTi", myResc.getZiYuanBiaoTi() + "");
        }
        if (myResc.getNianJi() != null) {
            message.setAttribute("nianJi", myResc.getNianJi() + "");
        }
        if (myResc.getSize() != null) {
            message.setAttribute("size", myResc.getSize() + "");
        }
        if (myResc.getTuoZhanMing() != null) {
            message.setAttribute("tuoZhanMing", myResc.getTuoZhanMing() + "");
        }
        if (myResc.getWoDeZiYuanId() != null) {
            message.setAttribute("woDeZiYuanId", myResc.getWoDeZiYuanId() + "");
        }
        if (myResc.getXueDuan() != null) {
            message.setAttribute("xueDuan", myResc.getXueDuan() + "");
        }
        if (myResc.getXueKe() != null) {
            message.setAttribute("xueKe", myResc.getXueKe() + "");
        }
        if (myResc.getZhangTai() != null) {
            message.setAttribute("zhangTai", myResc.getZhangTai() + "");
        }
        if (myResc.getZiYuanLeiXing() != null) {
            message.setAttribute("ziYuanLeiXing", myResc.getZiYuanLeiXing() + "");
        }
        if (myResc.getZiYuanTuPianUrl() != null) {
            message.setAttribute("ziYuanTuPianUrl", myResc.getZiYuanTuPianUrl() + "");
        }
        // Apart from the body text and the missing GroupChat type, the attributes match
        // sendMyMsgGroup.
        message.setAttribute("token", token);
        message.setReceipt(to);
        conversation.addMessage(message);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("test", "success");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    private void huoQuQunLieBiao() {
        // processOriginDataFromServer parses the raw JSON into HuoQuQunLieBiaoResult, which is why
        // onRequestSuccess can cast data back to that type.
        model.huoQuQunLieBiao(new MCacheRequest<BaseInfo>() {
            @Override
            public BaseInfo processOriginDataFromServer(JsonData rawData) {
                HuoQuQunLieBiaoResult result = JSON.parseObject(rawData.toString(), HuoQuQunLieBiaoResult.class);
                return result;
            }

            @Override
            public void onRequestSuccess(BaseInfo data) {
                if (data.getCode().equals("1")) {
                    // contactUserList is cleared before the groups are added, but checkboxState is
                    // not, so this relies on running only once, before the friend rows are added.
                    contactUserList.clear();
                    // Groups are ordered by the upper-cased concatenation of the pinyin targets of
                    // their MingCheng. For example, names whose targets join to "li" and "Wang"
                    // compare as "LI" and "WANG", so case never affects the order.
                    Collections.sort(((HuoQuQunLieBiaoResult) data).getList(), new Comparator<User>() {
                        @Override
                        public int compare(User lhs, User rhs) {
                            String data1 = "";
                            for (HanziToPinyin.Token item : HanziToPinyin.getInstance().get(lhs.getMingCheng())) {
                                data1 += item.target;
                            }
                            String data2 = "";
                            for (HanziToPinyin.Token item : HanziToPinyin.getInstance().get(rhs.getMingCheng())) {
                                data2 += item.target;
                            }
                            return data1.toUpperCase().compareTo(data2.toUpperCase());
                        }
                    });
                    // Each group is marked as a group, uses its YongHuId as username, gets its
                    // sidebar header letter, and gets one unchecked State. This keeps
                    // checkboxState aligned with the rows appended next.
                    for (User item : ((HuoQuQunLieBiaoResult) data).getList()) {
                        item.setIsGroup(true);
                        item.setUsername(item.getYongHuId());
                        setUserHearder(item.getMingCheng(), item);
                        State state = new State(false);
                        checkboxState.add(state);
                    }
                    contactUserList.addAll(((HuoQuQunLieBiaoResult) data).getList());
                    madatper.notifyDataSetChanged();
                } else {
                    SuperToastManager.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // The friend list is requested after both a success and a non-"1" code;
                // onRequestFail does the same. This makes groups come before friends.
                getContactList();
            }

            @Override
            public void onRequestFail(FailData failData) {
                getContactList();
            }
        });
    }

    private void getContactList() {
        String url = UrlConfig.MARKET_GATEWAY + "huoQuHaoYouLieBiao";
        RequestParams params = new RequestParams();
        // Friends are requested for the current user's YongHuId. This handler does not call
        // super.onSuccess and does not check the response code before reading the list.
        params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
        MyApplication.ahc.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                GoodFriendsListInfo goodFriendsListInfo;
                goodFriendsListInfo = JSON.parseObject(response.toString(), GoodFriendsListInfo.class);
                // Friends are sorted the same way as groups, but by BeiZhuMing instead of
                // MingCheng.
                Collections.sort(goodFriendsListInfo.getList(), new Comparator<User>() {

                    @Override
                    public int compare(User lhs, User rhs) {
                        String data1 = "";
                        for (HanziToPinyin.Token item : HanziToPinyin.getInstance().get(lhs.getBeiZhuMing())) {
                            data1 += item.target;
                        }
                        String data2 = "";
                        for (HanziToPinyin.Token item : HanziToPinyin.getInstance().get(rhs.getBeiZhuMing())) {
                            data2 += item.target;
                        }

                        return data1.toUpperCase().compareTo(data2.toUpperCase());
                    }
                });
                // Friends are marked as non-groups. Their State objects are appended after the
                // groups' States, matching their position after the groups in contactUserList.
                for (User item : goodFriendsListInfo.getList()) {
                    item.setIsGroup(false);
                    item.setUsername(item.getYongHuId());
                    setUserHearder(item.getBeiZhuMing(), item);
                    State state = new State(false);
                    checkboxState.add(state);
                }
                contactUserList.addAll(goodFriendsListInfo.getList());
                // tmpGroups is filled only here, once both groups and friends are in
                // contactUserList.
                tmpGroups.addAll(contactUserList);
                madatper.notifyDataSetChanged();
                // The empty label is shown only when neither groups nor friends arrived.
                if (contactUserList.size() == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * 添加联系人及群组
     */
    private void processContactsAndGroups() throws EaseMobException {
        // 获取环信的联系人
        List<String> usernames = EMContactManager.getInstance().getContactUserNames();
        // Only the size of the roster is logged; the usernames themselves are not used further.
        EMLog.d("roster", "contacts size: " + usernames.size());

        // Keyed by YongHuId, so two rows with the same YongHuId collapse into one and the later
        // row wins.
        Map<String, User> userlist = new HashMap<String, User>();

        // Each row is given its header from BeiZhuMing before being stored; setUserHearder still
        // picks MingCheng for groups.
        for (User user : contactUserList) {
            user.setUsername(user.getYongHuId());
            setUserHearder(user.getBeiZhuMing(), user);
            userlist.put(user.getYongHuId(), user);
        }
        // 存入内存
        MyApplication.getInstance().setContactList(userlist);
        // 存入db
        UserDao dao = new UserDao(getActivity());
        // The same map is stored in memory and then written to the database through UserDao.
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);
    }

    /**
     * Sets the sidebar letter for a row. The letter comes from MingCheng for groups and from
     * BeiZhuMing for friends; the username argument is used only for the "item_new_friends" check.
     */
    protected void setUserHearder(String username, User user) {
        String headerName = null;
        if (user.isGroup()) {
            headerName = user.getMingCheng();
        } else {
            headerName = user.getBeiZhuMing();
        }
        // username must be non-null, and the chosen name must have at least one character, because
        // the next branch reads its first character.
        if (username.equals("item_new_friends")) {
            user.setHeader("");
        } else if (Character.isDigit(headerName.charAt(0))) {
            user.setHeader("#");
        } else {
            // Otherwise the first character's pinyin target is reduced to its first letter and
            // upper-cased. If that letter is not in a to z, for example "_", the header falls back
            // to "#".
            user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1)
                    .toUpperCase());
            char header = user.getHeader().toLowerCase().charAt(0);
            if (header < 'a' || header > 'z') {
                user.setHeader("#");
            }
        }
    }


    /**
     * Adapter over the fragment's contactUserList; check state lives in the fragment's
     * checkboxState, indexed by row position.
     */
    class ChooseContactAdapter extends BaseSidebarAdapter {

        private Context context;
        private LayoutInflater layoutInflater;
        List<User> userList;
        /**
         * Snapshot of the rows present when the adapter is built; the filter restores this
         * snapshot when the search prefix is empty.
         */
        List<User> copyUserList;
        List<String> list;
        /**
         * positionOfSection and sectionOfPosition are filled only by getSections, so
         * getPositionForSection and getSectionForPosition need getSections to have run first.
         */
        private SparseIntArray positionOfSection;
        private SparseIntArray sectionOfPosition;
        public MyFilter myFilter;
        Picasso picasso;
        /**
         * Decoded once and reused as the avatar of every group row.
         */
        Bitmap defalutBitmap;

        public ChooseContactAdapter(Context context, List<User> objects) {
            this.context = context;
            this.userList = objects;
            copyUserList = new ArrayList<>();
            copyUserList.addAll(objects);
            layoutInflater = LayoutInflater.from(context);
            picasso = Picasso.with(context);
            defalutBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_group);

        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycles row views through the ViewHoler kept in the tag, so findViewById runs only
            // when a row view is first inflated.
            ViewHoler viewHoler = null;
            if (convertView == null) {
                viewHoler = new ViewHoler();
                convertView = layoutInflater.inflate(R.layout.item_choose_contacts_new, null);
                viewHoler.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                viewHoler.name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHoler.tvHeader = (TextView) convertView.findViewById(R.id.tv_header);
                viewHoler.tv_role = (TextView) convertView.findViewById(R.id.tv_role);
                viewHoler.ll_tags = (LinearLayout) convertView.findViewById(R.id.ll_tags);
                viewHoler.tv_xueduan = (TextView) convertView.findViewById(R.id.tv_xueduan);
                viewHoler.tv_xueke = (TextView) convertView.findViewById(R.id.tv_xueke);
                viewHoler.tv_xiaoqu = (TextView) convertView.findViewById(R.id.tv_xiaoqu);
                viewHoler.tv_group = (TextView) convertView.findViewById(R.id.tv_group);
                viewHoler.divider1 = convertView.findViewById(R.id.divider1);
                viewHoler.checkbox = (CheckBox) convertView.findViewById(com.easycamera.R.id.checkbox);
                viewHoler.rl_body = (RelativeLayout) convertView.findViewById(R.id.rl_body);
                viewHoler.divider3 = convertView.findViewById(R.id.divider3);
                viewHoler.divider4 = convertView.findViewById(R.id.divider4);
                convertView.setTag(viewHoler);
            } else {
                viewHoler = (ViewHoler) convertView.getTag();
            }
            String username;
            User user = getItem(position);
            // The "群组" label is shown only at position 0, which holds the first group because
            // groups are loaded first.
            if (user.isGroup()) {
                if (position == 0) {
                    viewHoler.tv_group.setVisibility(View.VISIBLE);
                    viewHoler.tv_group.setText("群组");
                    viewHoler.divider1.setVisibility(View.VISIBLE);
                } else {
                    viewHoler.tv_group.setVisibility(View.GONE);
                    viewHoler.divider1.setVisibility(View.GONE);
                }
                username = user.getMingCheng();
                viewHoler.tv_role.setVisibility(View.GONE);
                viewHoler.ll_tags.setVisibility(View.GONE);
                viewHoler.avatar.setImageBitmap(defalutBitmap);

            } else {
                // The "好友" label goes on the first friend row: either position 0, when there are
                // no groups, or the row right after the last group.
                if (position == 0 || user.isGroup() != getItem(position - 1).isGroup()) {
                    viewHoler.tv_group.setVisibility(View.VISIBLE);
                    viewHoler.tv_group.setText("好友");
                    viewHoler.divider1.setVisibility(View.VISIBLE);
                } else {
                    viewHoler.tv_group.setVisibility(View.GONE);
                    viewHoler.divider1.setVisibility(View.GONE);
                }
                username = user.getBeiZhuMing();
                // LeiXing 0 shows the role label and hides the tags. Otherwise each tag is shown
                // only if its value is non-null, and the tag row becomes visible as soon as one
                // tag is present.
                if (user.getLeiXing() == 0) {
                    viewHoler.tv_role.setVisibility(View.VISIBLE);
                    viewHoler.ll_tags.setVisibility(View.GONE);
                } else {
                    viewHoler.tv_role.setVisibility(View.GONE);
                    viewHoler.ll_tags.setVisibility(View.GONE);
                    // Every visibility is set in both branches because recycled views still carry
                    // the previous row's state.
                    if (user.getXueDuan() != null) {
                        viewHoler.tv_xueduan.setText(Dictionary.XueDuan(user.getXueDuan()));
                        viewHoler.tv_xueduan.setVisibility(View.VISIBLE);
                        viewHoler.divider3.setVisibility(View.VISIBLE);
                        viewHoler.ll_tags.setVisibility(View.VISIBLE);

                    } else {
                        viewHoler.tv_xueduan.setVisibility(View.GONE);
                        viewHoler.divider3.setVisibility(View.GONE);
                    }
                    if (user.getXueKe() != null) {
                        viewHoler.tv_xueke.setText(Dictionary.XueKe(user.getXueKe()));
                        viewHoler.tv_xueke.setVisibility(View.VISIBLE);
                        viewHoler.divider4.setVisibility(View.VISIBLE);
                        viewHoler.ll_tags.setVisibility(View.VISIBLE);
                    } else {
                        viewHoler.tv_xueke.setVisibility(View.GONE);
                        viewHoler.divider4.setVisibility(View.GONE);
                    }
                    if (user.getXiaoQu() != null) {
                        viewHoler.tv_xiaoqu.setText(user.getXiaoQu());
                        viewHoler.tv_xiaoqu.setVisibility(View.VISIBLE);
                        viewHoler.ll_tags.setVisibility(View.VISIBLE);
                    } else {
                        viewHoler.tv_xiaoqu.setVisibility(View.GONE);
                    }
                }
                // Friend avatars load through Picasso from TouXiang; group avatars use the shared
                // bitmap.
                picasso.load(user.getTouXiang()).into(viewHoler.avatar);
            }
            viewHoler.name.setText(username);

            final ViewHoler finalViewHoler = viewHoler;
            // Tapping anywhere on the row body toggles the checkbox, which then fires the listener
            // below.
            viewHoler.rl_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalViewHoler.checkbox.setChecked(!finalViewHoler.checkbox.isChecked());
                }
            });


            // The new listener is attached before setChecked below, so the old listener of a
            // recycled view cannot write this row's state into the old position. The setChecked
            // call then just writes the same value back to checkboxState at this position.
            viewHoler.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //状态改变后更新状态列表
                    checkboxState.get(position).isChecked = isChecked;
                }
            });
            //设置状态列表中的状态到当前选项组件
            viewHoler.checkbox.setChecked(checkboxState.get(position).isChecked);
            // The checkbox is restored from checkboxState on every bind, so scrolling does not
            // lose or move checks.
            return convertView;
        }

        @Override
        public int getCount() {
            return userList.size();
        }

        @Override
        public User getItem(int position) {
            return userList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewHoler {
            public RelativeLayout rl_body;
            public ImageView avatar;
            public TextView name;
            public TextView tvHeader;
            public TextView tv_role;
            public LinearLayout ll_tags;
            public TextView tv_xueduan;
            public TextView tv_xueke;
            public TextView tv_xiaoqu;
            public TextView tv_group;
            public View divider1;
            public CheckBox checkbox;
            public View divider3;
            public View divider4;
        }

        @Override
        public int getPositionForSection(int section) {
            // Both lookups return 0 for keys that were never stored.
            return positionOfSection.get(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            return sectionOfPosition.get(position);
        }

        @Override
        public Object[] getSections() {
            // The maps are rebuilt on every call. Section 0 is the first character of the search
            // string and always starts at position 0. The header of the item at position 0 is
            // never read.
            positionOfSection = new SparseIntArray();
            sectionOfPosition = new SparseIntArray();
            int count = getCount();
            list = new ArrayList<String>();
            list.add(context.getString(R.string.search).substring(0, 1));
            positionOfSection.put(0, 0);
            sectionOfPosition.put(0, 0);
            // A new section opens wherever the header differs from the previous section's label.
            // For example, headers ?, A, A, B at positions 0 to 3 give sections [search, A, B],
            // with positionOfSection 1→1 and 2→3, and sectionOfPosition 2→1.
            for (int i = 1; i < count; i++) {
                String letter = getItem(i).getHeader();
                int section = list.size() - 1;
                if (list.get(section) != null && !list.get(section).equals(letter)) {
                    list.add(letter);
                    section++;
                    positionOfSection.put(section, i);
                }
                sectionOfPosition.put(i, section);
            }
            return list.toArray(new String[list.size()]);
        }

        /**
         * The filter is created once, around userList itself, so it searches the list that
         * publishResults later replaces.
         */
        public Filter getFilter() {
            if (myFilter == null) {
                myFilter = new MyFilter(userList);
            }
            return myFilter;
        }

        private class MyFilter extends Filter {
            List<User> mList = null;

            public MyFilter(List<User> myList) {
                this.mList = myList;
            }

            /**
             * Filter runs this on a worker thread; synchronized keeps this method and
             * publishResults of the same filter from overlapping.
             */
            @Override
            protected synchronized FilterResults performFiltering(
                    CharSequence prefix) {
                FilterResults results = new FilterResults();
                if (mList == null) {
                    mList = new ArrayList<User>();
                }
                // A null or empty prefix returns the adapter-time snapshot rather than a filtered
                // list.
                if (prefix == null || prefix.length() == 0) {
                    results.values = copyUserList;
                    results.count = copyUserList.size();
                } else {
                    String prefixString = prefix.toString();

                    final int count = mList.size();

                    final ArrayList<User> newValues = new ArrayList<User>();

                    for (int i = 0; i < count; i++) {
                        final User user = mList.get(i);
                        // Matching uses the username, which the loaders set to YongHuId, or the
                        // conversation's user name when a conversation exists.
                        String username = user.getUsername();

                        EMConversation conversation = EMChatManager.getInstance().getConversation(username);
                        if (conversation != null) {
                            username = conversation.getUserName();
                        }
                        // First match against the whole, non-splitted value
                        if (username.startsWith(prefixString)) {
                            newValues.add(user);
                        } else {
                            // If the whole string does not start with the prefix, each
                            // space-separated word is tried. For example, "li ming" matches the
                            // prefix "mi" on its second word. Each user is added at most once
                            // because of the break.
                            final String[] words = username.split(" ");
                            final int wordCount = words.length;

                            // Start at index 0, in case the name starts with space(s)
                            for (int k = 0; k < wordCount; k++) {
                                if (words[k].startsWith(prefixString)) {
                                    newValues.add(user);
                                    break;
                                }
                            }
                        }
                    }

                    results.values = newValues;
                    results.count = newValues.size();
                }

                return results;
            }

            @Override
            protected synchronized void publishResults(
                    CharSequence constraint, FilterResults results) {
                // Replaces the contents of userList in place. Because that is the fragment's
                // contactUserList, filtering changes which rows ok() pairs with checkboxState.
                userList.clear();
                userList.addAll((List<User>) results.values);
                // With no matches the adapter is invalidated rather than just refreshed.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }

            }


        }


    }


}
