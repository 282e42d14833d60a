package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.video;

import android.view.View;

/**
 * Hears an Mp3View's play button: the view and the address it plays.
 */
public interface Mp3PlayListener {

    void onPlayRequest(View v, String mp3Url);
}
