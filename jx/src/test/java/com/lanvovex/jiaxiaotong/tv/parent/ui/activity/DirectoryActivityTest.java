/*
 * Drives DirectoryActivity for signed-in user u1. It opens a folder by its shown button, checks
 * the path line and the folder and resource counts, switches to the resource list and opens one
 * resource, then goes back to the top. The shown helper is polled through waitFor, so each step
 * waits until the server's answer has been drawn.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user walks their folders and opens a resource in one. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryActivityTest {

    /** The shown view with the text (a folder's or a resource's button). */
    static View shown(DirectoryActivity activity, String text) {
        for (View v : activity.getWindow().getDecorView().getFocusables(View.FOCUS_DOWN)) {
            // isShown skips views in hidden layouts, so a text is found only once the view holding
            // it is visible.
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        }
        // Returning null instead of failing lets callers poll this in waitFor until the view
        // appears.
        return null;
    }

    @Test
    public void walksFoldersAndOpensAResource() throws Exception {
        server();
        LoginResult.User demo = new LoginResult.User();
        demo.setYongHuId("u1");
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), "demo", demo);
        DirectoryActivity folders = Robolectric.buildActivity(DirectoryActivity.class).setup().get();

        waitFor(() -> shown(folders, "我的资料") != null);
        select(shown(folders, "我的资料"));
        waitFor(() -> shown(folders, "数学") != null);
        // The path line shows a backslash before the folder name.
        assertTrue(texts(folders).contains("\\我的资料"));
        assertTrue(texts(folders).contains("目录（2）"));
        assertTrue(texts(folders).contains("资源（2）"));

        select(folders.findViewById(R.id.resource));
        waitFor(() -> shown(folders, "家庭教育笔记") != null);
        select(shown(folders, "家庭教育笔记"));
        Intent detail = shadowOf(folders).getNextStartedActivity();
        assertEquals(MyResourceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The resource reaches MyResourceDetailActivity as a serializable extra under
        // args_resource_detail.
        MyResourceResult.MyResourceEntity entity = (MyResourceResult.MyResourceEntity) detail.getSerializableExtra("args_resource_detail");
        assertEquals("w3", entity.getWoDeZiYuanId());
        assertEquals(1, entity.getZiYuanLeiXing());

        // Back from inside a folder returns to the top list instead of closing, and the folder
        // label is cleared to an empty string.
        folders.onBackPressed();
        waitFor(() -> shown(folders, "我的资料") != null);
        assertEquals("", ((TextView) folders.findViewById(R.id.folder)).getText().toString());
    }
}
