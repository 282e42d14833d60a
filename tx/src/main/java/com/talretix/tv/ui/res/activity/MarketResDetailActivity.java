/*
 * Shows one market resource on a TV screen and lets the user preview, acquire, buy or open it.
 * initData reads resId from the launch URI, asks presenterA for the details, builds the detail and
 * comment pages with their focus-driven tabs, and subscribes to RxBus events that trigger a
 * reload. Each load ends in onResourceDetailsLoaded, which keeps the first result in
 * resourceDetail and redraws the header, price, button label and QR code from it. The shared
 * fields resType, totalPrice and myResId are set there and later read by the click handler, so
 * clicks before the first load see them unset.
 */
package com.talretix.tv.ui.res.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseActivity2P;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.MarketResAcquireResponse;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.ResourceDetail;
import com.talretix.tv.model.download.DownloadCache;
import com.talretix.tv.model.download.DownloadCallback;
import com.talretix.tv.model.download.DownloadQueue;
import com.talretix.tv.model.http.api.UrlConfig;
import com.talretix.tv.presenter2.MarketResAcquirePresenter;
import com.talretix.tv.presenter2.ResourceDetailPresenter;
import com.talretix.tv.resource.callback.MarketResContract;
import com.talretix.tv.resource.callback.ResourceDetailContract;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.common.fragment.ConfirmDialog;
import com.talretix.tv.ui.common.fragment.UpdateFragment;
import com.talretix.tv.ui.common.listener.DoubleClickListener;
import com.talretix.tv.ui.mine.fragment.BlurLoginFragment;
import com.talretix.tv.ui.res.fragment.CommentFragment;
import com.talretix.tv.ui.res.fragment.DetailFragment;
import com.talretix.tv.ui.res.fragment.PurchaseResFragment;
import com.talretix.tv.util.FileIconUtils;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.widget.metro.EmptyLoadingView;
import com.talretix.tv.widget.tablayout.TabLayoutAdapter;
import com.talretix.tv.widget.tablayout.ViewpagerTabLayout;
import com.zxing.encoding.EncodingHandler;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * presenterA loads details and answers through ResourceDetailContract.Callback; presenterB
 * acquires the resource and answers through MarketResContract.Callback.
 */
