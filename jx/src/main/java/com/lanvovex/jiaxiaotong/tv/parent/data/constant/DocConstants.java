package com.lanvovex.jiaxiaotong.tv.parent.data.constant;

import com.lanvovex.jiaxiaotong.tv.parent.data.api.Urls;

/**
 * Document viewer settings.
 */
public final class DocConstants {

    /** The player script a previewed H5 document loads after its own data/player.js (served by the gateway). */
    public static final String PLAYER_SCRIPT = Urls.BASE_URL + "upload/h5js/player_p.js";

    private DocConstants() {
    }
}
