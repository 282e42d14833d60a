package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import com.lanvovex.jiaxiaotong.tv.parent.ui.popup.CharPickerPopup;

/**
 * Types the character picked on a key's popup into PinDaoZiyuanSearchActivity's query.
 */
class CharPickerCallback implements CharPickerPopup.Callback {
    private final PinDaoZiyuanSearchActivity activity;

    CharPickerCallback(PinDaoZiyuanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCharPicked(String c) {
        activity.edit_query.getText().append(c);
    }
}
