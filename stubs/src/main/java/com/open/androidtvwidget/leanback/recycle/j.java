/*
 * Stand-in for the androidtvwidget library's RecyclerViewTV scroll listener (obfuscated name j;
 * no registry serves the library): a(true) when the list starts to scroll or fling, a(false) when
 * it comes to rest.
 */
package com.open.androidtvwidget.leanback.recycle;

public interface j {
    void a(boolean scrolling);
}
