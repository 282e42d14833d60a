package com.lanvovex.jiaxiaotong.tv.parent.base;

/**
 * Role values passed to the role dialog.
 */
public final class RoleConstants {
    /** The role a user has until another is chosen (also what a dialog without arguments reads). */
    public static final Integer DEFAULT_ROLE = 0;

    private RoleConstants() {
    }
}
