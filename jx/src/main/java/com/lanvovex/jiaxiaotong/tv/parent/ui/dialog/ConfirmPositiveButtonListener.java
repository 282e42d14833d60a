package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.view.View;

/**
 * Closes the ConfirmFragmentDialog and hands the click on to its button listener.
 */
class ConfirmPositiveButtonListener implements View.OnClickListener {
    private final ConfirmFragmentDialog dialog;

    ConfirmPositiveButtonListener(ConfirmFragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.buttonClickListener != null) {
            dialog.buttonClickListener.onPButtonClick(view);
        }
    }
}
