package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

/**
 * A search screen with the on-screen key pad: its keys' clicks and focus changes, and the delete button.
 */
public interface SearchKeyBoard {
    void onKeyBoardClick(View view);

    void onKeyBoardFocused(View view, boolean hasFocus);

    void onDeleteClick(View view);
}
