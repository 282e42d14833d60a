/*
 * Builds a plain Dialog showing a message and one button. A Builder collects the message, button
 * label and callback, and create then assembles the window. create inflates the layout and sets a
 * fade animation. It sizes the window to a dimension resource width centred on screen, focuses the
 * button and wires it to dismiss the dialog and then call onConfirm. The Builder keeps the last
 * dialog it created, and the click handler dismisses that one.
 */
package com.talretix.tv.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talretix.tv.R;

public class ShopDialog extends Dialog {
    public ShopDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String buttonText;
        private com.talretix.tv.ui.common.dialog.ShopDialog.ShopDialogCallback listener;
        /**
         * Set at the end of create; the click handler dismisses whichever dialog this field holds
         * when the click happens.
         */
        private com.talretix.tv.ui.common.dialog.ShopDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each setter returns this Builder for chaining; values only take effect if set before
         * create runs.
         */
        public com.talretix.tv.ui.common.dialog.ShopDialog.Builder setListener(com.talretix.tv.ui.common.dialog.ShopDialog.ShopDialogCallback listener) {
            this.listener = listener;
            return this;
        }

        public com.talretix.tv.ui.common.dialog.ShopDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public com.talretix.tv.ui.common.dialog.ShopDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final com.talretix.tv.ui.common.dialog.ShopDialog dialog = new com.talretix.tv.ui.common.dialog.ShopDialog(context, R.style.Mdialog_Old);
            View layout = inflater.inflate(R.layout.dialog_talretix_shop, null);
            // The content fills the window, so the width set on the window attributes below is
            // what bounds the dialog.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            dialog.getWindow().setWindowAnimations(R.style.Anim_Dialog_Fade_Center);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // getDimension returns pixels as a float and the cast truncates, so 600.75 becomes
            // 600.
            lp.width = (int) context.getResources().getDimension(R.dimen.dialog_width_pay_result);
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);

            final Button button = (Button) layout.findViewById(R.id.chakan);

            // A null or empty label keeps whatever text the layout gives the button.
            if (!TextUtils.isEmpty(buttonText))
                button.setText(buttonText);
            // Focusing the button lets a key press activate it without moving focus first.
            button.requestFocus();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the callback runs; with no listener the press
                    // only closes it.
                    Builder.this.dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
            TextView view_message = (TextView) layout.findViewById(R.id.message);
            // A null message shows an empty text view.
            view_message.setText(message);
            this.dialog = dialog;
            return dialog;
        }

        public com.talretix.tv.ui.common.dialog.ShopDialog.Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }
    }

    /**
     * Called once per press of the single button, after the dismiss call.
     */
    public interface ShopDialogCallback {
        void onConfirm();
    }
}
