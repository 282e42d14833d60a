package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.view.View;

/**
 * OK on the teaching-point dialog: hands the organisation and teaching point chosen to the host, and
 * closes the dialog.
 */
class ConfirmClickListener implements View.OnClickListener {
    private final SwitchJiaoxueDianFragmentDialog dialog;

    ConfirmClickListener(SwitchJiaoxueDianFragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.listener.onSchoolChanged(dialog.selectedCompany, dialog.selectedSchoolItem);
        dialog.dismiss();
    }
}
