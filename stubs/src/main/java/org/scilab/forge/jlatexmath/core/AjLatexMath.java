/*
 * Stand-in for the Android jlatexmath set-up holder AjLatexMath (the served
 * org.scilab.forge:jlatexmath is the desktop build without it). init(context) keeps the
 * application context for the LaTeX views; getContext() returns it, or the running application
 * when init(context) was never called.
 */
package org.scilab.forge.jlatexmath.core;

import android.content.Context;

public final class AjLatexMath {
    private static volatile Context context;

    private AjLatexMath() {
    }

    public static void init(Context context) {
        AjLatexMath.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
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
