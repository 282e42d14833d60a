// Stand-in for the Agora RTC SDK's VideoCanvas: the view a uid's video is drawn into.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
    }
}
