package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.view.View;

/**
 * Cancel on the teaching-point dialog: closes it with the host's choice unchanged, and tells the host.
 */
class CancelClickListener implements View.OnClickListener {
    private final SwitchJiaoxueDianFragmentDialog dialog;

    CancelClickListener(SwitchJiaoxueDianFragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.listener.onDismiss();
    }
}
