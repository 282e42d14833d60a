/*
 * Shows a blurred purchase dialog offering four subscription periods for a channel, each with a
 * price passed in through newInstance. onCreate reads the prices and channel id. onCreateView
 * binds the views, marks the one-month option selected and fills the price labels, and onStart
 * sizes the window from the screen height. Clicking an option updates the selection through
 * selectPrice. Confirming opens a PurchaseResFragment with the chosen price and period index and
 * closes this dialog, while cancelling just closes it.
 */
package com.talretix.tv.ui.channel.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.ui.res.fragment.PurchaseResFragment;
import com.talretix.tv.util.ActivityUtil;

public class PurchaseChannelFragment extends com.github.lany192.blurdialog.BlurDialogFragment {

    @BindView(R.id.rl_res_price_one_month)
    RelativeLayout rl_res_price_one_month;
    @BindView(R.id.rl_res_price_three_month)
    RelativeLayout rl_res_price_three_month;
    @BindView(R.id.rl_res_price_half_year)
    RelativeLayout rl_res_price_half_year;
    @BindView(R.id.rl_res_price_one_year)
    RelativeLayout rl_res_price_one_year;

    @BindView(R.id.iv_one_month)
    ImageView iv_one_month;
    @BindView(R.id.iv_three_month)
    ImageView iv_three_month;
    @BindView(R.id.iv_half_year)
    ImageView iv_half_year;
    @BindView(R.id.iv_one_year)
    ImageView iv_one_year;

    @BindView(R.id.tv_order_total_one_month)
    TextView tv_order_total_one_month;
    @BindView(R.id.tv_order_total_three_month)
    TextView tv_order_total_three_month;
    @BindView(R.id.tv_order_total_half_year)
    TextView tv_order_total_half_year;
    @BindView(R.id.tv_order_total_one_year)
    TextView tv_order_total_one_year;

    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Prices read from the arguments in onCreate. They stay 0 when no arguments were set.
     */
    private float oneMonthPrice;
    private float threeMonthPrice;
    private float halfYearPrice;
    private float oneYearPrice;
    /**
     * Price handed on when the user confirms. It starts at 0 and is set by updateOrderTotals or
     * selectPrice.
     */
    private float selectedPrice;
    private String channelId;

    /**
     * Period index from 0 to 3: one month, three months, half year, one year. The default 0
     * matches the one-month option selected when the view is created.
     */
    private int selectedIndex = 0;

    /**
     * Activity received in onAttach, later passed to ActivityUtil.clearActivity on dismissal.
     */
    private Activity activity;

