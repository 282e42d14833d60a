/*
 * Shows one market resource on a TV screen and handles getting it, free or paid. initData reads
 * the resource from the intent, starts the detail load and builds a two-page pager. onDetailResult
 * hands the first entry to showResourceDetail, which fills the views, sets price and purchased,
 * builds the payment params and draws a share QR code. A click on huoqu either opens the owned
 * resource, gets a free one directly, or queries the balance, and onBalanceResult then chooses a
 * deduction prompt or the QR pay dialog. Payment callbacks set paidFlag and reload the detail; the
 * next successful detail result clears the flag and calls showGetResult.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import co.lujun.androidtagview.TagContainerLayout;

import com.google.zxing.WriterException;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.Urls;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.QRPayResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ShiChangZiYuanXiangQingResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.YuEResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AlertDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.GetDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.PayDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinLunFragment2Listener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.ResourceDetailView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.ResourceMarketDetailFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.ResourceMarketPinLunFragmentNew2;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.BalanceView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.BaseResultView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PayPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PayResultView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PersonalView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.CommentPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.DetailPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.PayPresenterImpl;
import com.lanvovex.jiaxiaotong.tv.parent.util.FloatUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceIconUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceTypeUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;
import com.zxing.encoding.EncodingHandler;
import common.log.AppLogger;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/*
资源市场资源详情
 */
