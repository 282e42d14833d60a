/*
 * Shows a blurred payment dialog for one order; the arguments give the price, an operation id and
 * type, and an optional vip type. On view creation it injects two presenters, attaches itself to
 * both and asks for the user's balance. onMoneyInfo then either shows the pay-by-balance button or
 * requests two payment codes, whose bitmaps come back through onBitmapLoaded and onBitmapSaved.
 * Pressing the purchase button submits once through payPresenter, and the three result callbacks
 * close the dialog, opening PaySuccessFragment first on success.
 */
package com.talretix.tv.ui.res.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.resource.callback.ResultContract;
import com.talretix.tv.user.MoneyContract;
import com.talretix.tv.component2.FragmentComponent;
import com.talretix.tv.component2.FragmentInjector;
import com.talretix.tv.di.module.FragmentHolder;
import com.talretix.tv.model.bean.BaseResult;
import com.talretix.tv.model.bean.MoneyResponse;
import com.talretix.tv.model.download.DownloadCache;
import com.talretix.tv.presenter2.PayPresenter;
import com.talretix.tv.presenter.login.MoneyPresenter;
import com.talretix.tv.util.NumberFormatUtils;
import com.talretix.tv.util.LogUtil2;
import com.talretix.tv.util.ToastUtils;

/**
 * 支付
 */
