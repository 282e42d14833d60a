/*
 * Stand-in for htmltextview's image click listener (no registry serves the library):
 * onImageClick(view, src, srcs) reports a click on an image of the shown HTML, with that image's
 * src and the srcs of all its images, in order.
 */
package org.sufficientlysecure.htmltextview;

import android.view.View;

import java.util.List;

public interface OnImageClickListener {
    void onImageClick(View view, String src, List<String> srcs);
}
