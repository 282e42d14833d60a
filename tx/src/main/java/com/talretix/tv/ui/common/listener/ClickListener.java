/*
 * Single-method callback that receives the View that was clicked.
 */
package com.talretix.tv.ui.common.listener;

import android.view.View;

public interface ClickListener {
    void onClick(View view);
}
