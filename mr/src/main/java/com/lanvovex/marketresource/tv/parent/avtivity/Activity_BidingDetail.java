/*
 * Shows one record fetched from the server, with its fields in a list header, a status label, and
 * a paged list of entries below, and lets the user cancel the record, cancel an entry, or pick an
 * entry. Every request goes through the shared client MyApplication.ahc, and a response counts as
 * success only when its "code" string equals "1". getData fills bountyDetail and competitiveList,
 * then notifies MyAdapter, whose rows read both. The text getData puts in tv_detailsflag decides
 * what a click on rl_bid does. setContentView must run before initView, because initView attaches
 * mHeader and getData writes into the header TextViews built there.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.BountyDetail;
import com.lanvovex.marketresource.tv.parent.entity.CompetitiveList;
import com.lanvovex.marketresource.tv.parent.entity.XuanshangDiscuss;
import com.lanvovex.marketresource.tv.parent.event.PrepatationEvent;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshBase;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_BidingDetail extends BaseActivity implements PullToRefreshBase.OnRefreshListener2
{
    private RelativeLayout rl_back_bidingdetail;
    private PullToRefreshListView lv_bid;
    private MyAdapter adapter;
    private View mHeader;
    private RelativeLayout rl_bid;
    /**
     * Flags read from the launching Intent in initParams, with false when absent; onClick tests
     * them in the order isbid, isxs, isxushang to choose which cancel actions a label may trigger.
     */
    private boolean isbid;
    private boolean isxs;
    BountyDetail bountyDetail;
    private TextView tv_xtitle, tv_xname, tv_xnianji, tv_xgaozhong, tv_xxueke, tv_xtime, tv_xdes;
    private List<CompetitiveList> competitiveList;
    /**
     * Staging list for one response's entries; it is emptied as soon as they are copied into
     * competitiveList, so it is empty between responses.
     */
    private List<CompetitiveList> TempCompetitiveList;
    private List<XuanshangDiscuss> xs;
    private String bountyId;

    /**
     * Notice id from the "id" extra, sent by updateMsgReadFlag; getStringExtra leaves it null when
     * the extra is missing.
     */
    private String id = "";


    TextView tv_detailsflag;
    private String userid;
    private boolean isxushang;
    /**
     * Page number of the last list request; getData clears competitiveList only while this field,
     * not its page argument, equals 1.
     */
    private int pageNum = 1;
    private int MAXCOUNT=10;

    /**
     * Request code handled in onActivityResult to reload the entry list when a started screen
     * returns with a result Intent.
     */
    public final static int REFRESH_COMPTITIVE_lIST = 100;

    /**
     * Counts successful responses whose entry list was empty; onPullUpToRefresh uses it to choose
     * a toast, and a pull-down resets it to 0.
     */
    int kidding = 0;

    private TextView tv_bounty_price;

    /**
     * Entry id chosen by the last tap on a row label "竞标", kept in a field because the single
     * shared dialog listener must read it when confirm is pressed.
     */
    private String jingBiaoId=null;

    @Override
    public void onClick(View v)
    {
        // Only the back area and rl_bid have cases; any other clicked view falls through and
        // nothing happens.
        switch (v.getId())
        {
            case R.id.rl_back_bidingdetail:
                finish();
                break;
            case R.id.rl_bid:
                // Which cancel runs depends on the first true flag and the exact label text; a
                // label such as "已取消" matches no branch, so a second click after a cancel sends no
                // request.
                if (isbid)
                {
                    /**
                     * 撤销竟标
                     */

                    if (tv_detailsflag.getText().toString().equals("取消竞标"))
                    {
                        // With isbid set only the cancel-entry label acts, even if the label reads
                        // "取消悬赏".
                        cancelbid();
                    }
                } else if (isxs)
                {

                    /**
                     * 取消悬赏
                     */
                    if (tv_detailsflag.getText().toString().equals("取消悬赏"))
                    {
                        cancelBounty();
                    }
                } else if (isxushang)
                {
                    /**
                     * 撤销悬赏 取消竞标
                     */

                    if (tv_detailsflag.getText().toString().equals("取消悬赏"))
                    {
                        cancelBounty();
                    } else if (tv_detailsflag.getText().toString().equals("取消竞标"))
                    {
                        cancelbid();
                    }
                } else if (tv_detailsflag.getText().equals("竞标"))
                {
                    /**
                     * 竞标
                     */
                }

                // When no flag is set and the label reads "竞标", the branch is empty, so the click
                // only reaches this break.
                break;


        }


    }

    /** 取消悬赏 */
    private void cancelBounty()
    {
        // Posts the record id to "quXiaoXuanShang"; a code other than "1" and a failed request
        // both leave the screen unchanged.
        RequestParams params = new RequestParams();
        params.put("xuanShangId", bountyId);

        Log.i("url", "cancle bounty url = " + UrlConfig.MARKET_GATEWAY + "quXiaoXuanShang?" + params.toString());

        MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "quXiaoXuanShang", params, new JsonHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)
            {
                super.onSuccess(statusCode, headers, response);

                try
                {
                    if (response.getString("code").equals("1"))
                    {
                        tv_detailsflag.setText("已取消");
                        SuperToastManager.makeText(Activity_BidingDetail.this, "取消成功",
                                Toast.LENGTH_SHORT).show();
                        // The event with cancleRewardSucceed set is posted before the delayed
                        // finish, so subscribers hear of the cancel even though this screen is
                        // about to close.
                        PrepatationEvent event = new PrepatationEvent();
                        event.cancleRewardSucceed = true;
                        EventBus.getDefault().post(event);

                        // Closes the screen 1500 ms later, so the "已取消" label and the toast are
                        // seen first.
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                finish();
                            }
                        }, 1500);
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 家长选择老师竞标中标
     *
     * @param jingbiaoId
     */
    public void competitiveForReward(String jingbiaoId)
    {
        // Sends the record id and the chosen entry id to "zhongBiao"; the progress dialog is shown
        // before the request and dismissed on success, on a JSONException, and in onFailure.
        RequestParams params = new RequestParams();
        params.put("xuanShangId", bountyId);

        params.put("jingBiaoId", jingbiaoId);

        showProgressDialog("竞标中...");

        Log.i("url", "jingbiao = " + UrlConfig.MARKET_GATEWAY + "zhongBiao?" + params.toString());

        MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "zhongBiao", params,
                new JsonHttpResponseHandler()
                {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response)
                    {
                        super.onSuccess(statusCode, headers, response);
                        try
                        {

                            // Dismissed first inside the try so the dialog closes even when
                            // reading "code" then throws.
                            dismissProgressDialog();
                            Log.i("test", "kankan = " + response.toString());

                            if (response.getString("code").equals("1"))
                            {
                                //竞标成功，刷新竞标
                                SuperToastManager.makeText(
                                        Activity_BidingDetail.this,
                                        "竞标成功",
                                        Toast.LENGTH_SHORT).show();
                                // Resetting pageNum to 1 makes getData clear the list and reload
                                // page one, so each row label shows its new state.
                                pageNum = 1;
                                getData(pageNum, MAXCOUNT);
                            } else if (response.getString("code").equals("-2"))
                            {
                                // Code "-2" shows a failure toast; any other code only closes the
                                // dialog.
                                SuperToastManager.makeText(
                                        Activity_BidingDetail.this,
                                        "竞标失败",
                                        Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }

                    // Network or HTTP failures only close the progress dialog; no message is
                    // shown.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
                    {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 取消竟标
     */
    private void cancelbid()
    {
        // Sends the record id and the logged-in user id to "cheBiao"; unlike cancelBounty it posts
        // no event and keeps the screen open.
        RequestParams params = new RequestParams();
        params.put("xuanShangId", bountyId);
        params.put("yongHuId", userid);

        Log.i("url", "cancle competitive url = " + UrlConfig.MARKET_GATEWAY + "cheBiao?" + params.toString());

        MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "cheBiao", params, new JsonHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)
            {
                super.onSuccess(statusCode, headers, response);
                try
                {
                    // On success the label becomes "已取消", which no onClick branch matches, so
                    // further clicks on rl_bid send nothing.
                    if (response.getString("code").equals("1"))
                    {
                        tv_detailsflag.setText("已取消");
                        SuperToastManager.makeText(Activity_BidingDetail.this, "取消成功",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initView()
    {
        // Intent extras and userid must be loaded before getData and updateMsgReadFlag read them.
        initParams();
        new DialogHelper(this);
        xs = new ArrayList<XuanshangDiscuss>();
        rl_back_bidingdetail = (RelativeLayout) findViewById(R.id.rl_back_bidingdetail);
        lv_bid = (PullToRefreshListView) findViewById(R.id.lv_bid);
        lv_bid.setMode(PullToRefreshBase.Mode.BOTH);
        lv_bid.setOnRefreshListener(this);

        adapter = new MyAdapter();
        lv_bid.setAdapter(adapter);
        // mHeader was inflated in setContentView; the header TextViews it holds are what getData
        // fills.
        lv_bid.getRefreshableView().addHeaderView(mHeader);

        rl_bid = (RelativeLayout) findViewById(R.id.rl_bid);

        competitiveList = new ArrayList<CompetitiveList>();
        TempCompetitiveList = new ArrayList<CompetitiveList>();
        // The first request uses page 1 and size 10, the same values as pageNum's start and
        // MAXCOUNT; pageNum is already 1 here, so getData clears the list.
        getData(1, 10);
        updateMsgReadFlag(id); // opened from a bounty notice: the notice is read

    }

    /**
     * Posts the notice id and only prints the response; nothing on screen depends on it.
     */
    public void updateMsgReadFlag(String id)
    {
        RequestParams params = new RequestParams();
        params.put("noticeId", id);
        MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "market_gateway/updateMsgReadFlag",
                params, new JsonHttpResponseHandler()
                {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response)
                    {
                        super.onSuccess(statusCode, headers, response);
                        System.out.println("zuomessage" + response.toString());

                    }
                });
    }

    /**
     * Reads every Intent extra this screen uses; missing booleans become false, missing strings
     * null.
     */
    private void initParams()
    {
        bountyId = getIntent().getStringExtra("xid");
        isbid = getIntent().getBooleanExtra("isbid", false);
        isxs = getIntent().getBooleanExtra("isxs", false);
        id = getIntent().getStringExtra("id");
        isxushang = getIntent().getBooleanExtra("isxushang", false);
        // The user id comes from the "loginstate" preferences under "userId", or an empty string
        // when absent; getData, cancelbid and the adapter's owner check all use it.
        userid = this.getSharedPreferences("loginstate", Context.MODE_PRIVATE)
                .getString("userId", "");
    }

    /**
     * Requests one page of the record with its entries; page 2 with size 10 sends dangQianYeMa=2
     * and meiYeShuLiang=10, and since pageNum is then 2 the new rows are appended to the current
     * ones.
     */
    private void getData(int page, int pageSize)
    {

        RequestParams params = new RequestParams();
        params.put("xuanShangId", bountyId);
        params.put("yongHuId", userid);
        params.put("dangQianYeMa", page);
        params.put("meiYeShuLiang", pageSize);
        System.out.println("zuo=bountyId=" + bountyId);

        Log.i("url", " url = " + UrlConfig.MARKET_GATEWAY + "huoQuXuanShangXiangQing?" + params.toString());

        MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuXuanShangXiangQing", params,
                new JsonHttpResponseHandler()
                {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response)
                    {
                        super.onSuccess(statusCode, headers, response);
                        System.out.println("zuo==" + response.toString());

                        // Called before parsing, so the pull indicator stops even when the code is
                        // not "1" or parsing throws.
                        lv_bid.onRefreshComplete();

                        try
                        {
                            if (response.getString("code").equals("1"))
                            {

                                // The whole response is parsed with fastjson; every header field
                                // below comes from element 0 of its list, so a success response
                                // must carry at least one element.
                                bountyDetail = JSON.parseObject(response.toString(), BountyDetail.class);
                                if(pageNum==1){
                                    competitiveList.clear();
                                }

                                // An empty entry list still counts as a successful page; kidding
                                // records it so later pull-ups can warn.
                                if (bountyDetail.getList().get(0).getJingBiaoList().isEmpty())
                                {
                                    kidding++;
                                }
                                TempCompetitiveList.addAll(bountyDetail.getList().get(0).getJingBiaoList());

                                // Rows go through TempCompetitiveList and are appended, so pull-up
                                // pages accumulate until a page-one load clears them.
                                if(TempCompetitiveList.size()!=0){
                                    competitiveList.addAll(TempCompetitiveList);
                                    TempCompetitiveList.clear();
                                }



                                tv_xtitle.setText(bountyDetail.getList().get(0).getBiaoTi());
                                tv_xname.setText(bountyDetail.getList().get(0).getNiCheng());
                                tv_xtime.setText(bountyDetail.getList().get(0).getChangJianShiJian());
                                tv_xdes.setText(bountyDetail.getList().get(0).getMiaoShu());
                                tv_xgaozhong.setText(Dictionary.XueDuan(bountyDetail.getList().get(0)
                                        .getXueDuan()));
                                tv_xnianji.setText(Dictionary.NianJi(bountyDetail.getList().get(0)
                                        .getNianJi()));
                                tv_xxueke.setText(Dictionary.XueKe(bountyDetail.getList().get(0)
                                        .getXueKe()));
                                // Shows the range as the two values joined by "~", for example
                                // values 50 and 80 give "悬赏：￥ 50~80".
                                tv_bounty_price.setText("悬赏：￥ " + bountyDetail.getList().get(0)
                                        .getJiaGeQi()+"~"+ bountyDetail.getList().get(0).getJiaGeZhi());
                                // A caoZuoBiaoZhi of 0 makes the label a read-only status chosen
                                // by zhuangTai 0 to 5; values 1, 2 and 3 give action labels that
                                // onClick matches by text, and any other value leaves the previous
                                // label.
                                if (bountyDetail.getList().get(0).getCaoZuoBiaoZhi() == 0)
                                {

                                    if (bountyDetail.getList().get(0).getZhuangTai() == 0)
                                    {
                                        tv_detailsflag.setText("悬赏中");
                                    } else if (bountyDetail.getList().get(0).getZhuangTai() == 1)
                                    {
                                        tv_detailsflag.setText("申请取消");
                                    } else if (bountyDetail.getList().get(0).getZhuangTai() == 2)
                                    {
                                        tv_detailsflag.setText("正常中标");
                                    } else if (bountyDetail.getList().get(0).getZhuangTai() == 3)
                                    {
                                        tv_detailsflag.setText("强制中标");
                                    } else if (bountyDetail.getList().get(0).getZhuangTai() == 4)
                                    {
                                        tv_detailsflag.setText("已过期");
                                    } else if (bountyDetail.getList().get(0).getZhuangTai() == 5)
                                    {
                                        tv_detailsflag.setText("已取消");

                                    }

                                } else if (bountyDetail.getList().get(0).getCaoZuoBiaoZhi() == 1)
                                {
                                    // This text is what lets onClick call cancelBounty when isxs
                                    // or isxushang is set.
                                    tv_detailsflag.setText("取消悬赏");
                                } else if (bountyDetail.getList().get(0).getCaoZuoBiaoZhi() == 2)
                                {
                                    // This text is what lets onClick call cancelbid when isbid or
                                    // isxushang is set.
                                    tv_detailsflag.setText("取消竞标");
                                } else if (bountyDetail.getList().get(0).getCaoZuoBiaoZhi() == 3)
                                {
                                    tv_detailsflag.setText("竞标");
                                }


                            }
                        } catch (JSONException e1)
                        {
                            e1.printStackTrace();
                        }
                        // Runs after every success response, whatever its code, so the list always
                        // redraws from competitiveList.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
                    {
                        super.onFailure(statusCode, headers, throwable, errorResponse);

                        // Only the pull indicator is stopped; the list keeps its rows and no
                        // message is shown.
                        lv_bid.onRefreshComplete();
                    }
                });
    }

    @Override
    public void initUtils()
    {

    }

    @Override
    public void Control()
    {
        // Clicks go to this activity's onClick, which switches on the view id.
        rl_back_bidingdetail.setOnClickListener(this);
        rl_bid.setOnClickListener(this);
        tv_xname.setOnClickListener(this);
    }

    @Override
    public void setContentView()
    {
        setContentView(R.layout.activity_bidingdetail);
        // The header is inflated without a parent so it can be added to the list in initView; all
        // header views except the status label are looked up inside it.
        mHeader = getLayoutInflater().inflate(R.layout.header_biding_detail, null);
        tv_xtitle = (TextView) mHeader.findViewById(R.id.tv_xtitle);
        tv_xname = (TextView) mHeader.findViewById(R.id.tv_xname);
        tv_xtime = (TextView) mHeader.findViewById(R.id.tv_xtime);
        tv_xdes = (TextView) mHeader.findViewById(R.id.tv_xdes);
        tv_xgaozhong = (TextView) mHeader.findViewById(R.id.tv_xgaozhong);
        tv_xnianji = (TextView) mHeader.findViewById(R.id.tv_xnianji);
        tv_xxueke = (TextView) mHeader.findViewById(R.id.tv_xxueke);

        // The status label lives in the activity layout, not in the header, so it stays outside
        // the scrolling list.
        tv_detailsflag = (TextView) findViewById(R.id.tv_detailsflag);
        tv_bounty_price = (TextView) mHeader.findViewById(R.id.tv_bounty_price);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        // A pull-down starts over: the empty-page count is cleared and page one replaces the list.
        kidding = 0;
        pageNum = 1;
        getData(pageNum, MAXCOUNT);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        // Warnings follow the empty-page count as it stands before this request; at 3 the first
        // toast shows, at 4 the second, and at 5 the third, which also resets the count to 0.
        if (kidding >= 3)
        {

            if (kidding % 3 == 0)
            {
                SuperToastManager.makeText(this, "没有了,不要再拉了", Toast.LENGTH_LONG).show();
            } else if (kidding % 3 == 1)
            {
                SuperToastManager.makeText(this, "真的没有了,不要再拉了", Toast.LENGTH_LONG).show();
            } else if (kidding % 3 == 2)
            {
                kidding = 0;
                SuperToastManager.makeText(this, "都说没有了,再拉也出不来...", Toast.LENGTH_LONG).show();
            }
        }
        // The next page is requested even after a warning, and pageNum is advanced before the
        // call, so 1 becomes 2.
        getData(++pageNum, MAXCOUNT);

    }

    /**
     * 竞标确认对话框
     */
    private void showPhotoDialog()
    {
        // Confirm dialog whose confirm button is btn_2; the entry id must already be stored in
        // jingBiaoId.
        DialogHelper.showComfirm(Activity_BidingDetail.this, "", "你确定要竞标吗？", "取消", "确定", onClickListener);
    }

    DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Only the confirm button acts; cancel just closes the dialog, and a null or empty
            // jingBiaoId sends nothing.
            if (v.getId() == R.id.btn_2)
            {
                /**
                 * 竞标 （悬赏）
                 */
                Log.i("test","jingbiaoid = "+jingBiaoId);
                if (jingBiaoId!=null && !jingBiaoId.isEmpty()){
                    competitiveForReward(jingBiaoId);
                }
            }
        }
    };



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent is ignored, so the list is not reloaded.
        if(data!=null){
            switch (requestCode)
            {
                case REFRESH_COMPTITIVE_lIST://刷新竞标列表
                    if(competitiveList!=null){
                        competitiveList.clear();
                    }
                    // The list is cleared here because getData clears only when pageNum is 1, and
                    // pageNum may still hold a later page; pageNum itself is left unchanged.
                    getData(1, 10);

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Binds competitiveList rows; rows exist only after a successful getData has set bountyDetail,
     * so getView can read it.
     */
    class MyAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            // The list is created in initView; before that the adapter reports no rows.
            return competitiveList == null ? 0 : competitiveList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return competitiveList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The position is used as the id, so ids shift when rows are cleared or reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {

            MyHolder holder = null;
            // A new row view is inflated and its child views cached in a MyHolder tag once;
            // recycled views reuse the tag.
            if (convertView == null)
            {
                holder = new MyHolder();
                convertView = View.inflate(getApplicationContext(), R.layout.item_bidlv, null);
                holder.tv_xdcomment = (TextView) convertView.findViewById(R.id.tv_xdcomment);
                holder.tv_xdprice = (TextView) convertView.findViewById(R.id.tv_xdprice);

                holder.tv_xdgaozhong = (TextView) convertView.findViewById(R.id.tv_xdgaozhong);
                holder.tv_xdname = (TextView) convertView.findViewById(R.id.tv_xdname);
                holder.tv_xdnianji = (TextView) convertView.findViewById(R.id.tv_xdnianji);
                holder.tv_xdtime = (TextView) convertView.findViewById(R.id.tv_xdtime);
                holder.tv_xdtitle = (TextView) convertView.findViewById(R.id.tv_xdtitle);
                holder.tv_xdxueke = (TextView) convertView.findViewById(R.id.tv_xdxueke);
                holder.im_xdhead = (ImageView) convertView.findViewById(R.id.im_xdhead);
                holder.iv_resource_title_pic = (ImageView) convertView.findViewById(R.id.iv_resource_title_pic);
                holder.tv_comp_state=(TextView) convertView.findViewById(R.id.tv_comp_state);
                convertView.setTag(holder);
            } else
            {
                holder = (MyHolder) convertView.getTag();
            }
            holder.tv_xdcomment.setText(competitiveList.get(position).getMiaoShu());
            holder.tv_xdgaozhong.setText(Dictionary.XueDuan(competitiveList.get(position).getXueDuan()));
            holder.tv_xdname.setText(competitiveList.get(position).getNiCheng());
            holder.tv_xdnianji.setText(Dictionary.NianJi(competitiveList.get(position).getNianJi()));
            holder.tv_xdtime.setText(competitiveList.get(position).getChangJianShiJian());
            holder.tv_xdtitle.setText(competitiveList.get(position).getBiaoTi());
            holder.tv_xdxueke.setText(Dictionary.XueKe(competitiveList.get(position).getXueKe()));
            holder.tv_xdprice.setText(competitiveList.get(position).getJiaGe());
            // The row action label is hidden unless isxs is set, but the owner check below shows
            // it again when the record's user id equals the logged-in user.
            if (!isxs)
            {
                holder.tv_comp_state.setVisibility(View.INVISIBLE);
            }
            if (bountyDetail.getList().get(0).getYongHuId().equals(userid))
            {
                holder.tv_comp_state.setVisibility(View.VISIBLE);
            }

            // zhongBiaoBiaoZhi 0 gives the label "竞标", 1 gives "已竞标"; only "竞标" reacts to taps.
            Integer zhongbiaoState=competitiveList.get(position).getZhongBiaoBiaoZhi();
            final String rowJingBiaoId=competitiveList.get(position).getJingBiaoId();

            if(zhongbiaoState == 0){
                holder.tv_comp_state.setText("竞标");
            } else if(zhongbiaoState == 1) {
                holder.tv_comp_state.setText("已竞标");
            }


            // Picasso shows the launcher icon while each image loads.
            Picasso.with(Activity_BidingDetail.this).load(competitiveList.get(position).getJingBiaoRenTouXiang()).placeholder(R.drawable.ic_launcher).into(holder.im_xdhead);
            Picasso.with(Activity_BidingDetail.this).load(competitiveList.get(position).getZiYuanTuPian()).placeholder(R.drawable.ic_launcher).into(holder.iv_resource_title_pic);

            // A new listener is set on every bind, so a recycled view always acts for the row it
            // now shows.
            final MyHolder currentHolder = holder;
            holder.tv_comp_state.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The label is read when tapped, the row's entry id is stored, then the
                    // confirm dialog opens; confirming calls competitiveForReward.
                    if(currentHolder.tv_comp_state.getText().toString().equals("竞标")){
                        jingBiaoId=rowJingBiaoId;
                        showPhotoDialog();
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one row's child views so getView does not look them up on every bind.
     */
    class MyHolder
    {
        TextView tv_xdtitle;
        TextView tv_xdcomment;
        TextView tv_xdprice;
        TextView tv_xdname;
        TextView tv_xdtime;
        TextView tv_xdgaozhong;
        TextView tv_xdnianji;
        TextView tv_xdxueke;
        TextView tv_comp_state;

        ImageView im_xdhead;
        ImageView iv_resource_title_pic;


    }


}
