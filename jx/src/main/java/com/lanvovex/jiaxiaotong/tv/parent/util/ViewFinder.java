package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.view.View;

/**
 * Looks a view up under a root, typed as the caller's variable.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return (T) root.findViewById(id);
    }
}
