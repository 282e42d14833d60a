/*
 * Listener with three actions, and each action is passed a View and an int position.
 */
package com.lanvovex.marketresource.tv.parent.interface_;

import android.view.View;

public interface OnViewCLickListener {
    void onSend(View view,int pos);

    void onDelete(View view,int pos);

    void onTag(View view,int pos);
}
