/*
 * Offers up to four purchase periods with prices and keeps exactly one row selected, like a radio
 * group. The prices come from a serializable result object passed to newInstance. onCreate copies
 * them into the prices map under keys 0 to 3 (one month, three months, half year, year), and
 * onCreateView shows each row's price or hides the row when its key is absent. The host activity
 * must implement OnFragmentInteractionListener, which onAttach checks. The cancel and buy buttons
 * get BuyCancelListener and BuyConfirmListener built with this fragment.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoHuiYuanXiangQingResult;

import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BuyHuiYuanDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned in onAttach from the host activity, and null before the fragment is attached.
     */
    OnFragmentInteractionListener listener;

    private RelativeLayout monthOneLayout, monthThreeLayout, halfYearLayout, yearLayout;
    private TextView monthOnePriceView, monthThreePriceView, halfYearPriceView, yearPriceView;

    /**
     * Maps a period index (0 to 3) to its price. It is filled once in onCreate and read in
     * onCreateView; the row tags use the same indexes.
     */
    HashMap<Integer, Float> prices;

    private PinDaoHuiYuanXiangQingResult detailResult;

    public static BuyHuiYuanDialog newInstance(PinDaoHuiYuanXiangQingResult detailResult) {
        BuyHuiYuanDialog dialog = new BuyHuiYuanDialog();

        Bundle args = new Bundle();
        args.putSerializable("args_xiangqing", detailResult);
        dialog.setArguments(args);

        return dialog;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, BuyHuiYuanDialog.class.getName());
    }

    public BuyHuiYuanDialog() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Checking here makes a host without the interface fail as soon as the dialog attaches,
        // rather than later when a callback is needed.
        if (activity instanceof OnFragmentInteractionListener)
            listener = (OnFragmentInteractionListener) activity;
        else throw new RuntimeException(activity.toString()
                + " must implement OnFragmentInteractionListener");
    }

    /**
     * The row currently shown as chosen; onCreateView starts it at the one-month row.
     */
    View selectedView;

    @Override
    public void onClick(View view) {
        // Only the previously chosen row is reset, so at most one row is ever selected. Clicking
        // the already chosen row skips the reset and reapplies the selected look.
        if (selectedView != null && selectedView != view) {
            selectedView.setSelected(false);
            selectedView.findViewById(R.id.iv_radio).setBackgroundResource(2130837724);
        }
        selectedView = view;

        view.setSelected(true);
        view.findViewById(R.id.iv_radio).setBackgroundResource(2130837723);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is created before the argument check, so onCreateView always finds a map even
        // when no result was passed. In that case the map stays empty and every row is hidden.
        prices = new HashMap<>();

        setStyle(DialogFragment.STYLE_NORMAL, 2131493096);

        if (getArguments() != null) {
            detailResult = (PinDaoHuiYuanXiangQingResult) getArguments().getSerializable("args_xiangqing");

            if (detailResult != null) {
                // floatValue is called on each getter result, so all four prices must be non-null
                // whenever a result is present.
                prices.put(0, detailResult.getYiGeYueJiaGe().floatValue());
                prices.put(1, detailResult.getSanGeYueJiaGe().floatValue());
                prices.put(2, detailResult.getBanNianJiaGe().floatValue());
                prices.put(3, detailResult.getYiNianJiaGe().floatValue());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(2130968665, container);

        monthOneLayout = (RelativeLayout) view.findViewById(R.id.rl_one_month);
        monthThreeLayout = (RelativeLayout) view.findViewById(R.id.rl_three_month);
        halfYearLayout = (RelativeLayout) view.findViewById(R.id.rl_half_year);
        yearLayout = (RelativeLayout) view.findViewById(R.id.rl_year);

        monthOnePriceView = (TextView) view.findViewById(R.id.tv_one_month_price);
        monthThreePriceView = (TextView) view.findViewById(R.id.tv_three_month_price);
        halfYearPriceView = (TextView) view.findViewById(R.id.tv_half_year_price);
        yearPriceView = (TextView) view.findViewById(R.id.tv_year_price);

        monthOneLayout.setOnClickListener(this);
        monthThreeLayout.setOnClickListener(this);
        halfYearLayout.setOnClickListener(this);
        yearLayout.setOnClickListener(this);
        // The first row starts selected. Its look is set by hand because onClick is never called
        // for it.
        monthOneLayout.setSelected(true);
        monthOneLayout.findViewById(R.id.iv_radio).setBackgroundResource(2130837723);
        selectedView = monthOneLayout;

        // Each tag equals that row's key in prices, so a click handler can map the clicked row
        // back to its price.
        monthOneLayout.setTag(0);
        monthThreeLayout.setTag(1);
        halfYearLayout.setTag(2);
        yearLayout.setTag(3);

        // Example: a one-month price of 30.0f gives "￥30.0", because String.valueOf on a Float
        // keeps the decimal part.
        String price = "￥" + String.valueOf(prices.get(0));
        // A row with no price is set to GONE, so it takes no space in the layout.
        if (prices.get(0) != null)
            monthOnePriceView.setText(price);
        else
            monthOneLayout.setVisibility(View.GONE);

        price = "￥" + String.valueOf(prices.get(1));
        if (prices.get(1) != null)
            monthThreePriceView.setText(price);
        else
            monthThreeLayout.setVisibility(View.GONE);

        price = "￥" + String.valueOf(prices.get(2));
        if (prices.get(2) != null)
            halfYearPriceView.setText(price);
        else
            halfYearLayout.setVisibility(View.GONE);

        price = "￥" + String.valueOf(prices.get(3));
        if (prices.get(3) != null)
            yearPriceView.setText(price);
        else
            yearLayout.setVisibility(View.GONE);

        View cancelBtn = view.findViewById(R.id.tv_cancel);
        cancelBtn.setOnClickListener(new BuyCancelListener(this));

        View buyBtn = view.findViewById(R.id.tv_buy);
        buyBtn.setOnClickListener(new BuyConfirmListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
