/*
 * Stand-in for the Android jlatexmath set-up holder (obfuscated name b_2; the served
 * org.scilab.forge:jlatexmath is the desktop build without it). a(context) keeps the application
 * context for the LaTeX views; b() returns it, or the running application when a(context) was
 * never called.
 */
package org.scilab.forge.jlatexmath.core;

import android.content.Context;

public final class b_2 {
    private static volatile Context context;

    private b_2() {
    }

    public static void a(Context context) {
        b_2.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context b() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
