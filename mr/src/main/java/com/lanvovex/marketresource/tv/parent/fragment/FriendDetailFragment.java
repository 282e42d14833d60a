/*
 * Shows another user's profile. Once the activity is created it posts the current user's id and
 * the viewed user's id to the huoQuYongHuXiangQing gateway endpoint, and the nested response
 * handler fills the views and picks which action rows to show from the returned PengYouBiaoZhi
 * flag. Clicks on the rows go back, open ChatActivity, send a contact request through
 * EMContactManager on a background thread, or, after a confirm dialog, delete the friend through
 * EasemobModel and drop the chat conversation. haoyouId is the shared key for every request and
 * must be non-null before initView runs, because it is compared with the current user id there.
 * userInfo stays null until a detail response succeeds, so the send-message row does nothing
 * before then.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.ChatActivity;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.BaseInfo;
import com.lanvovex.marketresource.tv.parent.entity.HuoQuYongHuXiangQingResult;
import com.lanvovex.marketresource.tv.parent.entity.UserInfo;
import com.lanvovex.marketresource.tv.parent.event.RefreshEvent;
import com.lanvovex.marketresource.tv.parent.model.EasemobModel;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.ViewUtils;
import com.lanvovex.marketresource.tv.parent.util.diskcache2.ImageCacheManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import org.apache.http.Header;
import org.json.JSONObject;

public class FriendDetailFragment extends LazyFragment implements View.OnClickListener {

    /**
     * One handler per fragment, reused by every getData post; its callbacks write userInfo and the
     * bound views.
     */
    private HuoQuYongHuXiangQingJsonHttpResponseHandler huoQuYongHuXiangQingJsonHttpResponseHandler = new HuoQuYongHuXiangQingJsonHttpResponseHandler();
    private static final String TAG = "UserInfoFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final int RESULT_CODE_DELETE_FRIEND_SECCEED = 100;
    private View mView;
    private RelativeLayout rl_back_add,rl_sendmessage,rl_friendres,rl_delefriend;
    private ImageView im_dhead,im_dsex;
    private TextView tv_dusername,tv_drtn,tv_zhanghao,tv_dschool,tv_dgrade,tv_dsubject,
            tv_daddress,tv_dage,tv_dsex,tv_sendflag,tv_remark;
    private int sex;
    private UserInfo userInfo;
    /**
     * Set only in onCreate, from the same argument as haoyouId; it is the name handed to
     * addContact, so setHaoyouId alone does not change it.
     */
    private String toChatUsername;
    private int age;
    private int resourcesCount;
    private String haoyouId;
    private DialogHelper dialogHelper;
    /**
     * The id stored under ARG_PARAM1 is read back in onCreate as both haoyouId and toChatUsername.
     */
    public static FriendDetailFragment newInstance(String param1) {
        FriendDetailFragment fragment = new FriendDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Replaces haoyouId directly; a call made before onActivityCreated affects the detail request,
     * and later calls affect the delete request and chat extra.
     */
    public void setHaoyouId(String aHaoyouId) {
        haoyouId = aHaoyouId;
    }
    public FriendDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mView must be assigned here before initView, because every view lookup there goes
        // through it.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, mView);

        findViews();
        initView();
        return mView;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rl_back_add:
                finish();
                break;
            case R.id.rl_sendmessage:
                // Does nothing until the detail response has set userInfo. Flag "0" opens the chat
                // with haoyouId as the userId extra, "1" sends a contact request to
                // toChatUsername, and "2" does nothing.
                if (userInfo !=null) {
                    if (userInfo.getPengYouBiaoZhi().equals("0")) {
                        //好友
                        startActivity(new Intent(getActivity(), ChatActivity.class)
                                .putExtra("userId", haoyouId));
                    }else if(userInfo.getPengYouBiaoZhi().equals("1")){
                        //非好友
                        addContact(toChatUsername);
                    }else if(userInfo.getPengYouBiaoZhi().equals("2")){
                        //自己
                    }
                }

                break;
            case R.id.rl_friendres:
                if (userInfo == null) {
                }
                break;
            case R.id.rl_delefriend:
                //删除好友
                DialogHelper.showComfirm(getActivity(), "", "删除好友？", "取消", "确定", new DialogHelper.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.btn_2) {
                            deleteContace();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, haoyouId keeps whatever setHaoyouId gave it and toChatUsername stays
        // null.
        if (getArguments() != null) {
            haoyouId = getArguments().getString(ARG_PARAM1);
            toChatUsername = haoyouId;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        ViewUtils.unbindDrawables(mView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The detail request goes out only here, after onCreateView has bound the views that the
        // response handler writes to.
        super.onActivityCreated(savedInstanceState);
        getData();
    }

    @Override
    protected int getFrameLayoutId() {
        return R.layout.fragment_user_info;
    }

    /**
     * Left empty; all lookups are done in initView.
     */
    @Override
    protected void findViews() {


    }

    @Override
    public void initView() {
        rl_back_add = (RelativeLayout) mView.findViewById(R.id.rl_back_add);
        rl_sendmessage = (RelativeLayout) mView.findViewById(R.id.rl_sendmessage);
        rl_friendres = (RelativeLayout) mView.findViewById(R.id.rl_friendres);
        rl_delefriend = (RelativeLayout) mView.findViewById(R.id.rl_delefriend);
        rl_back_add.setOnClickListener(this);
        rl_sendmessage.setOnClickListener(this);
        rl_friendres.setOnClickListener(this);
        rl_delefriend.setOnClickListener(this);
        // Gives the back row initial focus, so key navigation starts there.
        rl_back_add.requestFocus();
        tv_drtn = (TextView) mView.findViewById(R.id.tv_drtn);
        tv_zhanghao = (TextView) mView.findViewById(R.id.tv_zhanghao);
        tv_dschool = (TextView) mView.findViewById(R.id.tv_dschool);
        tv_dgrade = (TextView) mView.findViewById(R.id.tv_dgrade);
        tv_dsubject = (TextView) mView.findViewById(R.id.tv_dsubject);
        tv_daddress = (TextView) mView.findViewById(R.id.tv_daddress);
        tv_sendflag = (TextView) mView.findViewById(R.id.tv_sendflag);
        tv_dage = (TextView) mView.findViewById(R.id.tv_dage);
        tv_dsex = (TextView) mView.findViewById(R.id.tv_dsex);
        tv_remark = (TextView) mView.findViewById(R.id.tv_remark);
        tv_dusername = (TextView) mView.findViewById(R.id.tv_dusername);
        im_dhead = (ImageView) mView.findViewById(R.id.im_dhead);
        im_dsex = (ImageView) mView.findViewById(R.id.im_dsex);
        // Hides the action rows at once when viewing one's own profile; the response handler sets
        // their visibility again from the flag.
        if (haoyouId.equals(MyApplication.getInstance().getCurrentUser().getYongHuId())) {
            rl_sendmessage.setVisibility(View.GONE);
            rl_delefriend.setVisibility(View.GONE);
        }
        // addContact and deleteContace both use this dialog, so they depend on initView having
        // run.
        dialogHelper = new DialogHelper(getActivity());
        dialogHelper.initProgressDialog("",false);
    }

    /**
     * Sends yongHuId (current user) and beiYongHuId (viewed user) as form parameters; the answer
     * arrives asynchronously in huoQuYongHuXiangQingJsonHttpResponseHandler.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
        params.put("beiYongHuId", haoyouId);
        MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuYongHuXiangQing",
                params, huoQuYongHuXiangQingJsonHttpResponseHandler);
    }


    /**
     * 添加contact
     *
     * @param aname
     */
    public void addContact(final String aname) {
        // Two early exits, each with a toast: the name is the logged-in user's own, or it is
        // already a key of the cached contact list. Only after both checks does the progress
        // dialog show.
        if (MyApplication.getInstance().getUserName().equals(aname)) {
            showToast(getStringById(R.string.not_add_myself), 0);
            return;
        }

        if (MyApplication.getInstance().getContactList().containsKey(aname)) {
            //提示已在好友列表中，不可以添加
            showToast(getStringById(R.string.This_user_is_already_your_friend), 0);
            return;
        }
        dialogHelper.showProgress();
        // the screen's activity, kept for the answer: the user may leave the page meanwhile
        final Activity activity = getActivity();

        // The contact request runs off the main thread; both outcomes switch back with
        // runOnUiThread, because the dialog and toast may only be touched on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String s = activity.getString(R.string.Add_a_friend);
                    EMContactManager.getInstance().addContact(aname, s);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            dialogHelper.dismissProgressDialog();
                            SuperToastManager.makeText(activity, activity.getString(R.string.send_successful), 0).show();
                        }
                    });
                } catch (final Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            dialogHelper.dismissProgressDialog();
                            SuperToastManager.makeText(activity, activity.getString(R.string.Request_add_buddy_failure), 0).show();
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
        final String st1 = getResources().getString(R.string.deleting);
        final String st2 = getResources().getString(R.string.Delete_failed);
        dialogHelper.showProgress();
        EasemobModel easemobModel = new EasemobModel(0);
        // The request is keyed by haoyouId; the raw reply is turned into a BaseInfo by
        // processOriginDataFromServer before onRequestSuccess receives it.
        easemobModel.shanChuHaoYou(haoyouId, new MCacheRequest<BaseInfo>() {
            @Override
            public void onRequestFail(FailData failData) {
                // Network or server failure: the dialog is dismissed and the preloaded
                // Delete_failed text is shown; the screen stays open.
                dialogHelper.dismissProgressDialog();
                SuperToastManager.makeText(getActivity(), st2, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(BaseInfo data) {
                dialogHelper.dismissProgressDialog();
                // Code "1" means the delete went through. Subscribers get a RefreshEvent tagged
                // with this class's name, the local conversation with its messages is removed, and
                // the screen closes. Any other code only shows the server message.
                if (data.getCode().equals("1")) {
                    SuperToastManager.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshEvent(FriendDetailFragment.class.getName()));
                    deleterHuiHua(haoyouId, true);
                    finish();
                } else {
                    SuperToastManager.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public BaseInfo processOriginDataFromServer(JsonData rawData) {
                // fastjson maps the reply's JSON text onto BaseInfo fields.
                BaseInfo result = JSON.parseObject(rawData.toString(),BaseInfo.class);
                return result;
            }

        });

    }

    /**
     * 删除会话
     */

    private void deleterHuiHua(String username, boolean deleteMessage) {
        // deleteMessage is passed through as the third argument; the delete flow passes true.
        EMChatManager.getInstance().deleteConversation(username, false, deleteMessage);
    }

    /**
     * Pops this fragment's back stack entry and then calls popBackStackCall on the navigation
     * drawer parent. Both the back row and a successful delete leave through here.
     */
    private void finish() {
        getFragmentManager().popBackStack();
        getNavigationDrawerFragmentParent().popBackStackCall();
    }



    private class HuoQuYongHuXiangQingJsonHttpResponseHandler extends JsonHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // The reply is parsed with fastjson; code "1" fills the screen, and any other code
            // shows the server message in a long toast.
            HuoQuYongHuXiangQingResult result = JSON.parseObject(response.toString(), HuoQuYongHuXiangQingResult.class);
            if(result.getCode().equals("1")){
                // Only the first list entry is used, so a code of "1" is expected to come with at
                // least one user.
                UserInfo user = result.getList().get(0);
                userInfo = user;
                tv_drtn.setText(user.getZiYuanZongShu()+"");
                tv_dschool.setText(user.getXiaoQu());
                // Grade and subject codes are turned into strings and passed through
                // Dictionary.NianJi and Dictionary.XueKe before display.
                tv_dgrade.setText(Dictionary.NianJi(user.getNianJi()+""));
                tv_dsubject.setText(Dictionary.XueKe(user.getXueKe()+""));
                tv_daddress.setText(user.getDiZhi());
                // A null age shows as blank; otherwise the number is shown as text, so 12 becomes
                // "12".
                tv_dage.setText(user.getNianLing()==null?"":user.getNianLing()+"");
                // Null XingBie hides the icon and clears the label. 0 shows the woman icon and 女,
                // and any other value, such as 1, shows the man icon and 男.
                if (user.getXingBie() == null) {
                    im_dsex.setVisibility(View.GONE);
                    tv_dsex.setText("");
                } else {
                    sex = user.getXingBie();
                    im_dsex.setVisibility(View.VISIBLE);
                    if (sex == 0) {
                        im_dsex.setImageResource(R.drawable.woman);
                        tv_dsex.setText("女");
                    } else {
                        im_dsex.setImageResource(R.drawable.man);
                        tv_dsex.setText("男");
                    }
                }
                // "0" shows both rows; "1" shows only the send row and relabels it 添加好友; "2" hides
                // both. Any other value leaves the visibility set in initView.
                if(user.getPengYouBiaoZhi().equals("0")){
                    //好友
                    rl_sendmessage.setVisibility(View.VISIBLE);
                    rl_delefriend.setVisibility(View.VISIBLE);
                }else if(user.getPengYouBiaoZhi().equals("1")){
                    //非好友
                    rl_sendmessage.setVisibility(View.VISIBLE);
                    rl_delefriend.setVisibility(View.GONE);
                    tv_sendflag.setText("添加好友");
                }else if(user.getPengYouBiaoZhi().equals("2")){
                    //自己
                    rl_sendmessage.setVisibility(View.GONE);
                    rl_delefriend.setVisibility(View.GONE);
                }
                tv_remark.setText(user.getXianShiMing());
                tv_zhanghao.setText(user.getYongHuMing());
                // The remark name wins when present: with BeiZhuMing "Tom" and XianShiMing
                // "Thomas" the title shows "Tom", and with BeiZhuMing null it shows "Thomas".
                tv_dusername.setText(user.getBeiZhuMing()==null?user.getXianShiMing():user.getBeiZhuMing());
                // icon_people2 is passed for both drawable parameters, so that icon stands in for
                // the avatar until the image loads.
                ImageCacheManager.loadImage(user.getTouXiang(), im_dhead, R.drawable.icon_people2, R.drawable.icon_people2);
            }else{
                SuperToastManager.makeText(getActivity(), result.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
            // Failure only calls the parent handler: the views keep their layout defaults and
            // userInfo stays null, so the send-message row stays inert.
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }
}
