/*
 * Shows a purchase dialog for a live course and drives order creation and payment through an
 * injected OrderPresenter. The live detail, children, coupons and money response arrive as
 * arguments from newInstance. onCreateView builds the child and coupon spinners and decides
 * whether the coupon face value plus the available amount covers the price, which chooses between
 * an OK button and the QR payment panels. onViewCreated injects and attaches the presenter before
 * initData places the first order, and each later spinner pick places a new order with the same
 * fields. QR URLs delivered to onQrLiveBuy are encoded into WeChat and Alipay images; payment
 * results go to the PayCallback, and success opens PaySuccessFragment and dismisses the dialog.
 */
package com.talretix.tv.ui.live.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.live.LiveBuyContract;
import com.talretix.tv.data.live.OrderPresenter;
import com.talretix.tv.component2.FragmentComponent;
import com.talretix.tv.di.module.FragmentHolder;
import com.talretix.tv.model.bean.Children;
import com.talretix.tv.model.bean.ClassSchedule;
import com.talretix.tv.model.bean.Coupon;
import com.talretix.tv.model.bean.CreateOrder;
import com.talretix.tv.model.bean.LiveDetail;
import com.talretix.tv.model.bean.MoneyResponse;
import com.talretix.tv.model.bean.OrderRelationVo;
import com.talretix.tv.model.bean.QrLiveBuy;
import com.talretix.tv.model.http.response.WeidianHttpResponse;
import com.talretix.tv.ui.common.listener.DoubleClickListener;
import com.talretix.tv.ui.res.fragment.PaySuccessFragment;
import com.talretix.tv.util.NumberFormatUtils;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.util.ViewUtil;
import com.talretix.tv.widget.spinner.Spinner;
import com.zxing.encoding.EncodingHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LiveBuyContract.View2 so the presenter reports back through onCreateOrders,
 * onQrLiveBuy, onWeidianResult and onWeidianCheck.
 */
