/*
 * Stand-in for the androidtvwidget library's RecyclerViewTV paging listener (obfuscated name g;
 * no registry serves the library). a() asks for the next page: RecyclerViewTV calls it once the
 * focus reaches the last row or the list is scrolled to its end.
 */
package com.open.androidtvwidget.leanback.recycle;

public interface g {
    void a();
}
