/*
 * Holds one tick flag fixed at construction; it has no setter, so changing it means making a new
 * CheckState.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;

/**
 * Whether a filter item is ticked.
 */
public class CheckState implements Serializable {
    private boolean checked;

    public CheckState(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
