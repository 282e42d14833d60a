package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import com.lanvovex.jiaxiaotong.tv.parent.ui.popup.CharPickerPopup;

/**
 * Adds the character picked on a key to SearchLeanbackActivity's query.
 */
class KeyBoardPopupListener implements CharPickerPopup.Callback {
    private final SearchLeanbackActivity activity;

    KeyBoardPopupListener(SearchLeanbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCharPicked(String c) {
        activity.edit_query.getText().append(c);
    }
}
