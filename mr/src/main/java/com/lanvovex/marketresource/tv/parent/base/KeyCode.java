/*
 * Named int key values for the back, X, Y, A, B and select buttons, for callers comparing key
 * codes.
 */
package com.lanvovex.marketresource.tv.parent.base;

public class KeyCode
{
    public static final int KEY_BACK = 1;
    public static final int KEY_X = 67;
    public static final int KEY_Y = 62;
    public static final int KEY_A = 66;
    public static final int KEY_B = 109;
    public static final int KEY_SELECT = 84;
}
