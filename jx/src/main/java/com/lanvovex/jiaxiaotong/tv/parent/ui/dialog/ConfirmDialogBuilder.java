package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.content.Context;

/**
 * Builds a question with OK and Cancel buttons.
 */
public class ConfirmDialogBuilder extends AlertDialogBuilder {

    public ConfirmDialogBuilder(Context context) {
        super(context);
    }
}
