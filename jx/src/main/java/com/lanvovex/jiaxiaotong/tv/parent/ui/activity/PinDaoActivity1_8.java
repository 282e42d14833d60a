/*
 * Channel detail screen for a TV client. onCreate takes the channel from the "pindao_info" extra,
 * or builds one from the "pindaoid" query parameter of the launch URI. initView then requests the
 * channel's resources page by page through ResultSearchPresenter into a three-column grid. Every
 * page request, whether the first load or a previous/next click, passes the shared pageNo and
 * pageSize and the same resultCallback. Search, buy and share actions read the current channel
 * entity. A back press also opens MainActivity when the screen was reached through the URI
 * fallback.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoHuiYuanXiangQingResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.PinDaoAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.BuyHuiYuanDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.OnFragmentInteractionListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.CollectionPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.ResultSearchPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.tv.CustomLinearLayout;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ShareCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.SharePanel;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道详情页
 */
public class PinDaoActivity1_8 extends BaseActivity implements  OnFragmentInteractionListener ,ShareCallback{

    @BindView(R.id.left)
    ScrollView left;
    @BindView(R.id.mRootView)
    CustomLinearLayout mRootView;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_deadtime)
    TextView tv_deadtime;
    @BindView(R.id.btn_buy)
    Button btn_buy;
    @BindView(R.id.recyclerview)
    RecyclerViewTV recyclerview;
    @BindView(R.id.btn_pre)
    Button btn_pre;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_page_indicator)
    TextView tv_page_indicator;
    @BindView(R.id.ll_buttom)
    LinearLayout ll_buttom;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    PinDaoResult.PinDaoEntity pinDao;//频道信息
    PinDaoHuiYuanXiangQingResult huiYuanDetail;//购买相关信息

    /**
     * The presenter is created in initView, so it is null until onCreate has run.
     */
    ResultSearchPresenter presenter;
    CollectionPresenter detailPresenter;
    PinDaoAdapter adapter;
    /**
     * Handed to PinDaoAdapter in initView, so the adapter displays this same list.
     */
    List<Object> items;//适配器数据源
    /**
     * 1-based; the previous-page button refuses to go below 1.
     */
    int pageNo = 1;//当前页
    private int defaultPageNo = 1;
    /**
     * The initial 9 is replaced in initView before the first request.
     */
    int pageSize = 9;
    int pageIndex;
    String userId;
    boolean loading = false,
            isLastPageReached,
            lastPage,//是否已经到达最后一页
            hasMore;
    /**
     * Read by onBuyClick, where a value of 1 suppresses the purchase dialog.
     */
    int columnCount = 3;
    /**
     * Set only when the channel came from the launch URI rather than from an extra.
     */
    private boolean fromLogout;

    @Override
    public void showSharePanel(int position, float ratio) {
        // The panel is told the channel id and name, plus the item position and ratio it was asked
        // for, and reports back through this activity's ShareCallback.
        SharePanel panel = new SharePanel(this);
        panel.setPinDaoId(pinDao.getPinDaoId());
        panel.setPinDaoName(pinDao.getPinDaoMingCheng());
        panel.setRatio(ratio);
        panel.setPosition(position);
        panel.setCallback(this);
        panel.show();
    }

    //选中位置已接近列表末尾（或列表不足nearby项）时返回true
    final boolean canLoadPage(final int adapterSize, final int selectedPosition, final int nearby) {
        // Example with nearby 3: adapterSize 15 gives 12, so position 12 returns true and 11
        // returns false; adapterSize 3 or less returns true for any position, because && binds
        // tighter than ||.
        final int scrollNeededPosition = adapterSize - nearby;
        return (adapterSize <= nearby || selectedPosition >= scrollNeededPosition && scrollNeededPosition > 0);
    }


     /**
      * One callback instance serves every loadPage call, so results for any page reach the same
      * handler.
      */
     ResultCallback resultCallback = new PinDaoResultCallback(this);


    //频道详情页里会根据返回的数据更新页面数据
    @Override
    public void onBuyResult(BaseResult result) {
        // Only a code of exactly "1" switches the button to the renewal label; any other code,
        // including null, leaves the text unchanged.
        if ("1".equals(result.getCode())) {
            btn_buy.setText("续费");
        }
    }

    @Override
    public void onLoadError(Throwable throwable) {
    }

    @OnClick
    void onSearchClick(View view)
    {
        // The search screen is limited to this channel's resources by the search type plus the
        // channel id.
        final Intent searchActivity = new Intent(this,
                PinDaoZiyuanSearchActivity.class).putExtra("search_type", SearchType.PINDAO_RESOURCE)
                .putExtra("pindao_id", pinDao.getPinDaoId());
        startActivity(searchActivity);
    }


    public void onBuyClick(View view) {
        // A guest is sent to login with a flag asking that screen to finish right after logging
        // in, and no dialog is shown.
        if (!LoginUtil.isLoggedIn(this)) {

            startActivity(new Intent(this, LoginActivity.class).putExtra(
                    "args_finish_login_immediately", true));

            return;
        } else if (columnCount == 1) {

            return;
        }

        BuyHuiYuanDialog.newInstance(huiYuanDetail).showDialog(
                this.getFragmentManager());
    }

    public void onPrePageClick(View view) {
        // pageNo changes before the request, so it already holds the requested page when the
        // callback runs. For example, 3 becomes 2 and page 2 is loaded.
        if (pageNo != 1) {
            pageNo--;
            presenter.loadPage(userId, pinDao.getPinDaoId(), pageNo, pageSize, null, resultCallback);
        } else {
            ToastUtil.show(PinDaoActivity1_8.this, "已经是第一页了");
        }
    }

    public void onNextPageClick(View view) {
        // pageNo is incremented first and then requested with the unchanged pageSize.
        if (!lastPage) {
            pageNo++;
            presenter.loadPage(userId, pinDao.getPinDaoId(), pageNo, pageSize, null, resultCallback);
        } else {
            ToastUtil.show(PinDaoActivity1_8.this, "已经是最后一页了");
        }
    }

    @Override
    public void onLoadStart() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required view lookups fail.
        setContentView(2130968627);
        ButterKnife.bind(this);
        pinDao = getIntent().getParcelableExtra("pindao_info");

        // URI fallback: only the id is known, so it is copied into both id fields and name and
        // image stay unset.
        if (pinDao == null) {
            String pinDaoId = getIntent().getData().getQueryParameter("pindaoid");
            pinDao = new PinDaoResult.PinDaoEntity();
            pinDao.setId(pinDaoId);
            pinDao.setPinDaoId(pinDaoId);
            fromLogout = true;
        }
        detailPresenter = new CollectionPresenter(this);
        initView();
    }

    @Override
    protected void initView() {
       presenter =  new ResultSearchPresenter();

        items = new ArrayList<>();
        adapter = new PinDaoAdapter (items);
        // Three columns, matching the default columnCount.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setAdapter(adapter);
        userId = LoginUtil.getUserId(this);
        // Called from onCreate, where isLastPageReached still holds its default false, so the
        // first request asks for 15 items rather than 9.
        pageSize = isLastPageReached ? 9 : 15;
        presenter.loadPage(userId, pinDao.getPinDaoId(), pageNo, pageSize, null,resultCallback);

        if (pinDao!= null)
        {
            name.setText(pinDao.getPinDaoMingCheng());
            if(pinDao.getUrl()!=null)
            {
                ImageLoader.load(pinDao.getUrl(),iv_image,2130837732,100,100);
            }
        }

        // The listeners keep a reference to this activity so grid clicks and focus changes can act
        // on it.
        adapter.setOnItemClickListener(new ItemClickListener(this));
        adapter.setOnItemFocusListener(new ItemFocusListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupActivityComponent() {
    }



    @Override
    protected void onDestroy() {
       super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Down on the D-pad jumps straight to the previous-page button only when both flags are
        // set, and the key is consumed; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && isLastPageReached
                && hasMore) {
            btn_pre.requestFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super runs first, then MainActivity is started for the URI case, so returning from a
        // link still lands on the home screen.
        super.onBackPressed();
        if (fromLogout) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
