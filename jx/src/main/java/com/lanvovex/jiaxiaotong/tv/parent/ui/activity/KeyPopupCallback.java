package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import com.lanvovex.jiaxiaotong.tv.parent.ui.popup.CharPickerPopup;

/**
 * Adds the character picked on a key to LivingSearchActivlty's query.
 */
class KeyPopupCallback implements CharPickerPopup.Callback {
    private final LivingSearchActivlty activity;

    KeyPopupCallback(LivingSearchActivlty activity) {
        this.activity = activity;
    }

    @Override
    public void onCharPicked(String c) {
        activity.edit_query.getText().append(c);
    }
}
