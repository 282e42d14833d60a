/*
 * Shows the payment screen for one live lesson, whose order bean and price kind arrive as intent
 * extras from the notice screen. onCreate binds the views, attaches three listener objects that
 * are built with this activity, fills in the price and then asks the server for the user's pay
 * status. Every server call runs on an Rx io thread and delivers its result on the main thread to
 * a subscriber class that holds this activity. Those subscribers then use the package-private
 * fields and methods here to show a QR code, buy or cancel. Each subscription handle is kept in a
 * field so that onDestroy can release it.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.SearchHistoryPresenterImpl;
import com.lanvovex.jiaxiaotong.tv.parent.util.FloatUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;
import com.zxing.encoding.EncodingHandler;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveBuyActivity extends BaseActivity {

    RadioButton radioSingle;

    private RadioButton radioPackage;

    private Button confirmButton;

    private Button cancelButton;
    /**
     * The three listeners are created as field initializers and hold this activity, so they
     * already exist when onCreate attaches them.
     */
    private View.OnFocusChangeListener focusListener = new LiveBuyFocusListener(this);
    private CompoundButton.OnCheckedChangeListener checkedListener = new LiveBuyCheckedListener(this);
    private View.OnClickListener clickListener = new LiveBuyClickListener(this);
    /**
     * Every handle below is unsubscribed and set to null in onDestroy, so results that arrive
     * after the screen closes are not delivered to it.
     */
    Subscription payRequestSubscription;
    Subscription cancelOrderSubscription;
    Subscription buyCourseSubscription;
    Subscription extraSubscription;
    Subscription queryOrderSubscription;
    LinearLayout singleLayout;
    LinearLayout packageLayout;
    ProgressBar loadingProgress;

    TextView titleText, packagePriceText, priceText;

    /**
     * Holds the single-lesson price when classType is 0 and the package price otherwise; buyCourse
     * and cancelOrder send it as zhiBoKeZongJiaGe.
     */
    float livePrice;

    LivingResult.JiaZhangKeBiaoListBean orderBean;
    int classType;
    private int qrSize;
    private Bitmap qrBitmap, qrBitmapAlt;

    /**
     * Confirms the purchase in three steps: a long toast, a markBought call with the user id and
     * the lesson uuid, and a "broadcast_buy_class_succeed" broadcast, which LiveBuyNoticeActitivy
     * registers for.
     */
    final void notifyBuySucceeded() {
        Toast.makeText(this, "购买成功", Toast.LENGTH_LONG).show();
        new SearchHistoryPresenterImpl(this).markBought(LoginUtil.getUserId(this), orderBean.getErpDaKeBiaoKeCiUuid());
        Intent in = new Intent("broadcast_buy_class_succeed");
        sendBroadcast(in);
    }


    /**
     * Builds each of the two QR bitmaps once and reuses it afterwards, so a later call with a
     * different message still shows the first image in that slot. A null message does nothing, and
     * a WriterException is printed while the image view stays unchanged.
     */
    final void showQrCode(ImageView imageView, String message, boolean isAlt) {
        try {
            if (null != message) {
                if (!isAlt) {
                    if (qrBitmap == null) {
                        // qrSize is assigned only at the end of onCreate, so the bitmap has its
                        // real size only when this runs after onCreate.
                        qrBitmap = EncodingHandler.createQRCode(message, qrSize, EncodingHandler.DEFAULT_HINTS);
                    }
                    imageView.setImageBitmap(qrBitmap);
                } else {
                    if (qrBitmapAlt == null) {
                        qrBitmapAlt = EncodingHandler.createQRCode(message, qrSize, EncodingHandler.DEFAULT_HINTS);
                    }
                    imageView.setImageBitmap(qrBitmapAlt);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * When true, onPause skips the fade in/out transition.
     */
    boolean transitionDisabled;

    /**
     * isSingle picks both the endpoint and the subscriber: requestCoursePayment with
     * BuyCourseResponseSubscriber, or requestPayment with PayRequestSubscriber. Both subscribers
     * get the flag and the order id. A second call overwrites payRequestSubscription, and after
     * that only the newer request is released in onDestroy.
     */
    void requestPayment(boolean isSingle, String requestId) {
        String orderId = requestId;
        String userId = LoginUtil.getUserId(this);
        if (isSingle) {
            payRequestSubscription = TalretixApplication.getInstance().getApiService()
                    .requestCoursePayment(userId, orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(new BuyCourseResponseSubscriber(this, isSingle, orderId));
        } else {
            payRequestSubscription = TalretixApplication.getInstance().getApiService()
                    .requestPayment(userId, orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(new PayRequestSubscriber(this, isSingle, orderId));
        }

    }

    /**
     * Returns true when FloatUtil.subtract(count, price) is not below zero, so an amount equal to
     * the price counts as enough.
     */
    private boolean isAmountSufficient(float count, float price) {
        return FloatUtil.subtract(count, price) >= 0.0F;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        Point point = ToastUtil.getScreenSize(this);

        // Stretches the window to the screen size that ToastUtil.getScreenSize reports.
        getWindow().setLayout(point.x, point.y);
        radioSingle = ((RadioButton) findViewById(R.id.radio_button_single));

        radioPackage = ((RadioButton) findViewById(R.id.radio_button_package));

        confirmButton = ((Button) findViewById(R.id.btn_confirm));

        cancelButton = ((Button) findViewById(R.id.btn_cancel));

        titleText = ((TextView) findViewById(R.id.toolbar_title));
        TextView classNameText = (TextView) findViewById(R.id.tv_class_name_single),
                classNamePackageText = (TextView) findViewById(R.id.tv_class_name_package);
        singleLayout = (LinearLayout) findViewById(R.id.ll_single_root);
        packageLayout = (LinearLayout) findViewById(R.id.ll_package_root);
        loadingProgress = (ProgressBar) findViewById(R.id.progress_loading);

        qrCodeImage = (ImageView) findViewById(R.id.iv_qrcode);

        packagePriceText = (TextView) findViewById(2131886403);
        priceText = (TextView) findViewById(2131886402);

        radioSingle.setOnFocusChangeListener(focusListener);
        radioPackage.setOnFocusChangeListener(focusListener);

        radioSingle.setOnCheckedChangeListener(checkedListener);
        radioPackage.setOnCheckedChangeListener(checkedListener);

        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        // This extra is required, because the getter calls a few lines below would throw on a null
        // bean.
        orderBean = (LivingResult.JiaZhangKeBiaoListBean) getIntent()
                .getSerializableExtra("agrs_live_order");
        // A missing extra gives 0, which selects the single-lesson price.
        classType = getIntent().getIntExtra("Type_Class", 0);
        ((TextView) findViewById(2131886399)).setText(orderBean.getBanJiMingCheng() + "-"
                + orderBean.getKeChengMingCheng());

        // Only 0 means single; any other value uses the package price. For example, a lesson price
        // of 99.0f shows as "￥99.0".
        if (classType == 0) {
            livePrice = orderBean.getKeChengShouJia();
            classNameText.setText("单次课程");
            classNamePackageText.setText("￥"
                    + livePrice);
        } else {
            classNameText.setText(orderBean.getTaoPiaoJiaGe()+"【" + orderBean.getTaoPiaoKeCiShu() + "次课程】");
            livePrice = orderBean.getTaoPiaoJiaGe();
            classNamePackageText.setText("￥"
                    + livePrice);
        }


        // The reply is posted to the main thread, so it is handled after onCreate returns and
        // after qrSize below has been set.
        loadPayStatus();

        qrSize = getResources().getDimensionPixelOffset(R.dimen.size_200);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queryOrderSubscription != null) {
            queryOrderSubscription.unsubscribe();
            queryOrderSubscription = null;
        }
        if (extraSubscription != null) {
            extraSubscription.unsubscribe();
            extraSubscription = null;
        }
        if (buyCourseSubscription != null) {
            buyCourseSubscription.unsubscribe();
            buyCourseSubscription = null;
        }
        if (cancelOrderSubscription != null) {
            cancelOrderSubscription.unsubscribe();
            cancelOrderSubscription = null;
        }
        if (payRequestSubscription != null) {
            payRequestSubscription.unsubscribe();
            payRequestSubscription = null;
        }
    }

    /**
     * Closes the screen; no order is cancelled here.
     */
    public void onFinish(View v) {
        finish();
    }


    ImageView qrCodeImage;

    @Override
    public void onPause() {
        super.onPause();
        if (!transitionDisabled) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Sends the order bean's ids, the two amounts, livePrice, classType and caoZuoLeiXing 6 as one
     * map; BuyCourseSubscriber handles the reply. Unlike requestPayment, no unsubscribeOn
     * scheduler is set.
     */
    final void buyCourse() {
        String userId = LoginUtil.getUserId(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("yongHuId", userId);
        map.put("erpDaKeBiaoKeCiUuid", orderBean.getErpDaKeBiaoKeCiUuid());
        map.put("laoShiLanvovexId", orderBean.getLaoShiLanvoVexId());
        map.put("erpJiGouId", orderBean.getErpJiGouId());
        map.put("erpJiaoXueDianId", orderBean.getErpJiaoXueDianId());
        map.put("banJiId", orderBean.getErpBanJiId());
        map.put("keYongJinE", availableAmount);
        map.put("zhiFuJinE", payAmount);
        map.put("zhiFuJinE", payAmount);
        map.put("zhiBoKeZongJiaGe", livePrice);
        map.put("banJiMingCheng", orderBean.getBanJiMingCheng());
        map.put("keChengMingCheng", orderBean.getKeChengMingCheng());
        map.put("keCiLeiXing", classType);
        map.put("keCiId", orderBean.getKeCiId());
        map.put("caoZuoLeiXing", 6);

        buyCourseSubscription = TalretixApplication.getInstance().getApiService()
                .buyCourse(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BuyCourseSubscriber(LiveBuyActivity.this));
    }


    /**
     * Builds the same fields as buyCourse but sends them to the cancelOrder endpoint, and
     * CancelOrderSubscriber gets the reply.
     */
    final void cancelOrder() {
        String userId = LoginUtil.getUserId(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("yongHuId", userId);
        map.put("erpDaKeBiaoKeCiUuid", orderBean.getErpDaKeBiaoKeCiUuid());
        map.put("laoShiLanvovexId", orderBean.getLaoShiLanvoVexId());
        map.put("erpJiGouId", orderBean.getErpJiGouId());
        map.put("erpJiaoXueDianId", orderBean.getErpJiaoXueDianId());
        map.put("banJiId", orderBean.getErpBanJiId());
        map.put("keYongJinE", availableAmount);
        map.put("zhiFuJinE", payAmount);
        map.put("zhiBoKeZongJiaGe", livePrice);
        map.put("banJiMingCheng", orderBean.getBanJiMingCheng());
        map.put("keChengMingCheng", orderBean.getKeChengMingCheng());
        map.put("keCiLeiXing", classType);
        map.put("keCiId", orderBean.getKeCiId());
        map.put("caoZuoLeiXing", 6);

        cancelOrderSubscription = TalretixApplication.getInstance().getApiService()
                .cancelOrder(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CancelOrderSubscriber(this));
    }

    /**
     * Both values start at 0 and are sent unchanged as zhiFuJinE and keYongJinE, so they must be
     * set before buyCourse or cancelOrder runs.
     */
    float payAmount;
    float availableAmount;

    /**
     * Asks for the pay status of the logged-in user only; no order id is sent with it.
     */
    private void loadPayStatus() {
        String userId = LoginUtil.getUserId(this);
        queryOrderSubscription = TalretixApplication.getInstance().getApiService()
                .getPayStatus(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new PayStatusSubscriber(this));
    }
}
