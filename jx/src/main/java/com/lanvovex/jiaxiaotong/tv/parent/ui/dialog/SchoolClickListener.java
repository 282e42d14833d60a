package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.DialogAdapter;

/**
 * The teaching-point row of the teaching-point dialog: lists the chosen organisation's teaching points.
 */
class SchoolClickListener implements View.OnClickListener {
    private final SwitchJiaoxueDianFragmentDialog dialog;

    SchoolClickListener(SwitchJiaoxueDianFragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.companyMode = false;
        dialog.dialogAdapter = new DialogAdapter<>(dialog.getActivity(), dialog.schoolList, dialog);
        dialog.dialogAdapter.show();
    }
}
