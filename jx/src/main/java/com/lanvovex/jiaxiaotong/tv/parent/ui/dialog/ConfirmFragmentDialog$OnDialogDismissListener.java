package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import java.io.Serializable;

/**
 * Extends Serializable because the dialog reads it from its arguments bundle. Called after
 * dismiss().
 */
interface ConfirmFragmentDialog$OnDialogDismissListener extends Serializable {
        void onDismiss();
    }
