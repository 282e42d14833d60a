/*
 * Builds its whole view in code: a scrolling vertical column holding a keyword field, a search
 * button and then one button per label. The labels are requested for the logged-in user through
 * the data manager and delivered via BalancePresenter. Each label becomes a button appended under
 * the search button, and a failed request shows a short toast instead. Choosing a label or
 * pressing search first dismisses the dialog, then calls the matching callback if it is non-null.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BiaoQianEntity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.BalancePresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import java.util.List;

/**
 * The labels ("标签") of the user's resources: a label chosen, or a word typed and searched, goes to
 * its callback and closes the dialog. Built by BiaoQianDialogBuilder.
 */
public class BiaoQianDialog extends Dialog {

    /**
     * The column that addLabel appends to once the labels arrive, which is why it is kept as a
     * field.
     */
    private final LinearLayout content;
    private final Callback<BiaoQianEntity> labelCallback;

    BiaoQianDialog(Context context, Callback<BiaoQianEntity> labelCallback, final Callback<String> keyCallback) {
        super(context);
        this.labelCallback = labelCallback;
        setTitle("标签");
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        setContentView(scroll);
        final EditText key = new EditText(context);
        key.setHint("关键字");
        content.addView(key);
        Button search = new Button(context);
        search.setText("搜索");
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes before the callback, so anything the callback opens appears
                // after this dialog has closed; the typed text is passed exactly as entered.
                dismiss();
                if (keyCallback != null) keyCallback.onComplete(key.getText().toString());
            }
        });
        content.addView(search);
        // The request starts when the dialog is constructed, before it is shown, and the buttons
        // fill in as the result is delivered.
        BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager().getLabels(LoginUtil.getUserId(context)),
                new ResultCallback<List<BiaoQianEntity>>() {
                    @Override
                    public void onResult(List<BiaoQianEntity> labels) {
                        // Buttons appear in the order of the list, below the keyword field and
                        // search button.
                        for (BiaoQianEntity label : labels) addLabel(label);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(BiaoQianDialog.this.getContext(), "标签加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Each button captures its own label, so a click hands back exactly the label it shows.
     */
    private void addLabel(final BiaoQianEntity label) {
        Button button = new Button(getContext());
        button.setText(label.getBiaoQianMingCheng());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (labelCallback != null) labelCallback.onComplete(label);
            }
        });
        content.addView(button);
    }
}
