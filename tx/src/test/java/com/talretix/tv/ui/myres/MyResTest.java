/*
 * Robolectric tests drive the personal resources screens against the server returned by server().
 * Each test starts a fresh process, passes the splash once and writes the demo credentials. myRes
 * then starts again through the splash, waits for a signed-in user and opens the resources list
 * from the main screen's pager. Every started activity is taken from Robolectric's record of
 * started intents and built by the test itself. download additionally creates
 * OkhttpDownloadService and registers its binder, so that DownloadActivity can run a real transfer
 * before the detail opens the downloaded file.
 */
package com.talretix.tv.ui.myres;

import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.open.androidtvwidget.view.OpenTabHost;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.component.OkhttpDownloadService;
import com.talretix.tv.ui.common.activity.DownloadActivity;
import com.talretix.tv.ui.common.activity.H5DocActivity;
import com.talretix.tv.ui.common.ijplayer.NiceVideoPlayerActivity;
import com.talretix.tv.ui.common.ijplayer.NiceVideoPlayerActivityCommon;
import com.talretix.tv.widget.player.NiceVideoPlayer;
import com.talretix.tv.ui.main.activity.MainActivity;
import com.talretix.tv.ui.main.fragment.FilterDialogFragment;
import com.talretix.tv.ui.myres.activity.MyResActivity;
import com.talretix.tv.ui.myres.activity.MyResDetailActivity;
import com.talretix.tv.ui.myres.activity.SearchMyResActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.talretix.tv.TxTests.assertShown;
import static com.talretix.tv.TxTests.splashToHome;
import static com.talretix.tv.TxTests.newProcess;
import static com.talretix.tv.TxTests.runStartedServices;
import static com.talretix.tv.TxTests.server;
import static com.talretix.tv.TxTests.texts;
import static com.talretix.tv.TxTests.tvBox;
import static com.talretix.tv.TxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My resources from the Personal tab, their detail, the player's trial and the files. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MyResTest {

    /**
     * Calls server() once before any test, so that later calls can read its base URL and rows.
     */
    @BeforeClass
    public static void backend() throws Exception {
        server();
    }

    /**
     * Each test starts from a fresh process on the TV box profile and passes the splash once. It
     * then writes the demo account into my_sp, and the second start inside myRes is the one
     * expected to sign in.
     */
    @Before
    public void signedIn() throws Exception {
        newProcess();
        tvBox();
        splashToHome();
        RuntimeEnvironment.getApplication().getSharedPreferences("my_sp", Context.MODE_PRIVATE).edit()
                .putString("remembred_account", "demo").putString("remembred_pwd", "123456").commit();
    }

    /** A later start with the remembered demo account, on to the Personal tab's "my resources" card. */
    private static MyResActivity myRes() throws Exception {
        // Passing the splash a second time yields the intent that MainActivity is built with, now
        // with the credentials already stored.
        Intent home = splashToHome();
        // Robolectric does not run started services by itself, so each poll runs whatever the app
        // has started, until a user is cached.
        waitFor(() -> {
            runStartedServices();
            return App.getCachedUser() != null;
        });
        // windowFocusChanged(true) gives the window focus as a device would; page 4 of the pager
        // is the Personal tab named in the method comment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home)
                .setup().windowFocusChanged(true).get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(4);
        // card1 exists only once the chosen page's view has been created, so the click has to wait
        // for it.
        waitFor(() -> main.findViewById(R.id.card1) != null);
        main.findViewById(R.id.card1).performClick();
        // Robolectric records the intent instead of starting the activity; the intent is checked
        // against MyResActivity and built with setup, which runs create, start and resume.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyResActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyResActivity.class, next).setup().get();
    }

    /** The list shows the user's own resources, the type filter narrows it, and search finds by initials. */
    @Test
    public void listsOwnedResources() throws Exception {
        MyResActivity myRes = myRes();
        View root = myRes.getWindow().getDecorView();
        // The list arrives asynchronously; waiting for one title first keeps the containsAll check
        // from reading a half-filled list.
        waitFor(() -> texts(root).contains("家庭教育笔记"));
        assertTrue(texts(root).containsAll(Arrays.asList("三角形的面积", "古诗两首学习单", "勾股定理试题", "春晓朗读", "三年级古诗小测", "亲子共读绘本", "共7个结果")));
        assertShown(myRes.findViewById(R.id.seven), myRes.findViewById(R.id.totalRedord));

        // the type tab's filter: study sheets only
        OpenTabHost tabs = myRes.findViewById(R.id.my_res_tab_host);
        // Tab 0 opens the type filter as a dialog fragment tagged with its class name, so the
        // fragment can only be looked up by that tag once it has been added.
        tabs.getTitleViewIndexAt(0).performClick();
        waitFor(() -> myRes.getSupportFragmentManager().findFragmentByTag(FilterDialogFragment.class.getName()) != null);
        View dialog = ((DialogFragment) myRes.getSupportFragmentManager()
                .findFragmentByTag(FilterDialogFragment.class.getName())).getDialog().getWindow().getDecorView();
        // Choosing one type reloads the list: the counter falls from 7 to 1, the study sheet stays
        // and the triangle resource disappears.
        click(dialog, "学习单");
        waitFor(() -> texts(root).contains("共1个结果"));
        assertTrue(texts(root).contains("古诗两首学习单"));
        assertFalse(texts(root).contains("三角形的面积"));

        // search by the title's initials, within the chosen type
        myRes.findViewById(R.id.tv_search).performClick();
        // The search screen is built from the recorded intent; setting the input text alone must
        // trigger the search, because nothing is submitted.
        Intent search = shadowOf(myRes).getNextStartedActivity();
        SearchMyResActivity searching = Robolectric.buildActivity(SearchMyResActivity.class, search).setup().get();
        ((EditText) searching.findViewById(R.id.input)).setText("GS");
        View found = searching.getWindow().getDecorView();
        waitFor(() -> texts(found).contains("古诗两首学习单"));
    }

    /** Each owned type opens its detail through kocalcontent://myRes/detail, with its content; the video's play reaches the player. */
    @Test
    public void opensEachOwnedTypeInDetail() throws Exception {
        MyResActivity myRes = myRes();
        View root = myRes.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("家庭教育笔记"));
        // titles[i] and content[i] pair up: content[i] lists the texts that must all appear on
        // that detail, and content[i][0] also names the view that must be visible.
        String[] titles = {"家庭教育笔记", "古诗两首学习单", "勾股定理试题", "三年级古诗小测", "春晓朗读"};
        // the exam paper's first question of two, one a page; the video's source, which comes with its addresses
        String[][] content = {{"打开"}, {"读准字音"}, {"直角三角形两直角边为3和4，斜边长为____。"},
                {"春眠不觉晓，____。", "1/2"}, {"来源：1"}};
        // Declared outside the loop so that the last detail opened, the video, is the one whose
        // play button is pressed after the loop.
        MyResDetailActivity detail = null;
        for (int i = 0; i < titles.length; i++) {
            click(root, titles[i]);
            Intent open = shadowOf(myRes).getNextStartedActivity();
            // Resolved through the package manager rather than read from a component, so that an
            // intent addressed by URI, as the method comment describes, still counts as opening
            // MyResDetailActivity.
            assertEquals(MyResDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(open, 0).activityInfo.name);
            detail = Robolectric.buildActivity(MyResDetailActivity.class, open).setup().get();
            View shown = detail.getWindow().getDecorView();
            // The loop index changes, so a lambda cannot capture it; this effectively final copy
            // can be captured.
            final int n = i;
            waitFor(() -> texts(shown).containsAll(Arrays.asList(content[n])));
            java.util.ArrayList<View> seen = new java.util.ArrayList<>();
            // findViewsWithText matches text that contains the string, ignoring case; the first
            // match must be visible, not merely present in the hierarchy.
            shown.findViewsWithText(seen, content[n][0], View.FIND_VIEWS_WITH_TEXT);
            assertShown(seen.get(0));
        }
        // the video's play opens the player on its address, which plays it
        ShadowLooper.idleMainLooper();
        click(detail.getWindow().getDecorView(), "播 放");
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(NiceVideoPlayerActivityCommon.class.getName(), play.getComponent().getClassName());
        // The expected address is built from the server's base URL, so the check does not depend
        // on the host or port the server runs on.
        String url = server().getBaseUrl() + "/files/video/sc15.mp4";
        assertEquals(url, play.getStringExtra("videoPath"));
        // ShadowMediaPlayer prepares only data sources registered with it; a 60-second duration
        // with no preparation delay lets the player reach the playing state.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60 * 1000, 0));
        NiceVideoPlayerActivityCommon player = Robolectric.buildActivity(NiceVideoPlayerActivityCommon.class, play).setup().get();
        NiceVideoPlayer video = player.findViewById(R.id.video_view);
        waitFor(video::isPlaying);
    }

    /** A study sheet's attachment (an HTML page) downloads through the download service from its link and shows. */
    @Test
    public void opensStudySheetAttachment() throws Exception {
        // After the download ends, the detail's next intent must open fj2.html from the app cache
        // as HTML.
        shows(download("古诗两首学习单", "春晓练习"), "fj2.html");
    }

    /** An H5 lesson plan downloads as a zip, is unpacked beside itself and its index.html shown in the browser. */
    @Test
    public void opensH5Document() throws Exception {
        Intent unpack = download("亲子共读绘本", "打开");
        assertEquals(H5DocActivity.class.getName(), unpack.getComponent().getClassName());
        H5DocActivity h5 = Robolectric.buildActivity(H5DocActivity.class, unpack).setup().get();
        // H5DocActivity unpacks the download and then finishes itself, and only after that has its
        // browser intent been recorded.
        waitFor(h5::isFinishing);
        Intent browse = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The file URI points at the unpacked index.html, and reading its contents back shows that
        // the zip was extracted, not just saved.
        File index = new File(browse.getData().getPath());
        assertEquals("index.html", index.getName());
        String page = new String(Files.readAllBytes(index.toPath()), "UTF-8");
        assertTrue(page.contains("小熊过河") && page.contains("upload/h5js/player_p.js"));
    }

    /** Opens the owned resource, clicks the detail's link, runs the download that starts: what the detail starts next. */
    private static Intent download(String title, String link) throws Exception {
        MyResActivity myRes = myRes();
        View root = myRes.getWindow().getDecorView();
        waitFor(() -> texts(root).contains(title));
        click(root, title);
        MyResDetailActivity detail = Robolectric.buildActivity(MyResDetailActivity.class,
                shadowOf(myRes).getNextStartedActivity()).setup().get();
        View shown = detail.getWindow().getDecorView();
        // the link shows before the detail's answer, and does nothing until then: pressed again, as a user would
        waitFor(() -> {
            if (texts(shown).contains(link)) click(shown, link);
            // peek leaves the intent in place, so the getNextStartedActivity below can still take
            // it.
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        Intent download = shadowOf(detail).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());

        // Robolectric does not bind services by itself; registering this instance's binder means
        // that DownloadActivity, built afterwards, binds to this service.
        OkhttpDownloadService service = Robolectric.buildService(OkhttpDownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OkhttpDownloadService.class), service.onBind(null));
        DownloadActivity downloading = Robolectric.buildActivity(DownloadActivity.class, download).setup().get();
        // DownloadActivity finishes when the transfer completes, and by then the detail has
        // recorded the intent that opens the file.
        waitFor(() -> downloading.isFinishing());
        return shadowOf(detail).getNextStartedActivity();
    }

    /** The downloaded file is shown as HTML. */
    private static void shows(Intent open, String file) {
        // The file must exist under the app cache directory, and the open intent must carry
        // exactly its file URI, typed text/html.
        File saved = new File(App.getCacheDirectory(), file);
        assertTrue(saved.exists());
        assertEquals(Uri.fromFile(saved), open.getData());
        assertEquals("text/html", open.getType());
    }

    /** A video not bought plays for its five free minutes, then pauses. */
    @Test
    public void unboughtVideoStopsAfterTrial() throws Exception {
        String url = server().getBaseUrl() + "/files/video/v1.mp4";
        // The video lasts ten minutes, so it is the trial limit and not the end of the video that
        // stops playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10 * 60 * 1000, 0));
        // Built with false and the five-minute trial notice; the test expects this intent to give
        // the unbought, limited playback.
        NiceVideoPlayerActivity player = Robolectric.buildActivity(NiceVideoPlayerActivity.class,
                NiceVideoPlayerActivity.createIntent(RuntimeEnvironment.getApplication(), url, "回放", false, "您可免费试看5分钟"))
                .setup().get();
        NiceVideoPlayer video = player.findViewById(R.id.video_view);
        waitFor(video::isPlaying);
        // Advances the main looper one second per step, for at most 305 seconds, so the 300-second
        // limit is reached with 5 seconds to spare; the loop ends as soon as playback stops.
        for (int second = 0; second < 305 && video.isPlaying(); second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertFalse(video.isPlaying());
        // The stop must fall between 300000 and 302999 ms, which allows for the one-second steps
        // of the looper.
        assertTrue(video.getCurrentPosition() >= 5 * 60 * 1000 && video.getCurrentPosition() < 5 * 60 * 1000 + 3000);
    }

    /**
     * Clicks the first touchable view under root whose texts include the string. If none matches,
     * the error lists every text shown, so that a missing label is easy to spot.
     */
    private static void click(View root, String text) {
        for (View v : root.getTouchables()) {
            if (texts(v).contains(text)) {
                v.performClick();
                return;
            }
        }
        List<String> shown = texts(root);
        throw new AssertionError(text + " not in " + shown);
    }
}
