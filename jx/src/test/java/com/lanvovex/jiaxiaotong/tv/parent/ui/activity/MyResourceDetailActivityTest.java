/*
 * Every test goes through open(), which starts the server, saves a login for the given user, and
 * builds MyResourceDetailActivity with a MyResourceEntity in "args_resource_detail" that carries
 * only a resource id and a type number. The screen loads the rest, so each test waits on a view or
 * text before it acts. The paths covered are these: a document downloaded and handed to an
 * ACTION_VIEW intent; a video passed through VideoActivity to IjPlayer; a study sheet's attachment
 * played by its URL; a question's text shown without the left panel; and an exam paper paged with
 * the remote.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.ijplayer.IjPlayer;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.press;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.select;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One of the user's resources opens by its type (document, video, study sheet, question, exam paper). */
@RunWith(RobolectricTestRunner.class)
public class MyResourceDetailActivityTest {

    /** Signs the user in and opens the detail screen of the resource, as the lists do. */
    private static MyResourceDetailActivity open(String userId, String woDeZiYuanId, int type) throws Exception {
        // A server is started on each call, so every test that opens a screen has one.
        server();
        LoginResult.User user = new LoginResult.User();
        user.setYongHuId(userId);
        LoginUtil.saveLogin(RuntimeEnvironment.getApplication(), userId, user);
        MyResourceResult.MyResourceEntity entity = new MyResourceResult.MyResourceEntity();
        entity.setWoDeZiYuanId(woDeZiYuanId);
        entity.setZiYuanLeiXing(type);
        // The explicit component and the entity extra match what the lists send, so the screen is
        // reached the same way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyResourceDetailActivity.class)
                .putExtra("args_resource_detail", entity);
        return Robolectric.buildActivity(MyResourceDetailActivity.class, intent).setup().get();
    }

    /** The player's time line ("position / length"). */
    private static String time(Activity player) {
        // Returns the first shown text containing " / ", or "" when there is none yet, so a
        // waitFor on its ending simply keeps polling.
        for (String t : texts(player)) if (t.contains(" / ")) return t;
        return "";
    }

    /** A lesson plan shows its index, and "open" downloads the document and opens it in a viewer. */
    @Test
    public void lessonPlanOpensItsDocument() throws Exception {
        MyResourceDetailActivity detail = open("u1", "w1", 1);
        // The open button exists only after the content has loaded, so its presence is the signal
        // to go on.
        waitFor(() -> detail.findViewById(R.id.open) != null);
        assertTrue(texts(detail).contains("三角形的面积"));

        select(detail.findViewById(R.id.open));
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Reads the file at the intent's data path as UTF-8, which shows that the viewer was
        // handed the downloaded document on disk, with the lesson title inside.
        String page = new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("三角形的面积"));
    }

    /** "play" hands the video to the player, which plays it and pauses on OK. */
    @Test
    public void videoPlays() throws Exception {
        MyResourceDetailActivity detail = open("u2", "w10", 2);
        waitFor(() -> detail.findViewById(R.id.play) != null);
        select(detail.findViewById(R.id.play));
        // VideoActivity starts the player and finishes itself, which the next two assertions
        // confirm before next(video) follows on to IjPlayer.
        Activity video = next(detail);
        assertTrue(video instanceof VideoActivity);
        assertTrue(video.isFinishing());
        Activity player = next(video);
        assertTrue(player instanceof IjPlayer);
        // Polls until the time line ends with the full length, for example "00:03 / 00:10".
        waitFor(() -> time(player).endsWith("/ 00:10"));
        assertTrue(texts(player).contains("分数的加减法"));
        // OK toggles playback, after which the time line ends with the paused marker instead of
        // the length.
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(time(player), time(player).endsWith("已暂停"));
    }

    /** A study sheet lists its chapters; its video attachment is looked up by id and played. */
    @Test
    public void studySheetAttachmentPlays() throws Exception {
        MyResourceDetailActivity detail = open("u1", "w2", 5);
        waitFor(() -> texts(detail).contains("静夜思朗读"));
        View attachment = null;
        // Among the right panel's focusable views, the TextView with the attachment's title is
        // picked, and the last match wins; if none matches, select gets null.
        for (View v : detail.findViewById(R.id.fragment_right).getFocusables(View.FOCUS_DOWN)) {
            if (v instanceof TextView && "静夜思朗读".equals(((TextView) v).getText().toString())) attachment = v;
        }
        select(attachment);
        Activity video = next(detail);
        // Here VideoActivity first looks up the attachment by id, so the test waits for the intent
        // it starts rather than taking it at once.
        waitFor(() -> shadowOf(video).peekNextStartedActivity() != null);
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals(IjPlayer.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith("/files/video/fj1.mp4"));
    }

    /** A question shows its text without the index panel. */
    @Test
    public void questionShowsItsText() throws Exception {
        MyResourceDetailActivity detail = open("u1", "w4", 3);
        waitFor(() -> detail.findViewById(R.id.tv_question) != null);
        // A question hides the left index panel, so it is expected to be GONE rather than only
        // empty.
        assertEquals(View.GONE, detail.findViewById(R.id.fragment_left).getVisibility());
        assertFalse(((TextView) detail.findViewById(R.id.tv_question)).getText().toString().isEmpty());
    }

    /** An exam paper pages through its questions with the remote once the index panel is away. */
    @Test
    public void examPaperPagesThroughItsQuestions() throws Exception {
        MyResourceDetailActivity detail = open("u2", "w11", 4);
        // The counter only appears once the paper has loaded, so the test waits until it reads
        // "1/4", meaning the first of four questions.
        waitFor(() -> detail.findViewById(R.id.talretix) != null
                && "1/4".equals(((TextView) detail.findViewById(R.id.talretix)).getText().toString()));
        assertTrue(texts(detail).toString(), texts(detail).contains("单选题(5.0分)"));

        // The first DPAD_RIGHT moves away from the index panel, and the test waits until it is
        // hidden.
        press(detail, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> !detail.isLeftPanelVisible());
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
        // Focus is then put on the pager so that the second DPAD_RIGHT reaches it and turns to
        // question 2, with the counter reading "2/4".
        pager.requestFocus();
        press(detail, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> "2/4".equals(((TextView) detail.findViewById(R.id.talretix)).getText().toString()));
        assertTrue(texts(detail).toString(), texts(detail).contains("This is ____ apple. A. a B. an"));
    }
}