public class PurchaseResFragment extends com.github.lany192.blurdialog.BlurDialogFragment implements
        MoneyContract.View2, ResultContract.Callback {


    /**
     * Filled by ButterKnife.bind in onCreateView, so these are null before the view is inflated.
     */
    @BindView(R.id.wechat)
    Button wechat;
    @BindView(R.id.alipay)
    Button alipay;
    @BindView(R.id.view_qrcode_wechat)
    ImageView view_qrcode_wechat;
    @BindView(R.id.view_qrcode_alipay)
    ImageView view_qrcode_alipay;
    @BindView(R.id.btn_purchase_res)
    Button btn_purchase_res;
    @BindView(R.id.tv_balance_pay)
    TextView tv_balance_pay;
    @BindView(R.id.tv_order_total)
    TextView tv_order_total;
    @BindView(R.id.tv_suggestion)
    TextView tv_suggestion;
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.ll_bottom_pay)
    LinearLayout ll_bottom_pay;

    private static final String ARG_TOTAL_PRICE = "arg_total_price";
    private static final String ARG_CAO_ZUO_ID = "arg_cao_zuo_id";
    private static final String ARG_CAO_ZUO_LEI_XING = "arg_cao_zuo_type";
    private static final String ARG_BUY_VIP_TYPE = "arg_buy_vip_type";
    /**
     * Read from the arguments in onCreate, shown in both price labels and compared with the
     * balance in onMoneyInfo.
     */
    private float totalPrice;

    /**
     * Injected in onCreateView and null until then, which is why onDestroyView checks both
     * presenters for null.
     */
    @Inject
    protected MoneyPresenter balancePresenter;

    @Inject
    protected PayPresenter payPresenter;

    private String operationId;
    /**
     * Read with getInt, so it is 0 when the key is absent; onClick acts only on 5 and 1.
     */
    private Integer operationType;
    /**
     * Parsed with Integer.parseInt where it is used, so it must hold a decimal integer when
     * operationType is 5 or when it is non-empty in onMoneyInfo.
     */
    private String buyVipType;

    /**
     * Counts presses of the purchase button and is never reset, so only the first press in this
     * dialog's life reaches the presenter.
     */
    int clickCount;

    /**
     * caoZuoType is unboxed by putInt, so it must not be null; the values go through the Bundle so
     * that they survive recreation of the fragment.
     */
    public static PurchaseResFragment newInstance(float totalPrice, String caoZuoId, Integer caoZuoType, String buyVipType) {
        PurchaseResFragment fragment = new PurchaseResFragment();
        Bundle args = new Bundle();
        args.putFloat(ARG_TOTAL_PRICE, totalPrice);
        args.putString(ARG_CAO_ZUO_ID, caoZuoId);
        args.putString(ARG_BUY_VIP_TYPE, buyVipType);
        args.putInt(ARG_CAO_ZUO_LEI_XING, caoZuoType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the component from the app-wide component and a FragmentHolder wrapping this
     * fragment; onCreateView builds a new one on each call.
     */
    protected FragmentInjector createComponent() {
        return FragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentHolder(createModule())
                .build();
    }

    protected FragmentHolder createModule() {
        return new FragmentHolder(this);
    }

    @OnClick({R.id.wechat, R.id.alipay, R.id.btn_purchase_res})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat:
                // The two QR images exclude each other: each button shows its own image, hides the
                // other and sets the matching prompt text.
                view_qrcode_wechat.setVisibility(View.VISIBLE);
                view_qrcode_alipay.setVisibility(View.GONE);
                tv_suggestion.setText("请用微信扫码支付");
                break;
            case R.id.alipay:
                view_qrcode_wechat.setVisibility(View.GONE);
                view_qrcode_alipay.setVisibility(View.VISIBLE);
                tv_suggestion.setText("请用支付宝扫码支付");
                break;
            case R.id.btn_purchase_res:
                clickCount++;
                // Incrementing before the check means the first press makes it 1 and submits,
                // while every later press exceeds 1 and does nothing.
                if (clickCount <= 1) {
                    // Type 5 submits an order with the vip type as an int, type 1 confirms
                    // payment, and any other type sends nothing.
                    if (operationType == 5) {
                        payPresenter.submitOrder(App.getCachedUser().getYongHuId(), operationId, Integer.parseInt(buyVipType));
                    } else if (operationType == 1) {
                        payPresenter.confirmPayment(App.getCachedUser().getYongHuId(), operationId);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            totalPrice = getArguments().getFloat(ARG_TOTAL_PRICE);
            operationId = getArguments().getString(ARG_CAO_ZUO_ID);
            operationType = getArguments().getInt(ARG_CAO_ZUO_LEI_XING);
            buyVipType = getArguments().getString(ARG_BUY_VIP_TYPE);
        }
        setStyle(STYLE_NORMAL, R.style.Mdialog);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection must come before onViewCreated, which uses both presenters.
        createComponent().inject(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        View view = inflater.inflate(R.layout.fragment_purchase_res, container);
        // Binding after inflation fills the @BindView fields that refreshPriceText and the
        // callbacks use.
        ButterKnife.bind(this, view);
        refreshPriceText();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both presenters get this view before loadMoney, so the balance result reaches
        // onMoneyInfo.
        balancePresenter.attachView(this);
        payPresenter.attachView(this);
        balancePresenter.loadMoney(App.getCachedUser().getYongHuId());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (balancePresenter != null) {
            balancePresenter.detachView();
        }
        if (payPresenter != null) {
            payPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            display.getMetrics(outMetrics);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    private void refreshPriceText() {
        // Concatenation prints the float as Java formats it: 12.5f shows as ¥12.5 and 10f as
        // ¥10.0.
        tv_order_total.setText("¥" + totalPrice);
        tv_balance_pay.setText("¥" + totalPrice);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    // 余额是否足够
    @Override
    public void onMoneyInfo(int status, String message, MoneyResponse obj) {
        // Any status other than 1 leaves the dialog as it is, with neither the button nor the
        // codes changed.
        if (status == 1) {
            String balance = "¥" + NumberFormatUtils.formatDouble(obj.getKeYongJinE());
            // The comparison uses the formatted balance string parsed back to a float, so it sees
            // the balance after whatever rounding formatDouble applies.
            Float keyongjinE = Float.valueOf(Float.parseFloat(NumberFormatUtils.formatDouble(obj.getKeYongJinE())));
            // Equal counts as enough: a balance of 10.0 pays an order of 10.0 through the button.
            if (keyongjinE >= totalPrice) {
                tv_balance.setText(balance);

                btn_purchase_res.setVisibility(View.VISIBLE);
                ll_bottom_pay.setVisibility(View.GONE);
            } else {
                // The two code requests differ only in their last argument, and their bitmaps
                // return through onBitmapLoaded and onBitmapSaved; the vip type is passed as an
                // int when present, else null.
                if (!TextUtils.isEmpty(buyVipType)) {
                    payPresenter.requestPayCode(App.getCachedUser().getYongHuId(), operationId, operationType, totalPrice, Integer.parseInt(buyVipType), 1, 0);
                    payPresenter.requestPayCode(App.getCachedUser().getYongHuId(), operationId, operationType, totalPrice, Integer.parseInt(buyVipType), 1, 1);
                } else {
                    payPresenter.requestPayCode(App.getCachedUser().getYongHuId(), operationId, operationType, totalPrice, null, 1, 0);
                    payPresenter.requestPayCode(App.getCachedUser().getYongHuId(), operationId, operationType, totalPrice, null, 1, 1);
                }

                tv_balance.setText(balance + "（余额不足）");
                // ll_bottom_pay is not shown here; onBitmapLoaded makes it visible when its code
                // arrives.
                btn_purchase_res.setVisibility(View.GONE);
            }
        }
    }

    // 生成微信二维码
    @Override
    public void onBitmapLoaded(int status, Bitmap obj) {
        // Only this callback reveals ll_bottom_pay; a failed or null result leaves it as it was.
        if (status == 1 && obj != null) {
            ll_bottom_pay.setVisibility(View.VISIBLE);
            view_qrcode_wechat.setVisibility(View.VISIBLE);
            view_qrcode_wechat.setImageBitmap(obj);
        }
    }

    // 生成支付宝二维码
    @Override
    public void onBitmapSaved(int status, Bitmap obj) {
        if (status == 1 && obj != null) {
            // Sets the alipay image without changing its visibility, which the alipay button
            // controls.
            view_qrcode_alipay.setImageBitmap(obj);
        }
    }

    @Override
    public void onOperationResult(int status, int requestCode, String message, BaseResult response) {
        // Status 1 posts a DownloadCache event on RxBus and opens PaySuccessFragment before
        // dismiss, while this fragment still has its fragment manager; -2 and -3 show the message
        // and dismiss, and any other status keeps the dialog open.
        if (status == 1) {
            LogUtil2.log((Object) "resReponse successful");
            com.michaelflisar.rxbus2.RxBus.get().send(new DownloadCache());


            new PaySuccessFragment().show(getFragmentManager(), PaySuccessFragment.class.getSimpleName());

            dismiss();
        } else if (status == -2) {
            ToastUtils.show2(message);

            dismiss();
        } else if (status == -3) {
            ToastUtils.show2(message);

            dismiss();
        }
    }

    @Override
    public void onUpdateResult(int status, int requestCode, String message, BaseResult response) {
        // Same handling as onOperationResult: 1 succeeds, -2 and -3 show the message and close,
        // and anything else keeps the dialog open.
        if (status == 1) {
            com.michaelflisar.rxbus2.RxBus.get().send(new DownloadCache());

            new PaySuccessFragment().show(getFragmentManager(), PaySuccessFragment.class.getSimpleName());
            dismiss();
        } else if (status == -2) {
            ToastUtils.show2(message);
            dismiss();
        } else if (status == -3) {
            ToastUtils.show2(message);
            dismiss();
        }
    }

    @Override
    public void onCommitResult(int status, int requestCode, String message, BaseResult response) {
        // Same three-way handling by status as the other two result callbacks.
        if (status == 1) {
            // 更新界面
            com.michaelflisar.rxbus2.RxBus.get().send(new DownloadCache());


            new PaySuccessFragment().show(getFragmentManager(), PaySuccessFragment.class.getSimpleName());
            dismiss();
        } else if (status == -2) {
            ToastUtils.show2(message);
            dismiss();
        } else if (status == -3) {
            ToastUtils.show2(message);
            dismiss();
        }
    }
}
