/*
 * Stand-in for htmltextview's image click listener (obfuscated name g; no registry serves the
 * library): a(view, src, srcs) reports a click on an image of the shown HTML, with that image's
 * src and the srcs of all its images, in order.
 */
package org.sufficientlysecure.htmltextview;

import android.view.View;

import java.util.List;

public interface g {
    void a(View view, String src, List<String> srcs);
}
