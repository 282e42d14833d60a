/*
 * Callback with two click methods, each receiving the clicked View.
 */
package com.talretix.tv.ui.common.listener;

import android.view.View;

public interface DoubleClickListener {
    void onPrimaryClick(View view);
    void onSecondaryClick(View view);
}
