package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

/**
 * Adds the teaching points of the organisation just chosen to the dialog's list, as for the first one.
 */
class CompanySchoolCallback extends InitialSchoolCallback {

    CompanySchoolCallback(SwitchJiaoxueDianFragmentDialog dialog) {
        super(dialog);
    }
}
