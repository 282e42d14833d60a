/*
 * Shows one channel. channelId and keyword come from the launch URI, and ChannelPresenter is asked
 * for the first page. A left pane shows the channel's cover, title, description, price and
 * purchase state beside a ViewPager of result pages. Each successful response's sub-channel list,
 * or else its resource list, is cut into fragments of nine items that are appended to the pager.
 * Selecting a page can trigger a delayed next-page load unless noMorePages is set. Two RxBus
 * subscriptions clear the pages and reload from the first page. onDestroy removes the page
 * listener, pending handler posts and subscriptions.
 */
package com.talretix.tv.ui.channel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseActivity;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.resource.callback.ChannelResponseContract;
import com.talretix.tv.model.bean.ChannleResponse;
import com.talretix.tv.model.bean.User;
import com.talretix.tv.model.download.DownloadCache;
import com.talretix.tv.model.download.DownloadCallback;
import com.talretix.tv.presenter2.ChannelPresenter;
import com.talretix.tv.ui.channel.fragment.ChannelFragment;
import com.talretix.tv.ui.channel.fragment.PurchaseChannelFragment;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.mine.fragment.BlurLoginFragment;
import com.talretix.tv.util.DateUtils;
import com.talretix.tv.util.LogUtil2;
import com.talretix.tv.util.PageUtils;
import com.talretix.tv.widget.PageEnabledSlidingPaneLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChannelResActivity extends BaseActivity<ChannelPresenter> implements ChannelResponseContract.Callback {

    /**
     * Compared with the int code, this Integer is unboxed, so the test checks the value 1 rather
     * than object identity.
     */
    private final static Integer CODE_SUCCESS = 1;
    /**
     * Paging stops when both counts in a response are at most 90: with 85 resources and 0
     * sub-channels noMorePages becomes true, while with 120 resources it stays false.
     */
    private final static Integer MAX_VISIBLE_RESOURCES = 90;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.deadtime)
    TextView deadtime;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.totalpage)
    TextView totalpage;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.view_content)
    RelativeLayout view_content;
    @BindView(R.id.view_slide)
    PageEnabledSlidingPaneLayout view_slide;
    @BindView(R.id.view_left)
    ScrollView view_left;
    @BindView(R.id.iv_channel_search)
    Button iv_channel_search;
    @BindView(R.id.ll_member_deadline)
    LinearLayout ll_member_deadline;
    @BindView(R.id.member_deadline)
    TextView member_deadline;
    /**
     * Set by showChannelInfo: 3 when the buy button is enabled for purchase, 1 when it shows free
     * and is disabled, and 2 in the member-deadline branch.
     */
    private int buyStatus = 3;
    private ResPagerAdapter adapter;
    private ArrayList<Fragment> fragments;
    private Handler handler;
    private String channelId;
    private String userId;
    /**
     * Last response shown; buyChannel does nothing while it is null, that is, before the first
     * successful load.
     */
    private ChannleResponse response;
    /**
     * Updated on each successful response; while true, page selection no longer schedules
     * loadNextPage.
     */
    private boolean noMorePages;
    private String keyword;

    @OnClick(R.id.buy)
    public void buyChannel() {
        // A cached user decides the path: without one the login dialog opens; with one, the four
        // prices from the response and the channelId go to the purchase dialog.
        if (response != null) {
            if (App.getCachedUser() == null) {
                BlurLoginFragment blurLoginFragment = new BlurLoginFragment();
                blurLoginFragment.show(getSupportFragmentManager(), BlurLoginFragment.class.getSimpleName());
            } else {
                PurchaseChannelFragment fragment = PurchaseChannelFragment.newInstance(response.getYiGeYueJiaGe(),
                        response.getSanGeYueJiaGe(), response.getBanNianJiaGe(), response.getYiNianJiaGe(), channelId);
                fragment.show(getSupportFragmentManager(), PurchaseChannelFragment.class.getSimpleName());
            }
        }
    }

    @OnClick(R.id.iv_channel_search)
    public void onSearcheRes() {
        // The search screen receives the channel id under the extra name "pinDaoId".
        startActivity(new Intent(ChannelResActivity.this, SearchChannelResActivity.class)
                .putExtra("pinDaoId", channelId));
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_res_slide;
    }

    @Override
    protected void initData() {
        // parseIntentData must run first so that userId, channelId and keyword are set before
        // loadFirstPage uses them. The adapter and emptyView2 must exist before a response arrives
        // and fills them.
        parseIntentData();
        totalpage.setText("第   1   页");
        handler = new Handler();
        fragments = new ArrayList<>();
        adapter = new ResPagerAdapter(getSupportFragmentManager(), fragments);
        initViewPager();
        this.emptyView2 = createEmptyView3(this, view_content);
        this.emptyView2.showLoading(true);
        this.presenter.loadFirstPage(userId, channelId, keyword);
        // The left pane takes 30% of the screen's short side, so 1080 px gives 324 px; the pane
        // then starts open.
        view_left.getLayoutParams().width = (int)(0.3 * App.screenShortSide);
        view_slide.openPane();
        subscribeLoginEvents();
        // Focus changes anywhere in the window drive the pane's open or closed state through
        // focusChangeListener.
        view_left.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }
    /**
     * Assigned as a field initializer during construction, so it exists before initData registers
     * it. Focus on the views with ids left or buy opens the pane. Focus elsewhere closes it unless
     * sideslip is prohibited, which setupFragments sets when there are no pages. A null newFocus
     * leaves the pane unchanged.
     */
    final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if (newFocus != null) {
                switch (newFocus.getId()) {
                    case R.id.left:
                    case R.id.buy:
                        view_slide.openPane();
                        break;
                    default:
                        if (view_slide.getProhibitSideslip()) {
                            view_slide.openPane();
                        } else
                            view_slide.closePane();
                        break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        viewpager.removeOnPageChangeListener(pageChangeListener);
        // Drops pending delayed Runnables, both the 2-second next-page loads and the 5-second
        // reloads, so none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Disposes the RxBus subscriptions that subscribeLoginEvents bound to this activity with
        // withBound(this).
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
        super.onDestroy();
    }

    private void initViewPager() {
        viewpager.setPageMargin(0);
        // Keeps up to three pages on each side of the current one alive, so nearby fragments are
        // not recreated while paging.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(pageChangeListener);
    }

    private void parseIntentData() {
        User user = App.getCachedUser();
        if (user != null) {
            userId = user.getYongHuId();
        }
        // The launch intent must carry a data URI. A missing channelId or keyword query parameter
        // becomes null, and userId stays null when no user is cached.
        Uri uri = getIntent().getData();
        channelId = uri.getQueryParameter("channelId");
        keyword = uri.getQueryParameter("keyword");
    }

    @Override
    public void onChannelResponse(int code, String msg, ChannleResponse response) {
        // Only a success code with a non-null body changes the screen; any other result leaves it
        // as it was, including the loading state.
        if (code == CODE_SUCCESS && response != null) {
            setupFragments(response);
            showChannelInfo(response);
            if (response.getZiYuanShu() <= MAX_VISIBLE_RESOURCES && response.getZiPinDaoShu() <= MAX_VISIBLE_RESOURCES) {
                noMorePages = true;
            } else {
                noMorePages = false;
            }
        }

    }

    /**
     * 初始化viewpager 子fragment
     *
     * @param response
     */
    private void setupFragments(ChannleResponse response) {
        // Sub-channels take precedence over resources, and if both lists are null or empty no page
        // is added. Items are cut into pages of nine, because a page closes at i%9 == 8 or at the
        // last index: 20 items give pages of 9, 9 and 2. Pages are appended, so successive
        // responses extend the pager.
        ArrayList itemList;
        List subChannelList = response.getZiPinDaoList();
        List resourceList = response.getPinDaoZiYuanList();
        if (subChannelList != null && !subChannelList.isEmpty()) {
            //子频道
            showResultCount(response.getZiPinDaoShu());
            // The per-channel search button appears only for resource pages and is hidden for
            // sub-channel pages.
            iv_channel_search.setVisibility(View.GONE);
            itemList = null;
            for (int i = 0; i < subChannelList.size(); i++) {
                if (i%9 == 0) {
                    itemList = new ArrayList<>();
                }
                if (itemList != null) {
                    itemList.add(subChannelList.get(i));
                }
                if (i%9 == 8 || (i == subChannelList.size()-1)) {
                    ChannelFragment fragment = ChannelFragment.newChannelInstance(itemList);
                    fragments.add(fragment);
                }
            }
        } else if (resourceList != null && !resourceList.isEmpty()) {
            showResultCount(response.getZiYuanShu());
            iv_channel_search.setVisibility(View.VISIBLE);
            //频道资源
            itemList = null;
            for (int i = 0; i < resourceList.size(); i++) {
                if (i%9 == 0) {
                    itemList = new ArrayList<>();
                }
                if (itemList != null) {
                    itemList.add(resourceList.get(i));
                }
                if (i%9 == 8 || (i == resourceList.size()-1)) {
                    ChannelFragment fragment = ChannelFragment.newResourceInstance(itemList);
                    fragments.add(fragment);
                }
            }
        }
        adapter.notifyDataSetChanged();

        // Shows the content when any page exists, and otherwise the empty message.
        emptyView2.showResult(!fragments.isEmpty(), false, "暂无相关资源");
        if (fragments.isEmpty()) {
            // With no pages the left pane is kept open, because focusChangeListener checks this
            // flag, and the content's left margin is set to the pane's current width.
            view_slide.setProhibitSideslip(true);
            //禁止侧滑
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view_content.getLayoutParams();
            params.leftMargin = view_left.getWidth();
        }

    }

    private void showChannelInfo(ChannleResponse response) {
        LogUtil2.log((Object) "ChannleResponse");
        // Kept for buyChannel, which passes its prices to the purchase dialog.
        this.response = response;
        title.setText(response.getPinDaoMingCheng());
        // The three leading spaces indent the first line of the description.
        final String mString = "   " + response.getPinDaoMiaoShu();
        detail.setText(mString);
        GlideImageLoader.display(this, response.getPinDaoFengMianUrl(), image);
        final String itemPrice = "￥" + response.getYiGeYueJiaGe();
        price.setText(itemPrice);

        // All three flags treat null as false, because each is checked against null before its
        // value is compared with 1.
        boolean truePurchase1 = response.getPinDaoHuiYuanFlag() != null && response.getPinDaoHuiYuanFlag()
                == 1;
        boolean canSeeFlag = response.getZhuangTai() != null && response.getZhuangTai() == 1;
        boolean textNoFee = response.getIfZhiShiDangQianHuiYuanFlag() != null && response.getIfZhiShiDangQianHuiYuanFlag()
                == 1;
        // A channel counts as free only when all four prices are zero.
        boolean goodFree = response.getYiGeYueJiaGe().floatValue() == 0F && response.getSanGeYueJiaGe().floatValue() == 0F
                && response.getBanNianJiaGe().floatValue() == 0F && response.getYiNianJiaGe().floatValue() == 0F;
        //是否会员收费
        if (!truePurchase1) {
            //不是会员收费
            buy.setText("购 买");
            buy.setVisibility(View.VISIBLE);
            buy.setEnabled(true);
            ll_member_deadline.setVisibility(View.GONE);
            // Not a member channel: the button is enabled for purchase whatever the other flags
            // say.
            buyStatus = 3;
        } else {
            //是会员收费
            if (canSeeFlag) {
                //是否可查看
                buy.setText("购 买");
                buy.setEnabled(true);
                price.setVisibility(View.VISIBLE);
                buy.setVisibility(View.VISIBLE);
                ll_member_deadline.setVisibility(View.GONE);
                buyStatus = 3;
            } else {
                // Member channel that cannot be viewed: buy is hidden and the expiry text is
                // shown. Then either a disabled free button follows (status 1), or, when textNoFee
                // is true, the member-deadline row (status 2).
                buy.setVisibility(View.GONE);
                //频道过期时间
                String expireDateMessage = DateUtils.formatDateTimeString(response.getGuoQiShiJian(),"yyyy.M.d");
                String format = "yyyy.M.d";
                String newFormat = "yyyy年M月d日";
                String msg = DateUtils.convertDateFormat(expireDateMessage, format, newFormat) + "到期";
                deadtime.setText(msg);
                if (!textNoFee) {
                    buy.setText("免 费");
                    buy.setVisibility(View.VISIBLE);
                    buy.setEnabled(false);
                    ll_member_deadline.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                    buyStatus = 1;
                } else {
                    String pinDaoGuoQiShiDate = response.getGuoQiShiJian();
                    boolean isShow = false;
                    if(!TextUtils.isEmpty(pinDaoGuoQiShiDate)){
                        isShow =true;
                    }
                    if(!TextUtils.isEmpty(response.getGouMaiQiXian())){
                        // The deadline text is replaced only when GouMaiQiXian is non-empty, so an
                        // empty value leaves the previous text in place.
                        member_deadline.setText("会员期限：" + response.getGouMaiQiXian());
                    }
                    // The deadline row is shown only when an expiry time exists.
                    ll_member_deadline.setVisibility(isShow?View.VISIBLE:View.GONE);
                    buyStatus = 2;
                    price.setVisibility(View.GONE);
                }
            }
        }

        //免费资源
        if (goodFree) {
            // Runs after all branches, so an all-zero price overrides any purchase or deadline
            // state and always shows a disabled free button with status 1.
            buy.setText("免 费");
            price.setVisibility(View.GONE);
            buy.setVisibility(View.VISIBLE);
            buy.setEnabled(false);
            ll_member_deadline.setVisibility(View.GONE);
            buyStatus = 1;
        }
    }

    /**
     * 显示结果集数量
     *
     * @param count
     */
    private void showResultCount(int count) {
        // Counts above 500 are capped in the label: 320 shows the exact number, while 750 shows
        // 500+.
        if (count <= 500) {
            this.count.setText("共" + count + "个结果");
        } else {
            this.count.setText("共500+个结果");
        }
    }

    /**
     * 分页
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // position is zero-based, so the first page shows 1.
            totalpage.setText("第   " + (position + 1) + "   页");
            // When more pages may exist and PageUtils.shouldLoadNextPage accepts this position and
            // page count, the next page is requested after a 2-second delay.
            if (!noMorePages && PageUtils.shouldLoadNextPage(position, adapter.getCount())) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadNextPage(userId, channelId, keyword);
                    }
                }, 2000L);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * 监听登录
     */
    private void subscribeLoginEvents() {
        // Sets up two subscriptions, both disposed in onDestroy through withBound(this). A
        // DownloadCache event waits 5 seconds, then clears the pages and reloads the first page
        // with the userId already held. A DownloadCallback event first refreshes userId from the
        // cached user and reloads at once.
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadCache.class)
                .withBound(this)
                .subscribe(new Consumer<DownloadCache>() {
            @Override
            public void accept(DownloadCache downloadCache) throws Exception {
                onLoginSucceed(downloadCache);
            }

            public void onLoginSucceed(DownloadCache event) {
                com.open.androidtvwidget.utils.OPENLOG.D("Receive Login Succeed Event !");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before reloading makes the new first page rebuild the pager
                        // from empty instead of being appended to the old pages.
                        fragments.clear();
                        adapter.notifyDataSetChanged();
                        ChannelResActivity.this.presenter.loadFirstPage(userId, channelId, keyword);
                    }
                }, 5000L);
            }
        });
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadCallback.class)
                .withBound(this)
                .subscribe(new Consumer<DownloadCallback>() {
            @Override
            public void accept(DownloadCallback downloadCallback) throws Exception {
                onLoginSucceed(downloadCallback);
            }

            public void onLoginSucceed(DownloadCallback event) {
                com.open.androidtvwidget.utils.OPENLOG.D("Receive Login Succeed Event !");
                // userId is refreshed only when a user is cached; otherwise the earlier value is
                // kept.
                if (App.getCachedUser() != null) {
                    userId = App.getCachedUser().getYongHuId();
                }
                fragments.clear();
                adapter.notifyDataSetChanged();
                ChannelResActivity.this.presenter.loadFirstPage(userId, channelId, keyword);
            }
        });
    }
    
}
