/*
 * Stand-in for alexvasilkov android-commons' view lookup helper Views (its package keeps the
 * obfuscated name a; no registry serves the library): find(parent, id) finds the view with that id
 * inside parent.
 */
package com.alexvasilkov.android.commons.a;

import android.view.View;

public final class Views {
    private Views() {
    }

    public static View find(View parent, int id) {
        return parent.findViewById(id);
    }
}
