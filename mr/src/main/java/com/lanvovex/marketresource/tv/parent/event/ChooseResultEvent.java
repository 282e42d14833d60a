package com.lanvovex.marketresource.tv.parent.event;

import android.content.Intent;

/**
 * A choice made in a picker page, posted on the EventBus like an activity result.
 */
public class ChooseResultEvent {

    public int requestCode;
    public int resultCode;
    public Intent data;

    public ChooseResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
