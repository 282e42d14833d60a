package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.DialogAdapter;

/**
 * The organisation row of the teaching-point dialog: lists the organisations to choose from.
 */
class OrgClickListener implements View.OnClickListener {
    private final SwitchJiaoxueDianFragmentDialog dialog;

    OrgClickListener(SwitchJiaoxueDianFragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.companyMode = true;
        dialog.dialogAdapter = new DialogAdapter<>(dialog.getActivity(), dialog.orgList, dialog);
        dialog.dialogAdapter.show();
    }
}
