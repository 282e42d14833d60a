/*
 * Gathers three amounts and four click listeners through chained setters. create then lays out a
 * plain vertical Dialog titled "余额不足": a summary line, the WeChat and Alipay buttons, an empty
 * image view, and then the paid and cancel buttons. create adds no dismiss handling, so closing
 * the dialog and putting a code in the image are left to the listeners.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import java.util.Map;

/**
 * Paying the part of a price the balance lacks: the amounts, WeChat and Alipay buttons (each shows
 * its QR code in the dialog's R.id.iv_pay_qrcode), "paid" and cancel.
 */
public class PayDialogBuilder {

    private final Context context;
    private float price;
    private float balance;
    /**
     * Shown as given; create does not work it out from price and balance, so the caller passes the
     * shortfall.
     */
    private float amount;
    private View.OnClickListener wechat;
    private View.OnClickListener alipay;
    private View.OnClickListener paid;
    private View.OnClickListener cancel;

    public PayDialogBuilder(Context context) {
        this.context = context;
    }

    /** The QR orders' fields (the screen sends them). */
    public PayDialogBuilder setParams(Map<String, Object> params) {
        return this;
    }

    public PayDialogBuilder setPrice(float price) {
        this.price = price;
        return this;
    }

    public PayDialogBuilder setBalance(float balance) {
        this.balance = balance;
        return this;
    }

    public PayDialogBuilder setAmount(float amount) {
        this.amount = amount;
        return this;
    }

    /**
     * The first listener is the WeChat button; the numbered ones after it are Alipay, paid and
     * cancel, in the order create adds them.
     */
    public PayDialogBuilder setPayDialogListener(View.OnClickListener listener) {
        wechat = listener;
        return this;
    }

    public PayDialogBuilder setPayDialogListener2(View.OnClickListener listener) {
        alipay = listener;
        return this;
    }

    public PayDialogBuilder setPayDialogListener3(View.OnClickListener listener) {
        paid = listener;
        return this;
    }

    public PayDialogBuilder setPayDialogListener4(View.OnClickListener listener) {
        cancel = listener;
        return this;
    }

    public Dialog create() {
        Dialog dialog = new Dialog(context);
        dialog.setTitle("余额不足");
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        // Floats print with a decimal point, so price 30, balance 12.5 and amount 17.5 read "资源价格
        // ￥30.0，余额 ￥12.5，还需支付 ￥17.5".
        text.setText("资源价格 ￥" + price + "，余额 ￥" + balance + "，还需支付 ￥" + amount);
        content.addView(text);
        button(content, "微信支付", wechat);
        button(content, "支付宝支付", alipay);
        ImageView qr = new ImageView(context);
        // The id lets a listener find this view through the dialog and show a payment code in it.
        qr.setId(R.id.iv_pay_qrcode);
        // The size is in pixels.
        content.addView(qr, new LinearLayout.LayoutParams(300, 300));
        button(content, "已完成支付", paid);
        button(content, "取消", cancel);
        dialog.setContentView(content);
        return dialog;
    }

    /**
     * An unset listener arrives as null, so that button does nothing when pressed.
     */
    private void button(LinearLayout content, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        content.addView(button);
    }
}