public class BuyLiveDialog extends com.github.lany192.blurdialog.BlurDialogFragment implements LiveBuyContract.View2 {
    @BindView(R.id.view_qrcode_wechat)
    ImageView view_qrcode_wechat;
    @BindView(R.id.view_qrcode_alipay)
    ImageView view_qrcode_alipay;
    @BindView(R.id.view_progress)
    ProgressBar view_progress;
    @BindView(R.id.view_progress_layout)
    LinearLayout view_progress_layout;
    @BindView(R.id.view_spinner_children)
    Spinner view_spinner_children;
    @BindView(R.id.view_spinner_coupon)
    Spinner view_spinner_coupon;
    @BindView(R.id.view_tv_suggestion)
    TextView view_tv_suggestion;
    private Handler handler = new Handler();
    /**
     * Holds the chosen coupon's getYongHuDaiJinQuanId value and is sent as createOrder's second
     * argument; it stays null until a coupon with an id is preselected or picked.
     */
    String balance;
    /**
     * Starts as the first child's getStudentIdWd and is replaced on each child pick; it is null
     * when there are no children or the first child has an empty id.
     */
    String studentId;
    float zeroDiscount;
    float totalMoney;
    /**
     * Amount left to pay after subtracting the chosen coupon's face value, floored at zero; with
     * price 100 a coupon of 30 gives 70 and one of 120 gives 0, and with no coupons it is the full
     * price.
     */
    float couponDiscount;
    /**
     * True when the coupon face value plus getKeYongJinE reaches the course price; it selects the
     * pay panels and which createOrder amount slot gets couponDiscount.
     */
    boolean canPayWithBalance;
    float moneyCount;
    private PayCallback payCallback;
    private Activity activity;
    private MoneyResponse moneyResponse;
    private String tradeNo;
    private LiveDetail liveDetail;
    private ArrayList<Children> children;
    private ArrayList<Coupon> coupons;
    /**
     * payType and payMode are fixed in initData and reused unchanged by every createOrder call
     * from the spinners.
     */
    int payType;
    int payMode;
    int vipFlag;
    /**
     * One OrderRelationVo per class schedule of the live detail, built once in initData and sent
     * with every order.
     */
    List<OrderRelationVo> orderRelations;
    RotateAnimation rotateAnimation;
    private DoubleClickListener clickListener;
    DialogInterface.OnDismissListener dismissListener;
    /**
     * Subscription of the QR encoding stream, disposed in onDestroyView so no bitmap is posted to
     * views after they are released.
     */
    Disposable disposable;
    private LinearLayout qrcodeLayout;
    private LinearLayout thirdPayLayout;
    private Button okButton;
    private Button cancelButton;
    private TextView totalPayView;
    private TextView yuePayView;
    String priceText;
    String userName;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, otherwise this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Mdialog_Spinner);
        if (getArguments() != null) {
            liveDetail = getArguments().getParcelable("agr_live");
            children = getArguments().getParcelableArrayList("agr_children");
            coupons = getArguments().getParcelableArrayList("agr_coupons");
            moneyResponse = getArguments().getParcelable("agr_money");
        }
    }

    OrderPresenter presenter;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_buy_live, container);
        ButterKnife.bind(this, view);
        // Rebinds the field to the progress_layout view, which showProgress and hideProgress use
        // and which must contain empty_progress_view.
        view_progress_layout = (LinearLayout) view.findViewById(R.id.progress_layout);
        // 孩子下拉列表
        ArrayList<String> childNames = new ArrayList<String>() {{
            // Names are added in the same order as children, so a spinner index i maps directly to
            // children.get(i).
            if (children != null) for (Children child : children) {
                add(child.getHaiZiXingMing());
            }
        }};
        // Preselects the first child so the first order from initData already carries a student
        // id.
        if (children != null && children.size() > 0 && !TextUtils.isEmpty(children.get(0).getStudentIdWd())) {
            studentId = children.get(0).getStudentIdWd();
        }
        view_spinner_children.setAdapter(childNames);
        view_spinner_children.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a child places a fresh order, whose result replaces tradeNo in
                // onCreateOrders.
                studentId = children.get(i).getStudentIdWd();
                // couponDiscount goes into the sixth argument when the coupon and available amount
                // cover the price and into the seventh otherwise, with the other slot set to 0;
                // the eighth argument always gets it.
                if (!canPayWithBalance) {
                    presenter.createOrder(userName, balance, studentId, payType, payMode, 0.0F, couponDiscount, couponDiscount, vipFlag, orderRelations);
                } else {
                    presenter.createOrder(userName, balance, studentId, payType, payMode, couponDiscount, 0.0F, couponDiscount, vipFlag, orderRelations);
                }
            }
        });
        //优惠券
        ArrayList<String> couponNames = new ArrayList<String>() {{
            if (coupons != null) for (Coupon coupon : coupons) {
                // For flag 0 the label is class name plus title when both exist, else whichever
                // one exists, else an empty string.
                if (coupon.getVipBiaoZhi() == 0) {
                    if (TextUtils.isEmpty(coupon.getKeTangMingCheng()) && TextUtils.isEmpty(coupon.getBiaoTi())) {
                        add("");
                    } else if (!TextUtils.isEmpty(coupon.getKeTangMingCheng())) {
                        add(!TextUtils.isEmpty(coupon.getKeTangMingCheng()) && !TextUtils.isEmpty(coupon.getBiaoTi()) ? coupon.getKeTangMingCheng() + " " + coupon.getBiaoTi() : coupon.getKeTangMingCheng());
                    } else {
                        add(coupon.getBiaoTi());
                    }
                } else if (coupon.getVipBiaoZhi() == 1) {
                    // For flag 1 the label is title plus face value, or the face value alone;
                    // coupons with any other flag add no label.
                    add(!TextUtils.isEmpty(coupon.getBiaoTi()) ? coupon.getBiaoTi() + " " + coupon.getMianZhi() : coupon.getMianZhi());
                }
            }
        }};
        view_spinner_coupon.setAdapter(couponNames);
        // The first coupon is treated as preselected, so its id, flag and face value feed the
        // first order and the initial pay state.
        if (coupons != null && coupons.size() > 0 && !TextUtils.isEmpty(coupons.get(0).getYongHuDaiJinQuanId())) {
            balance = coupons.get(0).getYongHuDaiJinQuanId();
            vipFlag = coupons.get(0).getVipBiaoZhi();
            float keYongJinE = moneyResponse.getKeYongJinE();
            // For example, price 100 with 80 available and a 30 coupon gives 110 >= 100, so the OK
            // button is shown instead of the QR panels.
            canPayWithBalance = (Float.valueOf(coupons.get(0).getMianZhi()) + keYongJinE) >= liveDetail.getMoneyCount();
        } else {
            // Without a usable first coupon, only the available amount is compared, so 80 against
            // 100 is false.
            canPayWithBalance = moneyResponse.getKeYongJinE() >= liveDetail.getMoneyCount();
        }
        view_spinner_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (coupons == null || (coupons != null && coupons.size() == 0)) {
                    couponDiscount = totalMoney;
                } else if (totalMoney <= Float.valueOf(coupons.get(i).getMianZhi())) {
                    couponDiscount = 0;
                } else {
                    couponDiscount = totalMoney - Float.valueOf(coupons.get(i).getMianZhi());
                }
                balance = coupons.get(i).getYongHuDaiJinQuanId();
                vipFlag = coupons.get(i).getVipBiaoZhi();
                float keYongJinE = moneyResponse.getKeYongJinE();
                // Recomputed on each pick so switching to a smaller coupon can move the dialog
                // back to QR payment.
                canPayWithBalance = (Float.valueOf(coupons.get(i).getMianZhi()) + keYongJinE) >= liveDetail.getMoneyCount();
                // Pay panels are refreshed before the new order so the visible state matches the
                // branch used for createOrder.
                updatePayState(canPayWithBalance, priceText);
                if (!canPayWithBalance) {
                    presenter.createOrder(userName, balance, studentId, payType, payMode, 0.0F, couponDiscount, couponDiscount, vipFlag, orderRelations);
                } else {
                    presenter.createOrder(userName, balance, studentId, payType, payMode, couponDiscount, 0.0F, couponDiscount, vipFlag, orderRelations);
                }
            }
        });
        // Hides the whole children row when there is no child to choose.
        if (childNames.isEmpty()) {
            view.findViewById(R.id.children).setVisibility(View.GONE);
        }
        if (couponNames.isEmpty()) {
            view_spinner_coupon.setSpinnerText("暂无代金券");
        }
        ((TextView) view.findViewById(R.id.courseName)).setText(liveDetail.getClassName());
        // Available amount shown in the balance line; updatePayState may append a shortfall note
        // to a copy of it.
        priceText = "¥" + NumberFormatUtils.formatFloat(moneyResponse.getKeYongJinE());
        qrcodeLayout = (LinearLayout) view.findViewById(R.id.ll_qrcode);
        thirdPayLayout = (LinearLayout) view.findViewById(R.id.ll_third_pay);
        okButton = (Button) view.findViewById(R.id.ok);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        totalPayView = (TextView) view.findViewById(R.id.totalPay);
        yuePayView = (TextView) view.findViewById(R.id.yuePay);
        updatePayState(canPayWithBalance, priceText);
        return view;
    }

    /**
     * Toggles between the single OK button for covered payments and the QR code, third-party pay
     * row and cancel button for shortfalls, then writes the total and balance lines.
     */
    private void updatePayState(boolean canPay, String priceText) {
        if (canPay) {
            qrcodeLayout.setVisibility(View.GONE);
            thirdPayLayout.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
        } else {
            // Only the parameter is changed, so the priceText field keeps its plain value and
            // repeated calls never stack the suffix.
            priceText += "(余额不足)";
            qrcodeLayout.setVisibility(View.VISIBLE);
            thirdPayLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
        }
        // The float price is concatenated directly, so 100 shows as ¥100.0.
        totalPayView.setText("¥" + liveDetail.getMoneyCount());
        yuePayView.setText(priceText);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Injection must run first because it fills presenter, attachView must follow before
        // initData so the first order's result has a view to report to.
        injectDependencies();
        presenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Sets the fixed order fields, builds the order relations from the class schedules, works out
     * the remainder for the preselected coupon and places the first order, with the progress view
     * shown until onCreateOrders hides it.
     */
    private void initData() {
        showProgress();
        userName = App.getCachedUser4().getLanvovexUserName();
        payType = 9;
        payMode = 0;
        moneyCount = liveDetail.getMoneyCount();
        zeroDiscount = 0;
        totalMoney = liveDetail.getMoneyCount();

        final List<ClassSchedule> classSchedules = liveDetail.getClassScheduleList();
        // Each schedule contributes its class id, market course id, schedule id and organization
        // id in that order.
        orderRelations = new ArrayList<OrderRelationVo>() {{
            for (ClassSchedule schedule : classSchedules) {
                add(new OrderRelationVo(schedule.getClassId(), schedule.getMarketCourseId(), schedule.getClassScheduleId(), schedule.getOrganizationId()));
            }
        }};
        // Uses coupons.get(0) to match the preselection made in onCreateView.
        if (coupons == null || (coupons != null && coupons.size() == 0)) {
            couponDiscount = totalMoney;
        } else if (totalMoney <= Float.valueOf(coupons.get(0).getMianZhi())) {
            couponDiscount = 0;
        } else {
            couponDiscount = totalMoney - Float.valueOf(coupons.get(0).getMianZhi());
        }
        // canPayWithBalance was already computed in onCreateView, which runs before this method.
        if (!canPayWithBalance) {
            presenter.createOrder(userName, balance, studentId, payType, payMode, 0.0F, couponDiscount, couponDiscount, vipFlag, orderRelations);
        } else {
            presenter.createOrder(userName, balance, studentId, payType, payMode, couponDiscount, 0.0F, couponDiscount, vipFlag, orderRelations);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Detaching first stops presenter callbacks from touching views that are about to be
        // released.
        presenter.detachView();
        if (disposable != null) disposable.dispose();
        ViewUtil.release(getView());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // setDismissListener must have been called before the dialog closes, since the listener is
        // invoked without a null check.
        dismissListener.onDismiss(dialog);
    }

    private void injectDependencies() {
        // Builds a component from the application component and a FragmentHolder wrapping this
        // fragment; inject fills the package-private presenter field.
        FragmentComponent.builder().appComponent(App.getAppComponent()).fragmentHolder(createPresenterModule()).build().inject(this);
    }

    private FragmentHolder createPresenterModule() {
        return new FragmentHolder(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * code is the response code reported to this view, where 1 is the value the callbacks here
     * treat as success.
     */
    public interface PayCallback {
        void onResult(int code, String message);
    }

    @OnClick
    void onWechatClick(View v) {
        // Only the WeChat QR is shown; the Alipay bitmap stays loaded but hidden.
        view_tv_suggestion.setText("请用微信扫码支付");
        view_qrcode_wechat.setVisibility(View.VISIBLE);
        view_qrcode_alipay.setVisibility(View.GONE);
    }

    @OnClick
    void onAlipayClick(View v) {
        view_tv_suggestion.setText("请用支付宝扫码支付");
        view_qrcode_wechat.setVisibility(View.GONE);
        view_qrcode_alipay.setVisibility(View.VISIBLE);
    }

    @OnClick
    void onPClick(View v) {
        if (clickListener != null) {
            clickListener.onPrimaryClick(v);
        }
        // tradeNo is only set after a successful order, so before that the click does nothing
        // beyond the listener.
        if (tradeNo != null) {
            showProgress();
            presenter.pollPayStatus(tradeNo);
        }
    }

    @OnClick
    void onNClick(View v) {
        if (clickListener != null) {
            clickListener.onSecondaryClick(v);
        }
        // Dismissing triggers onDismiss, which forwards to the dismiss listener.
        dismiss();
    }

    public static BuyLiveDialog newInstance(LiveDetail liveDetail
            , ArrayList<Children> children
            , ArrayList<Coupon> coupons
            , MoneyResponse moneyResponse) {

        // The bundle keys must match those read back in onCreate.
        BuyLiveDialog dialog = new BuyLiveDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("agr_live", liveDetail);
        bundle.putParcelableArrayList("agr_children", children);
        bundle.putParcelableArrayList("agr_coupons", coupons);
        bundle.putParcelable("agr_money", moneyResponse);

        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private void showProgress() {
        view_progress_layout.setVisibility(View.VISIBLE);
        // A new animation is built on each call: one full turn around the view's centre every 800
        // ms, linear and repeating without end.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(800);
        view_progress_layout.findViewById(R.id.empty_progress_view).startAnimation(rotateAnimation);
    }

    private void hideProgress() {
        // Acts only after showProgress, so a second call or a call without a prior show leaves the
        // layout as it is.
        if (rotateAnimation != null) {
            view_progress_layout.findViewById(R.id.empty_progress_view).clearAnimation();
            rotateAnimation = null;
            view_progress_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onWeidianResult(int responseCode, String msg, WeidianHttpResponse response) {
        // The callback is notified before the progress view is hidden, whatever the code; on 1 a
        // PaySuccessFragment replaces this dialog, otherwise msg is shown as a toast.
        payCallback.onResult(responseCode, msg);
        hideProgress();
        if (responseCode == 1) {
            PaySuccessFragment f = new PaySuccessFragment();
            f.show(getFragmentManager(), PaySuccessFragment.class.getSimpleName());
            dismiss();
        } else ToastUtils.show2(msg);
    }

    @Override
    public void onQrLiveBuy(int responseCode, String msg, WeidianHttpResponse<QrLiveBuy> response) {
        // Encode both payment URLs as QR codes: the first one is WeChat, the second Alipay
        disposable = Flowable.just(response.getData().getWeiXinErWeiMaCodeUrl()
                , response.getData().getZhiFuBaoErWeiMaCodeUrl())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        // Runs on the io scheduler, producing a 200-pixel QR bitmap per URL with
                        // the default hints.
                        return EncodingHandler.createQRCode(s, 200, EncodingHandler.DEFAULT_HINTS);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Bitmap>() {
                    // Each call to onQrLiveBuy creates a new consumer, so the counter restarts at
                    // 0 and the emission order decides which image gets each bitmap.
                    int count = 0;

                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        view_progress.setVisibility(View.GONE);
                        // The first bitmap fills and shows the WeChat image; the second goes to
                        // the Alipay image, which stays hidden until onAlipayClick.
                        if (count++ == 0) {
                            view_qrcode_wechat.setImageBitmap(bitmap);
                            view_qrcode_wechat.setVisibility(View.VISIBLE);
                        } else {
                            view_qrcode_alipay.setImageBitmap(bitmap);
                        }
                    }
                }).subscribe();
    }

    @Override
    public void onWeidianCheck(int responseCode, String msg, WeidianHttpResponse response) {
        // Handles the poll result from onPClick the same way as onWeidianResult: notify, hide
        // progress, then success dialog or toast.
        payCallback.onResult(responseCode, msg);
        hideProgress();
        if (responseCode == 1) {
            PaySuccessFragment f = new PaySuccessFragment();
            f.show(getFragmentManager(), PaySuccessFragment.class.getSimpleName());
            dismiss();
        } else ToastUtils.show2(msg);
    }

    @Override
    public void onCreateOrders(int responseCode, String msg, WeidianHttpResponse<List<CreateOrder>> response) {
        hideProgress();
        if (responseCode == 1) {
            // Only the first CreateOrder's trade number is kept, and each new order overwrites the
            // previous one.
            tradeNo = response.getData().get(0).getTradeNo();
            // When the coupon and available amount cover the price, nothing more is requested
            // here; the trade number just waits for onPClick to poll it.
            if (!canPayWithBalance) {
                presenter.confirmLiveBuy(tradeNo);
            }
        } else {
            ToastUtils.show2(msg);
        }
    }
}
