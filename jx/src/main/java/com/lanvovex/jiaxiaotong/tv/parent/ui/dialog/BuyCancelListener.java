package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.view.View;

/**
 * Cancel on BuyHuiYuanDialog closes it; nothing is bought.
 */
class BuyCancelListener implements View.OnClickListener {
    private final BuyHuiYuanDialog dialog;

    BuyCancelListener(BuyHuiYuanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
