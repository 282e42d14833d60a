/*
 * Builds a small zip holding one HTML page under the app's files folder, passes its path to
 * BaiduDocActivity in a bundle with doc_type_baidu set to 2, and waits for the activity to finish.
 * The tests then read the ACTION_VIEW intent it started: its data path points at the page unpacked
 * into a doc folder beside the zip, and the page's text is checked. With MODEL_YULAN set, the page
 * gains a script tag for DocConstants.PLAYER_SCRIPT. When no activity can take the intent, a
 * load-failure toast is shown.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.constant.DocConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An H5 document (a zip of pages) is unpacked and its first page opens in the browser. */
@RunWith(RobolectricTestRunner.class)
public class BaiduDocActivityTest {

    @Test
    public void h5DocumentOpensItsIndexPage() throws Exception {
        // Each test uses its own folder name, w9, w10 or w11, for its zip.
        File zip = zip("w9", "pages/index.html", "<html><body>第一页</body></html>");
        // as the lesson plan's content hands over a downloaded H5 document
        BaiduDocActivity doc = open(zip, new Bundle());

        Intent browser = shadowOf(doc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        File page = new File(browser.getData().getPath());
        // The page lands in doc/ next to the zip, keeping the entry's own path pages/index.html
        // below it.
        assertEquals(new File(zip.getParentFile(), "doc/pages/index.html"), page);
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("第一页"));
    }

    @Test
    public void aPreviewLoadsThePlayerScriptOnceAfterThePagesOwn() throws Exception {
        File zip = zip("w10", "index.html", "<html><head><script src=\"data/player.js\"></script>\n"
                + "<script src=\"data/page.js\"></script></head><body>第一页</body></html>");
        // as the market's preview hands over a lesson plan's H5 document
        Bundle bundle = new Bundle();
        bundle.putBoolean("MODEL_YULAN", true);
        BaiduDocActivity doc = open(zip, bundle);
        String page = new String(Files.readAllBytes(new File(shadowOf(doc).getNextStartedActivity().getData().getPath()).toPath()),
                StandardCharsets.UTF_8);
        // The expected page keeps both original script tags, inserts the player script tag once
        // between them on its own line, and ends the file with an added newline.
        assertEquals("<html><head><script src=\"data/player.js\"></script>\n<script src=\"" + DocConstants.PLAYER_SCRIPT
                + "\"></script>\n<script src=\"data/page.js\"></script></head><body>第一页</body></html>\n", page);
    }

    @Test
    public void withoutTheStockBrowserTheDocumentReportsItCannotLoad() throws Exception {
        // checkActivities(true) makes Robolectric reject started intents that no known activity
        // resolves, which is how a missing browser is produced here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open(zip("w11", "index.html", "<html><body>第一页</body></html>"), new Bundle());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_h5_load_fail), ShadowToast.getTextOfLatestToast());
    }

    /** doc.zip in the folder dir of the app's files, holding one page. */
    private static File zip(String dir, String entry, String html) throws Exception {
        // The zip's parent folder is created first, since FileOutputStream does not create missing
        // directories.
        File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), dir + "/doc.zip");
        zip.getParentFile().mkdirs();
        // try-with-resources closes the ZipOutputStream, which finishes the archive; without the
        // close the file could not be read back as a zip.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(html.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip;
    }

    /** Opens the H5 document zip with the bundle's other settings, until it finishes. */
    private static BaiduDocActivity open(File zip, Bundle bundle) throws Exception {
        // doc_type_baidu 2 selects the H5 path and baidu_doc_h5 carries the zip's absolute path.
        // Both go into the caller's bundle, so settings it already holds, such as MODEL_YULAN,
        // travel with them.
        bundle.putInt("doc_type_baidu", 2);
        bundle.putString("baidu_doc_h5", zip.getAbsolutePath());
        BaiduDocActivity doc = Robolectric.buildActivity(BaiduDocActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaiduDocActivity.class).putExtra("doc_type_bundle", bundle)).setup().get();
        // The started intent is read only after the activity is finishing, by which point it has
        // unpacked the zip.
        waitFor(doc::isFinishing);
        return doc;
    }
}
