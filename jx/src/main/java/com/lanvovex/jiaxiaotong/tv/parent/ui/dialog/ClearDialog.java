package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The dialog AlertDialogBuilder makes: a message with OK (and Cancel, unless it has a single
 * button); its ClearDialogListener hears which one was chosen.
 */
public class ClearDialog extends AlertDialog {

    public interface ClearDialogListener {
        /** ok: OK was chosen, else Cancel. */
        void doSth(boolean ok);
    }

    ClearDialog(Context context) {
        super(context);
    }
}
