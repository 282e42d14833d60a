/*
 * Treats a null collection as empty, so callers need no separate null check.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util;

import java.util.Collection;

/**
 * Null-safe checks on lists.
 */
public final class ListUtil {

    private ListUtil() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
