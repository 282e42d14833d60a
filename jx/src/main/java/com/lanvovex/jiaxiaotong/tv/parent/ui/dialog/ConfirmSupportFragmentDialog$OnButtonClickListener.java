package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.view.View;

import java.io.Serializable;

/**
 * Extends Serializable so it can be stored in a fragment arguments bundle.
 */
public interface ConfirmSupportFragmentDialog$OnButtonClickListener extends Serializable {

        void onPButtonClick(View view);

        void onNButtonClick(View view);
    }