public class ResourcesMarketDetailActivity extends BaseActivity implements
        ResourceDetailView, PinLunFragment2Listener, BaseResultView, PayResultView, BalanceView,PersonalView  {
    /**
     * onActivityResult reloads the detail only for this request code together with result code 5.
     */
    int requestCode = 4;
    /**
     * Comes from the intent extra, or is a stub holding only the id. Its getShiChangZiYuanId keys
     * the detail load, the comment page, getResource, the payment params and the share URL.
     */
    ResourceResult.ResourceEntity resource;
    /**
     * Registered in onCreate for the action "huo_qu_shi_chang_shi_pin" and unregistered in
     * onDestroy.
     */
    PayResultReceiver payResultReceiver = new PayResultReceiver(this);
    private CommentPresenter presenter;
    private String shiChangZiYuanId;
    /**
     * Set only in showResourceDetail. Until a detail arrives it stays 0, which onHuoQuClick treats
     * as free.
     */
    private float price;
    private Dialog payDialog;
    private ResourcePagerAdapter pagerAdapter;
    @BindView(2131886125)
    ImageView image;
    @BindView(2131886230)
    TextView title;
    @BindView(2131886553)
    LinearLayout tags;
    @BindView(2131886228)
    TagContainerLayout tag_group;
    @BindView(2131886583)
    TextView jiage;
    @BindView(2131886250)
    TextView zan;
    @BindView(2131886189)
    TextView pinglun;
    @BindView(2131886124)
    TextView huoqu_count;
    @BindView(2131886123)
    Button huoqu;
    @BindView(2131886246)
    ViewPager viewpager;
    @BindView(R.id.rb_xiangqing)//两个tab
    RadioButton rb_xiangqing;
    @BindView(2131886459)
    RadioButton rb_pinglun;
    @BindView(2131886458)
    RadioGroup rg_group;
    @BindView(2131886584)
    Button yulan;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    private ShiChangZiYuanXiangQingResult.ResourceDetailEntity resourceDetail;
    private LayoutInflater layoutInflater;
    /**
     * True only when getShiFouGouMaiGuo is "1"; null counts as false. A purchased resource is got
     * without charging, and showGetResult shows just a toast for it.
     */
    private boolean purchased;
    private DetailPresenter detailPresenter;
    /**
     * The polling subscriptions are kept so that a new QR code or onDestroy can cancel them. The
     * order numbers are kept so failed or pending answers can be queried again.
     */
    Subscriber<QRPayResult> wechatSubscriber;
    Subscriber<QRPayResult> alipaySubscriber;
    String wechatOrderNo;
    String alipayOrderNo;
    PayPresenterImpl payPresenter;
    /**
     * Set by a successful payment or get callback and consumed by the next successful
     * onDetailResult, so the result dialog or toast shows once, after fresh data has loaded.
     */
    private boolean paidFlag;
    /**
     * Created anew in each showResourceDetail call. showPayDialog later overwrites jinQian and
     * yuEZhiFuBiaoZhi, and payByQr sends the map as it stands.
     */
    private Map<String, Object> params;
    Dialog purchaseDialog;
    /**
     * Holds the latest share QR bitmap so onDestroy can recycle it.
     */
    private Bitmap qrBitmap;

    @Override
    protected void initData() {
        resource = (ResourceResult.ResourceEntity) getIntent().getSerializableExtra(
                "args_resource_detail");
        shiChangZiYuanId = getIntent().getStringExtra(
                "args_resource_shichang_ziyuan_id");
        Integer unknownId = ResourceTypeUtils
                .getIdByName("未知");
        if (unknownId != null) {
            unknownId.intValue();
        }
        // The stub is the detail entity type carrying only the market id, so every later call that
        // reads the id has a key even without the extra.
        if (resource == null) {
            resource = new ShiChangZiYuanXiangQingResult.ResourceDetailEntity();
            resource.setShiChangZiYuanId(shiChangZiYuanId);
        }
        detailPresenter = new DetailPresenter(this);
        presenter = new CommentPresenter(this);
        payPresenter = new PayPresenterImpl(this);
        // showResourceDetail reads fragment 0 from pagerAdapter, which setupViewPager creates on
        // the next line. The detail answer must therefore arrive after this method returns.
        detailPresenter.loadDetail(LoginUtil.getUserId(this), resource.getShiChangZiYuanId());
        // 初始化分页面板
        setupViewPager(viewpager);
    }


    private void showPayDialog(float balance, float price) {
        // amount is passed to the dialog with setAmount and replaces price as jinQian in params.
        // params must already exist, and it is built only in showResourceDetail.
        float amount = FloatUtil.subtract(price, balance);
        params.put("yuEZhiFuBiaoZhi",0);
        params.put("jinQian", amount);
        payDialog = new PayDialogBuilder(this)
                .setParams(params)
                .setPrice(price)
                .setBalance(balance)
                .setAmount(amount)
                .setPayDialogListener4(new PayDialogListener4(this))
                .setPayDialogListener3(new PayDialogListener3(this))
                .setPayDialogListener2(new PayDialogListener2(this))
                .setPayDialogListener(new PayDialogListener(this))
                .create();
        // Each dialog listener and the dismiss listener gets this activity, so it can call back
        // into methods such as payByQr and closePayDialog.
        payDialog.setOnDismissListener(new PayDismissListener(this));
        payDialog.show();
    }

    private void setCurrentTab(int tab) {
        // Page 0 is the detail fragment and page 1 the comment fragment, in the order
        // setupViewPager adds them.
        viewpager.setCurrentItem(tab);
    }

    /**
     * 为viewPager加载页面
     */
    private void setupViewPager(ViewPager pager) {
        // The add order fixes the page indexes that setCurrentTab and getFragment(0) rely on. The
        // detail fragment starts with an empty argument and gets its data later through
        // setResourceDetail.
        pagerAdapter = new ResourcePagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(ResourceMarketDetailFragment.newInstance(""), "详情");
        pagerAdapter.addFragment(ResourceMarketPinLunFragmentNew2.newInstance(
                resource.getShiChangZiYuanId()), "评论");
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * 点击获取
     */
    @OnClick(2131886123)
    public void onHuoQuClick(final Button bt) {
        // Checks run in order: login state, then the button label, then the price. The label is
        // used as the state: refreshDetail and showResourceDetail set it to the vacant string once
        // the resource is held.
        if (!isLoggedIn()) {
            /*未登录弹框提醒*/
            new AlertDialogBuilder(this)
                    .setMessage(
                            getResources().getString( R.string.tips_not_ues_lianwang))
                    .setListener(new LoginDialogListener(this))
                    .create()
                    .show();
        } else {
            if (bt.getText().toString().equals(getResources().getString( R.string.vacant))) {
                openMyResource();
            } else {
                // This is an exact comparison with 0, unlike isFree's <= 0. For example, price 0
                // calls getResource, while price 9.9 goes to queryBalance.
                if (price == 0) {//免费
                    payPresenter.getResource(resource.getShiChangZiYuanId());
                }else{//收费
                    presenter.queryBalance();//用户余额
                }
            }
        }
    }


    /**
     * 点击预览
     */
    @OnClick(2131886584)
    public void onYuLanClick(final Button bt) {
        // Sends both the intent resource and the loaded resourceDetail; the latter is null if no
        // detail has loaded yet.
        startActivity(new Intent(this, YuLanActivity.class)
                .putExtra("Resource", resource)
                .putExtra("Resource_extra", resourceDetail));
    }

    /**
     * 点击切换tab
     */
    @OnClick(value = { R.id.rb_xiangqing, 2131886459 })
    public void onTabClick(View v) {
        // Any id other than rb_xiangqing selects page 1.
        setCurrentTab(v.getId() == R.id.rb_xiangqing ? 0 : 1);
    }

    /**
     * tab获焦时切换
     */
    @OnFocusChange(value = { R.id.rb_xiangqing, 2131886459 })
    public void onFocusChanged(View v, boolean hasFocus) {
        // Gaining focus clicks the tab, so moving focus onto it switches the page; losing focus
        // changes nothing.
        if (hasFocus) {
            v.performClick();
        }
    }

    /**
     * 跳转到“我的资源”详情页面
     */
    final void openMyResource() {
        // Needs resourceDetail to be loaded. Only the owned-resource id and the type are copied
        // into the entity for the next screen.
        MyResourceResult.MyResourceEntity my = new MyResourceResult.MyResourceEntity();
        my.setWoDeZiYuanId((resourceDetail.getWoDeZiYuanId()
        ));
        my.setZiYuanLeiXing(resourceDetail.getZiYuanLeiXing());
        startActivity(new Intent(this, MyResourceDetailActivity.class)
                .putExtra("args_resource_detail", my));
    }

    /*判断登录状态*/
    private boolean isLoggedIn() {
        return LoginUtil.isLoggedIn(this);
    }

    /**
     * 判断资源是否免费
     */
    private boolean isFree() {
        return price <= 0;
    }

    /**
     * The parameter shadows the field. Here resource is the loaded detail, while this.resource is
     * the intent entity whose id feeds params and the share URL.
     */
    public void showResourceDetail(
            ShiChangZiYuanXiangQingResult.ResourceDetailEntity resource){
        resourceDetail = resource;

        // Types without a picture hide the image. Otherwise the image loads at 100 by 100 with a
        // type icon as placeholder, but only when a picture value is present.
        if (ResourceTypeUtils.isWithoutPicture(resource.getZiYuanLeiXing())) {
            image.setVisibility(View.GONE);
        } else {
            if (resource.getZiYuanTuPian() != null) {
                ImageLoader.load(resource.getZiYuanTuPian(),
                        image, ResourceIconUtils
                                .getIcon(resourceDetail.getZiYuanLeiXing())
                        , 100, 100);
            }
            image.setVisibility(View.VISIBLE);
        }
        title.setText(resource.getZiYuanBiaoTi());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 10;
        layoutInflater = getLayoutInflater();
        // Clearing first keeps a reload from refreshDetail from adding the tags twice.
        tags.removeAllViews();
        // A tag is added only for a non-zero value. Only the first tag is inflated from
        // item_choose; the rest are plain TextViews, and each stores its numeric value as the view
        // tag.
        if (resource.getXueDuan() != 0) {//学段，标签栏的第一个
            String TAG_XD = ResourceTypeUtils.getXueDuanName(resource
                    .getXueDuan());
            TextView tv = (TextView) layoutInflater.inflate(R.layout.item_choose, null);
            tv.setText(TAG_XD);
            tv.setTag(resource.getXueDuan());
            tags.addView(tv, params);
        }
        if (resource.getNianJi() != 0) {
            String TAG_NJ = ResourceTypeUtils.getNianJiName(resource
                    .getNianJi());
            TextView tv = new TextView(this);
            tv.setText(TAG_NJ);
            tv.setTag(resource.getNianJi());
            tags.addView(tv, params);
        }
        if (resource.getXueKe() != 0) {
            String TAG_XK = ResourceTypeUtils.getXueKeName(resource
                    .getXueKe());
            TextView tv = new TextView(this);
            tv.setText(TAG_XK);
            tv.setTag(resource.getXueKe());
            tags.addView(tv, params);
        }
        if (resource.getZiYuanLeiXing() != 0) {
            String TAG_XML = ResourceTypeUtils
                    .getLeiXingName(resource
                            .getZiYuanLeiXing());
            TextView tv = new TextView(this);
            tv.setText(TAG_XML);
            tv.setTag(resource.getZiYuanLeiXing());
            tags.addView(tv, params);
        }
        /*价格分为免费，付费*/
        price = resource.getZiYuanJiaGe();

        String resourceBaidu = resource.getBaiDuYunDocId();
        Integer shiFouZipH5BiaoZhi = resource.getShiFouZipH5BiaoZhi();
        // Price 0 shows "免费"; price 12.5 shows "￥ 12.5".
        String jiage_text = isFree() ? "免费" : ( "￥ " +price+"");
        if(isFree()){
            // isPreviewable returns isFree(), so at this point a free resource hides yulan and a
            // paid one shows it.
            if (!(isPreviewable(resourceBaidu, shiFouZipH5BiaoZhi))) { yulan.setVisibility(View.VISIBLE); } else { yulan.setVisibility(View.GONE); }
        }
        else if(!(isPreviewable(resourceBaidu, shiFouZipH5BiaoZhi))){yulan.setVisibility(View.VISIBLE);} else { yulan.setVisibility(View.GONE);
       }
        /*价格*/
        jiage.setText(jiage_text);
        String zanShu = ( "赞 " + resource.getZanShu());
        zan.setText(zanShu);
        String pingLunShu = ( "评论 " + resource.getPingLunShu());
        pinglun.setText(pingLunShu);
        rb_pinglun.setText("评论");
        String huoquShu = ( "获取 " + resource.getXiaZaiShu());
        huoqu_count.setText(huoquShu);
        // Focus starts on the huoqu button each time a detail is shown.
        huoqu.requestFocus();
        /*标记是否购买过*/
        purchased = resource.getShiFouGouMaiGuo()!=null?resource.getShiFouGouMaiGuo().equals("1"):false;
        // Later steps can override the yulan visibility set above. With the value "0", the button
        // gets the get label, and yulan ends hidden when free and shown when paid. Any other
        // non-null value sets the vacant label and hides yulan. With null, the label is set to the
        // get text and yulan keeps its earlier state.
        if(resource.getShiFouHuoQuGuo() != null){
            if(resource.getShiFouHuoQuGuo().equals("0")){
                huoqu.setText(getResources().getString(R.string.shi_chang_shi_pin_huo_qu));
                yulan.setVisibility(View.VISIBLE);
                if (!(isPreviewable(resourceBaidu, shiFouZipH5BiaoZhi))) { yulan.setVisibility(View.VISIBLE); } else { yulan.setVisibility(View.GONE); }
            }
            else{
                huoqu.setText(getResources().getString(R.string.vacant));
                yulan.setVisibility(View.GONE);
            }
        }
        else{ huoqu.setText(getResources().getString(R.string.shi_chang_shi_pin_huo_qu));}//默认
        (((ResourceMarketDetailFragment)pagerAdapter.getFragment(0)))
                .setResourceDetail(resource);
        /*扫码支付参数*/
        this.params = new HashMap<>();
        this.params.put("yongHuId", LoginUtil.getUserId(ResourcesMarketDetailActivity.this));
        this.params.put("caoZuoLeiXing", 1);
        this.params.put("caoZuoId", this.resource.getShiChangZiYuanId());
        this.params.put("jinQian", price);
        String miaoShu = "电视端扫码购买资源" + this.resource.getZiYuanBiaoTi();
        this.params.put("miaoShu", miaoShu);
        this.params.put("huiYuanGouMaiType", null);
        /*设置二维码*/
        String tid = resourceDetail.getYongHuId();
        // The share link carries the market id, publicType=1 and the uploader id from the loaded
        // detail.
        final String URL = Urls.SHARE_RESOURCE_URL+ "?id=" + this.resource.getShiChangZiYuanId() +"&publicType=1"+"&userId="+tid;
        qrBitmap = null;
        try {
            // The code is sized to the ImageView's current width. On a WriterException the trace
            // is only printed and the image is left as it was.
            qrBitmap = EncodingHandler.createQRCode(URL, iv_qrcode.getWidth(), EncodingHandler.DEFAULT_HINTS);
            iv_qrcode.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void showGetResult() {
        // Result code 3 tells the caller that a get or purchase went through.
        setResult(3);
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }

        // Free or already purchased resources get a toast. Otherwise any open purchase dialog is
        // closed before a new one is shown, so only one stays on screen.
        if ((price == 0) || purchased) {
            ToastUtil.show(this, "获取成功");
        } else {
            if (purchaseDialog != null && purchaseDialog.isShowing()) {
                purchaseDialog.dismiss();
            }
            //填充购买成功popdialog
            purchaseDialog = new GetDialogBuilder(this)
                    .setListener(new GetResultListener(this))
                    .create();
            purchaseDialog.show();
        }
    }

    private boolean isPreviewable(String resourceBaidu, Integer shiFouZipH5BiaoZhi) {
        resource.getZiYuanLeiXing();
        return isFree();
    }

    void refreshDetail() {
        // The vacant label is set at once, so a click during the reload already opens the owned
        // resource. The reloaded detail then sets the label again from its getShiFouHuoQuGuo
        // value.
        huoqu.setText(getResources().getString(R.string.vacant));
        detailPresenter.loadDetail(LoginUtil.getUserId(this), resource.getShiChangZiYuanId());
    }

    @Override
    public void onBaseResult(BaseResult result) {
        // Success does not show a result at once: paidFlag defers it to the detail reload.
        if (result.isSucceed()) {
            paidFlag = true;
            refreshDetail();//刷新详情
        } else {
            ToastUtil.show(this, result.getMessage());
        }
    }

    @Override
    public void onAlipayResult(QRPayResult result) {
        if (result.isSucceed()) {
            paidFlag = true;
            refreshDetail();
        } else if (result.isFailed()) {
            // A failed or still-waiting query asks again with the stored order number and replaces
            // alipaySubscriber. Business-done and expired results show a message. Any other state
            // starts no new query, so polling stops.
            alipaySubscriber = payPresenter.query(PayPresenter.Type.Alibaba, alipayOrderNo);
        } else if (result.isAlibabaBusinessDone()) {
            new AlertDialogBuilder(this)
                    .setMessage(result.getMessage())
                    .create()
                    .show();
        } else if (result.isAlibabaWaittingForCustomerPay()) {
            alipaySubscriber = payPresenter.query(PayPresenter.Type.Alibaba, alipayOrderNo);
        } else if (result.isAlibabaExpired()) {
            new AlertDialogBuilder(this)
                    .setMessage(result.getMessage())
                    .create()
                    .show();
        }
    }

    @Override
    public void onDetailResult(ShiChangZiYuanXiangQingResult result) {
        // Only the first list entry is used. An empty list counts as failure and shows the
        // result's message.
        if (result.isSucceed() && !ListUtil.isEmpty(result.getList())) {
            showResourceDetail(result.getList().get(0));
            if (paidFlag) {
                paidFlag = false;
                showGetResult();
            }
        } else {
            ToastUtil.show(this, result.getMessage());
        }
    }

    @Override
    public void showBalance(YuEResult result) {
        onBalanceResult(result);
    }

    void payByQr(PayPresenter.Type type) {
        // Sends params as built in showResourceDetail and changed by showPayDialog.
        payPresenter.createQr(type, params);
    }

    void closePayDialog() {
        if (payDialog != null) payDialog.dismiss();
    }

    @Override
    public void onQrCreated(PayPresenter.Type type, String url, String orderNo) {
        // An answer that arrives after the pay dialog has closed is dropped, so no QR code is
        // drawn and no polling starts.
        if (payDialog == null || !payDialog.isShowing()) return;
        try {
            ((ImageView) payDialog.findViewById(R.id.iv_pay_qrcode)).setImageBitmap(
                    EncodingHandler.createQRCode(url, 300, EncodingHandler.DEFAULT_HINTS));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // the order is asked for until it is paid or the dialog closes
        if (type == PayPresenter.Type.Wechat) {
            // The earlier subscription of the same type is cancelled first, so at most one poll
            // per payment type runs.
            unsubscribeWechat();
            wechatOrderNo = orderNo;
            wechatSubscriber = payPresenter.query(type, orderNo);
        } else {
            unsubscribeAlipay();
            alipayOrderNo = orderNo;
            alipaySubscriber = payPresenter.query(type, orderNo);
        }
    }

    @Override
    public void onBalanceResult(YuEResult result) {
        if (result.isSucceed()) {//用户余额
           // Float.parseFloat throws if the balance string is null or not a number. For example,
           // balance 20 and price 9.9 give a deduction prompt, while balance 3 opens
           // showPayDialog(3, 9.9).
           float balance = Float.parseFloat(result.getKeYongJinE());
            boolean balanceEnough = FloatUtil.subtract(balance, price) >= 0;
            if(balanceEnough){
                AppLogger.log("~余额充足~");}
            else {AppLogger.log("~余额不足~");}
            if (!purchased) {
                if (balanceEnough) {
                    new AlertDialogBuilder(this)
                            .setMessage("将从你的余额中扣取￥" + price)
                            .setListener(new DeductDialogListener(this))
                            .create()
                            .show();
                } else { showPayDialog(balance, price);}
            } else { payPresenter.getResource(resource.getShiChangZiYuanId());}
        } else {
            ToastUtil.show(this, result.getMessage());
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        loading(isLoading);
    }


    @Override
    public void logError(Throwable throwable) {
        AppLogger.log(throwable.toString());
    }

    @Override
    public void showError(Throwable throwable) {
        // Any exception from showing the toast is printed and swallowed, so error reporting does
        // not crash the screen.
        try {
            ToastUtil.show(this,throwable.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError2(Throwable throwable) {
        try {
            ToastUtil.show(this,throwable.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These interface callbacks do nothing here.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onErrorMessage(Throwable e, String message) {

    }

    @Override
    public void onErrorCallback(Throwable e, String message, ErrorCallback callback) {

    }

    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onWechatResult(QRPayResult result) {
        // Failed, paying and not-paid answers query again with wechatOrderNo and replace the
        // subscription. Cancelled, closed and refund answers show the message and end polling.
        // Other states also end it.
        if (result.isSucceed()) {
            paidFlag = true;
            refreshDetail();
        } else if (result.isFailed()) {
            /*本次查询失败，重新查询*/
            wechatSubscriber = payPresenter.query(
                    PayPresenter.Type.Wechat, wechatOrderNo);
        } else if (result.isWechatCustomerPaying()) {
            /*用户支付中，重新查询*/
            wechatSubscriber = payPresenter.query(
                    PayPresenter.Type.Wechat, wechatOrderNo);
        } else if (result.isWechatNotPay()) {
            /*未支付，重新查询*/
            wechatSubscriber = payPresenter.query(
                    PayPresenter.Type.Wechat, wechatOrderNo);
        } else if (result.isWechatPayCancled()) {
            /*支付取消*/
            new AlertDialogBuilder(this)
                    .setMessage(result.getMessage())
                    .create()
                    .show();
        } else if (result.isWechatPayClosed()) {
            /*支付关闭*/
            new AlertDialogBuilder(this)
                    .setMessage(result.getMessage())
                    .create()
                    .show();
        } else if (result.isWechatZhuanruTuiKuang()) {
            /*转入退款*/
            new AlertDialogBuilder(this)
                    .setMessage(result.getMessage())
                    .create()
                    .show();
        }
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == 5) {
            refreshDetail();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before ButterKnife binds views, and initData needs
        // the bound viewpager.
        setContentView(R.layout.activity_resources_market_detail);
        ButterKnife.bind(this);
        initData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("huo_qu_shi_chang_shi_pin");
        registerReceiver(payResultReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both polls stops query answers from reaching this activity after it is
        // destroyed. The receiver and the last share QR bitmap are released here as well.
        unsubscribeWechat();
        unsubscribeAlipay();
        payPresenter = null;
        resource = null;
        detailPresenter = null;
        presenter = null;
        wechatSubscriber = null;
        alipayOrderNo = null;
        params = null;
        unregisterReceiver(payResultReceiver);
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
    }

    final void unsubscribeWechat() {
        // Skips a subscription that is null or already cancelled, so this can be called
        // repeatedly.
        if (wechatSubscriber != null && !wechatSubscriber.isUnsubscribed()) {
            wechatSubscriber.unsubscribe();
        }
    }

    final void unsubscribeAlipay() {
        if (alipaySubscriber != null && !alipaySubscriber.isUnsubscribed()) {
            alipaySubscriber.unsubscribe();
        }
    }
}
