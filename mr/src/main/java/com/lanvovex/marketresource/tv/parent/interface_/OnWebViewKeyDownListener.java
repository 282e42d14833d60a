/*
 * Single-method callback that hands a KeyEvent to its implementer.
 */
package com.lanvovex.marketresource.tv.parent.interface_;

import android.view.KeyEvent;

public interface OnWebViewKeyDownListener {
    public void onWebViewKeyDownEvent(KeyEvent keyEvent);
}
