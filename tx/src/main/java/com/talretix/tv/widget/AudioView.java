package com.talretix.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A voice-note button that shows the note's length as m'ss".
 */
public class AudioView extends TextView {

    public AudioView(Context context) {
        super(context);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int seconds) {
        setText(seconds / 60 + "'" + String.format("%02d", seconds % 60) + "\"");
    }

    /** The length as the server sends it, in seconds. */
    public void setDuration(String seconds) {
        try {
            setDuration(seconds == null ? 0 : (int) Float.parseFloat(seconds));
        } catch (NumberFormatException e) {
            setDuration(0);
        }
    }
}
