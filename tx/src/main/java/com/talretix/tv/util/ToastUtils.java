/*
 * Shows a centered, short custom toast built from the dialog_toast layout. show2 lazily creates
 * one shared instance on the App context, stores the message, then builds and shows a new Toast on
 * each call. setMessage must run before buildToast, since the text is read when the view is built.
 */
package com.talretix.tv.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talretix.tv.R;
import com.talretix.tv.app.App;

public class ToastUtils {

    Context context;
    Toast toast;
    String message;

    static ToastUtils instance;


    public ToastUtils(Context context) {
        this.context = context;
    }

    public Toast buildToast() {
        View view = View.inflate(context, R.layout.dialog_toast, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_toast_msg);

        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);

        tvMsg.setText(message);

        return toast;
    }

    public static void show2(String msg) {
        if (instance == null) {
            instance = new ToastUtils(App.getInstance());
        }
        instance.setMessage(msg);
        instance.buildToast().show();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
