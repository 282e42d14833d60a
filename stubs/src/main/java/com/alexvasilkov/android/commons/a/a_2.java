/*
 * Stand-in for alexvasilkov android-commons' view lookup helper (obfuscated name a_2; no registry
 * serves the library): a(parent, id) finds the view with that id inside parent.
 */
package com.alexvasilkov.android.commons.a;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    public static View a(View parent, int id) {
        return parent.findViewById(id);
    }
}
