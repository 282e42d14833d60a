/*
 * Builds a centred confirm dialog from a fixed layout. Builder collects title, message, button
 * listeners and visibility flags; create() inflates the layout and wires each button to dismiss
 * before calling its listener. Builder registers itself as the dismiss listener, so a dismissal
 * cancels every timer posted by dismissAfter and then forwards to the caller's listener. The last
 * created dialog is stored, and delayed dismissals look it up when they fire.
 */
package com.talretix.tv.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.tv.R;

/**
 * Plain Dialog subclass; all content setup happens in Builder.create.
 */
public class CommonDialog extends Dialog {
    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements DialogInterface.OnDismissListener {

        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View customView;
        private Context context;
        private boolean cancelable = true;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private boolean hideButtons;
        private boolean hideNegative;
        private TextView messageView;
        /**
         * The most recently created dialog, null until create runs. The delayed dismissal targets
         * this field.
         */
        private Dialog dialog;
        private OnDismissListener dismissListener;
        /**
         * Created lazily by the first dismissAfter. new Handler() binds to the calling thread's
         * Looper and throws RuntimeException on a thread without one.
         */
        private Handler handler;
        /**
         * When positive, create overwrites the message text with a fixed notice that contains this
         * number of seconds.
         */
        int countdownSeconds;

        public Builder(Context ctx) {
            this.context = ctx;
        }



        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        //固定时间消失
        public Builder dismissAfter(long msec) {
            // The delay counts from this call, not from show. If the dialog is not showing when
            // the timer fires, nothing happens. Each call adds another timer, and onDismiss clears
            // them all.
            if (handler == null) {
                handler = new Handler();
            }

            // Reads dialog when it fires, so a dialog created after this call is still dismissed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, msec);
            return this;
        }



        /**
         * Each call builds a fresh dialog and replaces the stored one.
         */
        public CommonDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommonDialog commonDialog = new CommonDialog(context,
                    R.style.Mdialog);
            View layout = inflater.inflate(R.layout.dialog_confirm, null);
            commonDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = commonDialog.getWindow();
            window.setWindowAnimations(R.style.Anim_Dialog_Fade_Center);
            window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = commonDialog.getWindow()
                    .getAttributes();
            // The width comes from a dimension resource, truncated to whole pixels by the int
            // cast.
            p.width = (int) (context.getResources().getDimension(R.dimen.dialog_width_confirm));
            p.gravity = Gravity.CENTER;


            // set title
            if (!TextUtils.isEmpty(title)) {
                layout.findViewById(R.id.title).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }



            Button okButton = ((Button)layout.findViewById(R.id.positiveButton));
            // Without text, each button keeps its label from the layout.
            if (!TextUtils.isEmpty(positiveText)) {
                okButton.setText(positiveText);
            }
            okButton
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Dismisses first, so the listener runs with the dialog already closed
                            // and Builder.onDismiss already triggered.
                            commonDialog.dismiss();
                            if (positiveListener != null) {
                                positiveListener.onClick(commonDialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        }
                    });

            Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.setText(negativeText);
            }
            negativeButton
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            if (negativeListener != null) {
                                negativeListener
                                        .onClick(commonDialog,
                                                DialogInterface.BUTTON_NEGATIVE);
                            }
                        }
                    });

            negativeButton.requestFocus();

            // hideButtons hides both buttons whatever hideNegative says; hideNegative alone leaves
            // the positive button visible.
            if (hideButtons) {
                okButton.setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
            }

            if (hideNegative) {
                negativeButton.setVisibility(View.GONE);
            }
            // set the message
            messageView = (TextView) layout.findViewById(R.id.message);
            // message takes precedence over customView, and even an empty string counts as a
            // message. customView is used only when message is null, and it replaces everything in
            // the content area.
            if (message != null) {
                messageView.setText(message);
            } else if (customView != null) {

                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        customView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }




            commonDialog.setContentView(layout);
            // dismissListener is read at dismiss time, so setOnDismissListener still works when
            // called after create.
            commonDialog.setOnDismissListener(this);
            commonDialog.setCancelable(cancelable);
            commonDialog.setCanceledOnTouchOutside(cancelable);

            dialog = commonDialog;

            // Overrides any message set earlier. For example, countdownSeconds 5 puts 5 into the
            // fixed notice text.
            if (countdownSeconds > 0) {
                showMessage("发现新版本，" +
                        String.valueOf(countdownSeconds) + "秒后开始下载...");
            }
            return commonDialog;
        }


        /**
         * messageView is assigned only in create, so this works only after create has run.
         */
        private void showMessage(String message2) {
            messageView.setText(message2);
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }


        @Override
        public void onDismiss(DialogInterface dialog) {
            // Passing null removes every pending dismissal timer on this handler.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }
        }

        public Builder hideButtons() {
            hideButtons = true;
            return this;
        }

        public Builder hideNegativeButton() {
            hideNegative = true;
            return this;
        }
    }
}
