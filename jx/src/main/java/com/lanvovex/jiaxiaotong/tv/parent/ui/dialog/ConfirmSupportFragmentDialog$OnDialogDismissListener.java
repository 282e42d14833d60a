package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import java.io.Serializable;

/**
 * Extends Serializable so it can be stored in a fragment arguments bundle.
 */
interface ConfirmSupportFragmentDialog$OnDialogDismissListener extends Serializable {
        void onDismiss();
    }