public class MarketResDetailActivity extends BaseActivity2P<ResourceDetailPresenter, MarketResAcquirePresenter>
        implements MarketResContract.Callback,
        ResourceDetailContract.Callback,
        ViewpagerTabLayout.OnTabFocusChangeListener {
    @BindView(R.id.view_title)
    TextView view_title;
    @BindView(R.id.icon_res_type)
    ImageView icon_res_type;
    @BindView(R.id.view_image)
    ImageView view_image;
    @BindView(R.id.view_price)
    TextView view_price;
    @BindView(R.id.view_studysection)
    TextView view_studysection;
    @BindView(R.id.view_grade)
    TextView view_grade;
    @BindView(R.id.view_subject)
    TextView view_subject;
    @BindView(R.id.tv_zan_num)
    TextView tv_zan_num;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.tv_download_num)
    TextView tv_download_num;
    @BindView(R.id.view_restype)
    TextView view_restype;
    @BindView(R.id.view_preview)
    TextView view_preview;
    @BindView(R.id.rl_preview_market_res)
    RelativeLayout rl_preview_market_res;
    @BindView(R.id.rl_get_market_res)
    RelativeLayout rl_get_market_res;
    @BindView(R.id.view_buy)
    TextView view_buy;

    @BindView(R.id.view_tab)
    ViewpagerTabLayout view_tab;
    @BindView(R.id.view_viewpager)
    ViewPager view_viewpager;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.iv_get_market_res)
    ImageView iv_get_market_res;
    /**
     * Holds the detail page at index 0 and the comment page at index 1; the tab adapter and
     * updateResInfo both index into it.
     */
    ResPagerAdapter pagerAdapter;
    @BindView(R.id.view_qrcode)
    ImageView view_qrcode;

    EmptyLoadingView emptyLoadingView;


    /**
     * Market resource id from the resId query parameter, used for loading, preview links,
     * acquiring and the comment page.
     */
    String resId;
    /**
     * Price from the last loaded detail, written as text into preview links and passed as a float
     * to PurchaseResFragment; 0 until a load succeeds.
     */
    private float totalPrice = 0;
    Integer resType;
    /**
     * Id of the user's own copy, non-empty once the resource is owned, and sent as resId in the
     * myRes detail link.
     */
    String myResId;

    /**
     * Preview opens a deep link; the other area acts on view_buy's label, which updateResInfo and
     * onMarketResAcquired set to 获取 or 查看.
     */
    @OnClick({R.id.rl_preview_market_res, R.id.rl_get_market_res})
    public void onClick(View v){
        if(v.getId()==R.id.rl_preview_market_res){
            //注册登录成功的事件
            registerLoginEvent();

            //预览市场资源
            String urlString = "";
            // Questions, test papers and study sheets open the marketResTwo preview host (the only
            // one with a question preview). Every other type opens marketRes. Both pass the
            // ziyuanid, resType and totalPrice parameters that MarketResPreviewActivity reads.
            if (App.isQuestion(resType)||"试卷".equals(App.getResTypeName(resType))||"学习单".equals(App.getResTypeName(resType))) {
                //试题、试卷或学习单的预览
                urlString = "kocalcontent://marketResTwo/preview?" + "ziyuanid=" + resId +
                        "&resType=" + resType + "&totalPrice=" + totalPrice + "&extra" + resourceDetail;
            } else {
                //视频或其他资源的预览
                urlString = "kocalcontent://marketRes/preview?" + "ziyuanid=" + resId + "&resType=" + resType
                        + "&totalPrice=" + totalPrice + "&extra" + resourceDetail ;
            }


            Intent intent0 = new Intent(Intent.ACTION_VIEW);
            intent0.setData(Uri.parse(urlString));
            intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle options = ActivityOptionsCompat.makeCustomAnimation(MarketResDetailActivity.this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            ActivityCompat.startActivity(MarketResDetailActivity.this, intent0, options);
        }
        else {//请登录弹出框
           // Without a cached user, both acquiring and viewing need a login first, so this click
           // only shows the login dialog.
           if(App.getCachedUser() == null) {
               BlurLoginFragment fragment = new BlurLoginFragment();
               fragment.show(getSupportFragmentManager(), BlurLoginFragment.class.getSimpleName());

           }
           else if (view_buy.getText().toString().equals("获取")) {

                // Items priced 0 or less and items with member flag 1 are acquired at once; for
                // example price 5 with member flag 0 goes to the confirm dialog instead.
                if (resourceDetail.getZiYuanJiaGe() <= 0 || resourceDetail.getHuiYuanBiaoZhi() == 1) {

                    //将单击区分开来,防止点击速度太快,没反应过来导致有多个请求
                    clickCount++;
                    // clickCount goes back to 0 only when an acquire fails, so repeat clicks while
                    // a request is pending send nothing.
                    if(clickCount > 1){
                        return;
                    }
                    // The result arrives in onMarketResAcquired; the returned Disposable is kept
                    // in buyDisposable.
                    buyDisposable = presenterB.acquireMarketResource(App.getCachedUser().getYongHuId(), resId);

                } else {//如果价格大于零，又不是会员，就弹出确认购买的对话框

                    final ConfirmDialog fragment = ConfirmDialog.newInstance("确定购买？");
                    fragment.show(getSupportFragmentManager(), UpdateFragment.class.getSimpleName());

                    // Only the primary button goes on, opening PurchaseResFragment with the
                    // current totalPrice and resId; the secondary button does nothing here.
                    fragment.setListener(new DoubleClickListener() {
                        @Override
                        public void onPrimaryClick(View v) {
                            PurchaseResFragment.newInstance(totalPrice, resId, 1, null).show(getSupportFragmentManager(), PurchaseResFragment.class.getSimpleName());
                        }

                        @Override
                        public void onSecondaryClick(View v) {
                        }
                    });

                }
            } else if (view_buy.getText().toString().equals("查看")) {

                Intent fdIntent = new Intent(Intent.ACTION_VIEW);
                // Opens the user's own copy by myResId, which comes either from the loaded detail
                // or from a successful acquire.
                String urlString = "kocalcontent://myRes/detail?" + "resId=" +
                        myResId + "&resType=" + resType;
                fdIntent.setData(Uri.parse(urlString));
                fdIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle fdOptions = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                ActivityCompat.startActivity(this, fdIntent, fdOptions);

            }

        }
    }

    /**
     * Last loaded detail; null until the first successful load, and read by the click handler for
     * the price and member checks.
     */
    ResourceDetail resourceDetail;
    /**
     * Acquire clicks since the last failed acquire; see the guard in onClick.
     */
    int clickCount;
    Disposable buyDisposable;
    /**
     * Keeps registerLoginEvent to a single subscription per activity instance.
     */
    private boolean loginEventRegistered;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_res_detail;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        emptyLoadingView = createEmptyView5(this, content);
        emptyLoadingView.showLoading(true);

        // getData() must be non-null, so the activity expects to be started from a URI that
        // carries resId.
        resId = getIntent().getData().getQueryParameter("resId");

        String userId = App.getCachedUser() == null ? null : App.getCachedUser().getYongHuId();
        // A null user id is sent when nobody is logged in; the answer comes back in
        // onResourceDetailsLoaded.
        presenterA.loadResourceDetail(userId, resId);


        //初始化Viewpager
        initViewPager();
        // Must follow initViewPager, because MarketResTabAdapter.getCount reads pagerAdapter and
        // the tabs are set up on the pager.
        initTabLayout();

        registerRxBusEvents();

    }

    @Override
    protected void onDestroy() {
        System.gc();
        // Drops the RxBus subscriptions bound to this activity, so events after destruction no
        // longer reload details.
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);

        super.onDestroy();
    }

    private void initTabLayout() {
        MarketResTabAdapter tabAdapter = new MarketResTabAdapter();
        view_tab.setupViewPager(view_viewpager);
        view_tab.setAdapter(tabAdapter);
        view_tab.setTabSideMargin(0);
        view_tab.setOnTabFocusChangeListener(this);
    }

    /**
     * Builds one tab per pager page from item_tab_market_res, titled with pagerAdapter's page
     * titles.
     */
    private class MarketResTabAdapter extends TabLayoutAdapter {

        @Override
        public int getItemLayoutId() {
            return R.layout.item_tab_market_res;
        }

        @Override
        public int getCount() {
            return pagerAdapter.getCount();
        }

        @Override
        public void bindView(View view, final int position) {
            TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
            ImageView img_view = (ImageView) view.findViewById(R.id.iv_tab_market_res);
            // Only two icons are set: position 0 gets the detail icon and position 1 the comment
            // icon; any other position keeps the layout's image.
            if (position == 0) {
                img_view.setImageResource(R.drawable.market_res_detail_select);

            } else if (position == 1) {
                img_view.setImageResource(R.drawable.market_res_comment_select);

            }

            txtTitle.setText(pagerAdapter.getPageTitle(position));
            // Focus moving onto or off a tab title switches the pager to that tab's page, since
            // hasFocus is not checked; onTabFocusChange handles the selected look.
            txtTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        view_viewpager.setCurrentItem(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }


    }

    private void initViewPager() {
        pagerAdapter = new ResPagerAdapter(getSupportFragmentManager());
        // Order matters: updateResInfo casts page 0 to DetailFragment.
        pagerAdapter.addFragment(DetailFragment.newInstance(), "详情");
        // Needs resId, which initData reads before calling this method.
        pagerAdapter.addFragment(CommentFragment.newInstance(resId), "评论");
        view_viewpager.setAdapter(pagerAdapter);
    }

    @Override
    public void onResourceDetailsLoaded(int code, String message, ResResponse<List<ResourceDetail>> response) {
        // Only the first item of a non-empty list is used; on failure a non-empty message is shown
        // as a toast and the current screen stays as it is.
        if (code == 1 && response.getList() != null && !response.getList().isEmpty()) {
            resourceDetail = response.getList().get(0);
            updateResInfo();
        } else if (!TextUtils.isEmpty(message))
            ToastUtils.show2(message);

        // The loading view is dismissed whether the load succeeded or not.
        emptyLoadingView.showResult(true, false);
    }

    private void updateResInfo() {

        String typeName = App.getResTypeName(resourceDetail.getZiYuanLeiXing());
        // Types 课件 and 教案 hide the preview entry; the others show it unless the price check below
        // hides it again.
        if (typeName.equals("课件") || typeName.equals("教案")) {
            rl_preview_market_res.setVisibility(View.GONE);
        } else {
            rl_preview_market_res.setVisibility(View.VISIBLE);
        }

        myResId = resourceDetail.getWoDeZiYuanId();
        resType = resourceDetail.getZiYuanLeiXing();

        // Only videos show a cover image, loaded with a default placeholder.
        if (typeName != null && typeName.equals("视频")) {
            view_image.setVisibility(View.VISIBLE);
            GlideImageLoader.displayWithPlaceholder(this, resourceDetail.getZiYuanTuPian(), view_image, R.drawable.icon_normal_default);
        } else {
            view_image.setVisibility(View.GONE);
        }
        icon_res_type.setImageResource(FileIconUtils.getTypeIcon(resourceDetail.getZiYuanLeiXing()));
        view_title.setText(resourceDetail.getZiYuanBiaoTi());
        view_studysection.setText(App.getStageName(resourceDetail.getXueDuan()));
        view_grade.setText(App.getGradeName(resourceDetail.getNianJi()));
        view_subject.setText(App.getSubjectName(resourceDetail.getXueKe()));
        // Counts become text by appending an empty string, so 12 shows as 12.
        tv_zan_num.setText(resourceDetail.getZanShu() + "");
        tv_comment_num.setText(resourceDetail.getPingLunShu() + "");
        tv_download_num.setText(resourceDetail.getXiaZaiShu() + "");

        view_restype.setText(typeName);

        totalPrice = resourceDetail.getZiYuanJiaGe();
        String price;
        // Shown as 免费 in yellow with preview hidden when the price is 0 or less, the member flag
        // is 1, or the purchased flag is "1"; for example price 9.9 with neither flag shows "￥
        // 9.9" and keeps the preview visibility set above.
        if (resourceDetail.getZiYuanJiaGe() <= 0 || resourceDetail.getHuiYuanBiaoZhi() == 1 || (!TextUtils.isEmpty(resourceDetail.getShiFouGouMaiGuo()) && resourceDetail.getShiFouGouMaiGuo().equals("1"))) {
            price = "免费";
            rl_preview_market_res.setVisibility(View.GONE);
            view_price.setVisibility(View.VISIBLE);
            view_price.setTextColor(getResources().getColor(R.color.yellow));
        } else {
            price = "￥ " + resourceDetail.getZiYuanJiaGe();
            view_price.setVisibility(View.VISIBLE);
        }

        view_price.setText(price);


        // Ownership picks the label: a non-empty getWoDeZiYuanId gives 查看, otherwise 获取; onClick
        // branches on this text.
        if (!TextUtils.isEmpty(resourceDetail.getWoDeZiYuanId())) {
            view_buy.setText("查看");
        } else {
            view_buy.setText("获取");
        }

        String yongHuId = resourceDetail.getYongHuId();
        //生成zxing二维码
        String qrCodeurl = UrlConfig.defaultUrl + "detail?id=" +
                resourceDetail.getShiChangZiYuanId() + "&publicType=1&userId=" + yongHuId;
        // The bitmap is sized to the image view's current width, so its size depends on the view
        // having been laid out.
        int widthQrCode = view_qrcode.getWidth();
        try {
            Bitmap qrcode = EncodingHandler.createQRCode(qrCodeurl, widthQrCode, EncodingHandler.DEFAULT_HINTS);
            view_qrcode.setImageBitmap(qrcode);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        ((DetailFragment) pagerAdapter.getItem(0)).showDetail(resourceDetail);
    }


    @Override
    public void onMarketResAcquired(int code, String message, MarketResAcquireResponse response) {
        // Success needs code 1 and a non-empty own-copy id; the label then changes to 查看, so the
        // next click opens the owned copy.
        if (code == 1 && !TextUtils.isEmpty(response.getWoDeZiYuanId())) {
            myResId = response.getWoDeZiYuanId();
            ToastUtils.show2("获取资源成功");
            view_buy.setText("查看");
            iv_get_market_res.setVisibility(View.GONE);

        } else {
            // Resetting clickCount lets the next click send a new acquire request, which onClick
            // blocked after the first attempt.
            clickCount = 0;//将点击数恢复为原点
            ToastUtils.show2(response.getMessage());
        }
    }

    @Override
    public void onTabFocusChange(View v, final int position, boolean hasFocus) {
        // Tab styling is skipped while the activity is finishing.
        if (isFinishing()) return;

        TextView txtTitle = (TextView) v.findViewById(R.id.txt_title);
        ImageView img_view = (ImageView) v.findViewById(R.id.iv_tab_market_res);

        // Copies focus into the selected state of the tab's title and icon; errors here are only
        // logged.
        try{
            if (hasFocus) {
                txtTitle.setSelected(true);
                img_view.setSelected(true);

            } else {
                txtTitle.setSelected(false);
                img_view.setSelected(false);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }


    /**监听用户登录成功事件*/
    private void registerLoginEvent() {
        // Subscribes at most once; the first preview click sets it up.
        if (loginEventRegistered) {
            return;
        }
        loginEventRegistered = true;
        // Listens for DownloadQueue events bound to this activity; on the first one it logs and
        // then calls unsubscribe with the consumer itself.
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadQueue.class).withBound(this).subscribe(new Consumer<DownloadQueue>() {
            @Override
            public void accept(DownloadQueue loginSucceedEvent) throws Exception {
                com.open.androidtvwidget.utils.OPENLOG.D("Receive Login Succeed Event !");
                com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
            }
        });
    }

    /** 注册RxBus各种事件监听 */
    private void registerRxBusEvents() {
        // A DownloadCache event reloads the details with the current cached user, so price, label
        // and ownership refresh through onResourceDetailsLoaded.
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadCache.class).withBound(this).subscribe(new Consumer<DownloadCache>() {
            @Override
            public void accept(DownloadCache downloadCompleteEvent) throws Exception {
                com.open.androidtvwidget.utils.OPENLOG.D("Receive Login Succeed Event !");
                String userId = App.getCachedUser() == null ? null : App.getCachedUser().getYongHuId();
                presenterA.loadResourceDetail(userId, resId);
            }
        });


        // Same reload as above, triggered by DownloadCallback events.
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadCallback.class).withBound(this).subscribe(new Consumer<DownloadCallback>() {
            @Override
            public void accept(DownloadCallback downloadStartEvent) throws Exception {
                com.open.androidtvwidget.utils.OPENLOG.D("Receive Login Succeed Event !");
                String userId = App.getCachedUser() == null ? null : App.getCachedUser().getYongHuId();
                presenterA.loadResourceDetail(userId, resId);
            }
        });

    }

}
