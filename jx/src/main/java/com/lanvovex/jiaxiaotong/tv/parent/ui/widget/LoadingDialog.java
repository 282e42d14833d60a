/*
 * Builds a dialog in code: a centred row with a progress spinner and a message text. Instances
 * come only from create, and setMessage falls back to a default loading text when given null.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading" dialog of BaseActivity: a spinner with an optional message.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    private LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        layout.setPadding(32, 32, 32, 32);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        layout.addView(messageView);
        setContentView(layout);
        // Not cancellable, so back does not close it; whoever shows it must dismiss it.
        setCancelable(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public void setMessage(String message) {
        messageView.setText(message == null ? "加载中…" : message);
    }
}
