package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.view.View;

import java.io.Serializable;

/**
 * Extends Serializable because the dialog keeps it in its arguments bundle.
 */
public interface ConfirmFragmentDialog$OnButtonClickListener extends Serializable {

        void onPButtonClick(View view);

        void onNButtonClick(View view);
    }
