package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The order ("排序") of a resource list: one button per order; a choice goes to the callback as its
 * position + 1 (the server's paiXu) and closes the dialog. Built by PaiXuDialogBuilder.
 */
public class PaiXuDialog extends Dialog {

    PaiXuDialog(Context context, List<String> items, final Callback<Integer> callback) {
        super(context);
        setTitle("排序");
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int paiXu = i + 1;
            Button button = new Button(context);
            button.setText(items.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (callback != null) callback.onComplete(paiXu);
                }
            });
            content.addView(button);
        }
        setContentView(content);
    }
}