    @OnClick(value = {R.id.rl_res_price_one_month, R.id.rl_res_price_three_month,
            R.id.rl_res_price_half_year, R.id.rl_res_price_one_year, R.id.tv_sure, R.id.tv_cancel})
    public void onClick(View view) {
        // Each option row passes exactly one true flag to selectPrice, so only one row and one
        // icon show as selected at a time.
        switch (view.getId()) {
            case R.id.rl_res_price_one_month:
                selectPrice(true, false, false, false);
                break;
            case R.id.rl_res_price_three_month:
                selectPrice(false, true, false, false);
                break;
            case R.id.rl_res_price_half_year:
                selectPrice(false, false, true, false);
                break;
            case R.id.rl_res_price_one_year:
                selectPrice(false, false, false, true);
                break;
            case R.id.tv_sure:
                final PurchaseResFragment purchaseResFragment = new PurchaseResFragment();
                // The index goes on as text; for example, the half-year row gives "2". The new
                // dialog is shown with this class's simple name as its tag before this one is
                // dismissed.
                purchaseResFragment.newInstance(selectedPrice, channelId, 5, selectedIndex + "")
                        .show(getFragmentManager(), PurchaseChannelFragment.class.getSimpleName());
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 选择了哪个时间段的价格
     */
    private void selectPrice(boolean monthPrice, boolean threeMonthPrice, boolean halfYearPrice, boolean oneYearPrice) {
        iv_one_month.setSelected(monthPrice);
        iv_three_month.setSelected(threeMonthPrice);
        iv_half_year.setSelected(halfYearPrice);
        iv_one_year.setSelected(oneYearPrice);

        rl_res_price_one_month.setSelected(monthPrice);
        rl_res_price_three_month.setSelected(threeMonthPrice);
        rl_res_price_half_year.setSelected(halfYearPrice);
        rl_res_price_one_year.setSelected(oneYearPrice);

        // The first true flag wins. If all four were false, the previous price and index would be
        // kept.
        if (monthPrice) {
            selectedPrice = this.oneMonthPrice;
            selectedIndex = 0;
        } else if (threeMonthPrice) {
            selectedPrice = this.threeMonthPrice;
            selectedIndex = 1;
        } else if (halfYearPrice) {
            selectedPrice = this.halfYearPrice;
            selectedIndex = 2;
        } else if (oneYearPrice) {
            selectedPrice = this.oneYearPrice;
            selectedIndex = 3;
        }
    }

    /**
     * Packs the four prices and the channel id into the arguments bundle. onCreate reads them back
     * under the same keys, so the keys here and there must stay in step.
     */
    public static PurchaseChannelFragment newInstance(float oneMonthPrice, float threeMonthPrice,
                                                      float halfYearPrice, float oneYearPrice, String channelId) {
        PurchaseChannelFragment fragment = new PurchaseChannelFragment();
        Bundle args = new Bundle();
        args.putFloat("arg_one_month_price", oneMonthPrice);
        args.putFloat("arg_three_month_price", threeMonthPrice);
        args.putFloat("arg_half_year_price", halfYearPrice);
        args.putFloat("arg_one_year_price", oneYearPrice);
        args.putString("arg_channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            oneMonthPrice = getArguments().getFloat("arg_one_month_price");
            threeMonthPrice = getArguments().getFloat("arg_three_month_price");
            halfYearPrice = getArguments().getFloat("arg_half_year_price");
            oneYearPrice = getArguments().getFloat("arg_one_year_price");
            channelId = getArguments().getString("arg_channel_id");
        }
        // Sets the dialog style here, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.Mdialog);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog's title bar, which has to happen before its content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_purchase_channel, container);
        ButterKnife.bind(this, view);

        // Starts with the one-month option selected, matching the default selectedIndex of 0.
        iv_one_month.setSelected(true);
        rl_res_price_one_month.setSelected(true);

        updateOrderTotals();
        return view;
    }

    /**
     * Any price of exactly 0 leaves its label as laid out, so missing arguments produce no text.
     * Each float joins the prefix in its default string form; for example, 30f becomes "30.0".
     */
    private void updateOrderTotals() {
        if (oneMonthPrice != 0) {
            tv_order_total_one_month.setText("\u00A5" + oneMonthPrice);
            // Only the one-month price seeds selectedPrice, since that option starts selected. If
            // that price is 0, selectedPrice also stays 0.
            selectedPrice = oneMonthPrice;
        }
        if (threeMonthPrice != 0) {
            tv_order_total_three_month.setText("\u00A5" + threeMonthPrice);
        }
        if (halfYearPrice != 0) {
            tv_order_total_half_year.setText("\u00A5" + halfYearPrice);
        }
        if (oneYearPrice != 0) {
            tv_order_total_one_year.setText("\u00A5" + oneYearPrice);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            final double heightPercentage = 0.5; //调整对话框的高度
            // For example, a screen 1080 pixels high gives a dialog 540 pixels high and 540 × 1.8
            // = 972 pixels wide. Both values are truncated to whole pixels.
            int height = (int) (metrics.heightPixels * heightPercentage);
            int width = (int) (height * 1.8f); //设置高宽比
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for confirm, cancel and any other dismissal of the dialog, before the superclass
        // handles it.
        ActivityUtil.clearActivity(activity);
        super.onDismiss(dialog);
    }
}
