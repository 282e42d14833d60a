package com.talretix.tv.util;

/**
 * Paging of the result pagers: the next page is asked for when the last loaded page shows.
 */
public class PageUtils {

    public static boolean shouldLoadNextPage(int position, int count) {
        return count > 0 && position == count - 1;
    }
}
