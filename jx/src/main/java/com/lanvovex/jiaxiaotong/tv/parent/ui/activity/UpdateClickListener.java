/*
 * Opens the activity's latestAppUrl with an ACTION_VIEW intent when the dialog button is clicked;
 * the button value passed in is not checked.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The update dialog's OK: opens the new version's download address.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {

    private final PersonalPageActivity activity;

    UpdateClickListener(PersonalPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The URL is read at click time, not at construction, so it is whatever value the activity
        // holds when the user confirms.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.latestAppUrl)));
    }
}
