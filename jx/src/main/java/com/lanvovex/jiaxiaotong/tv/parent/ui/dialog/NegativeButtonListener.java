package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.view.View;

/**
 * Closes the ConfirmSupportFragmentDialog and hands the click on to its button listener.
 */
class NegativeButtonListener implements View.OnClickListener {
    private final ConfirmSupportFragmentDialog dialog;

    NegativeButtonListener(ConfirmSupportFragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.buttonClickListener != null) {
            dialog.buttonClickListener.onNButtonClick(view);
        }
    }
}
