package com.lanvovex.jiaxiaotong.tv.parent.util;

/**
 * Pages of the TV lists (15 items a page).
 */
public final class PageUtils {

    public static final int PAGE_SIZE = 15;

    private PageUtils() {
    }

    /** The page (from 1) the item at the position is on. */
    public static int toPageNumber(int position) {
        return position / PAGE_SIZE + 1;
    }

    /** The same as toPageNumber. */
    public static int getPageNumber(int position) {
        return toPageNumber(position);
    }

    /** The page (from 1) the item at the position is on, pageSize items a page. */
    public static int getPageNumber(int position, int pageSize) {
        return position / pageSize + 1;
    }
}
