/*
 * Builds its whole interface in the constructor: a scrolling column of headers and buttons, with
 * one button per subject after an all-subjects button, and an edition section only when there are
 * editions. Each button closes the dialog and then runs its choice, which hands the selection to
 * the matching callback when one is set. Without a callback, a button only closes the dialog.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.XueKeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The filter ("筛选") of a resource list: a subject and an edition, each with "全部"; a choice
 * goes to its callback and closes the dialog. Built by ShaiXuanDialogBuilder.
 */
public class ShaiXuanDialog extends Dialog {

    /** The list the dialog filters. */
    public enum Type {
        MY_RESOURCE, MARKET_RESOURCE
    }

    /**
     * The column that header and option append to in call order, so the constructor's order is the
     * order on screen.
     */
    private final LinearLayout content;

    ShaiXuanDialog(Context context, List<XueKeEntity> subjects, List<String> editions,
                   final Callback<List<XueKeEntity>> subjectCallback, final Callback<String> editionCallback) {
        super(context);
        setTitle("筛选");
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        setContentView(scroll);
        header("学科");
        option("全部学科", new Runnable() {
            @Override
            public void run() {
                // All subjects is sent as an empty list, so a receiver tells it apart from a
                // single subject by isEmpty.
                if (subjectCallback != null) subjectCallback.onComplete(Collections.<XueKeEntity>emptyList());
            }
        });
        for (final XueKeEntity subject : subjects) {
            option(subject.getXueKeMingCheng(), new Runnable() {
                @Override
                public void run() {
                    // A single choice arrives as a new, modifiable one-element list.
                    if (subjectCallback != null) subjectCallback.onComplete(new ArrayList<>(Collections.singletonList(subject)));
                }
            });
        }
        // With no editions, neither the header nor the all-editions button is added; a null list
        // makes this throw.
        if (!editions.isEmpty()) {
            header("版本");
            option("全部版本", new Runnable() {
                @Override
                public void run() {
                    // All editions is sent as the empty string.
                    if (editionCallback != null) editionCallback.onComplete("");
                }
            });
            for (final String edition : editions) {
                option(edition, new Runnable() {
                    @Override
                    public void run() {
                        if (editionCallback != null) editionCallback.onComplete(edition);
                    }
                });
            }
        }
    }

    private void header(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        content.addView(view);
    }

    private void option(String text, final Runnable choice) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the choice, so the dialog is already closing even if the
                // callback throws.
                dismiss();
                choice.run();
            }
        });
        content.addView(button);
    }
}
