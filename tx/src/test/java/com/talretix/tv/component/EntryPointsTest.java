/*
 * Robolectric tests that drive the download service through DownloadServiceConnector against the
 * in-process stub server. They also check that the static start helpers build intents the manifest
 * resolves to the expected screens. Each test begins as a fresh process with mounted storage. The
 * download tests collect completed and failed downloads into lists through a listener, then run
 * the main looper until those lists change. The service's binder must be registered with the
 * shadow application before the connector binds, so bind runs before any download call.
 */
package com.talretix.tv.component;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.IBinder;

import com.talretix.tv.app.App;
import com.talretix.tv.model.bean.JiaZhangKeBiaoListBean;
import com.talretix.tv.model.bean.LiveDetail;
import com.talretix.tv.model.bean.LiveRoomInfo;
import com.talretix.tv.ui.common.ijplayer.NiceVideoPlayerActivity;
import com.talretix.tv.ui.common.ijplayer.NiceVideoPlayerActivityCommon;
import com.talretix.tv.ui.live.activity.LiveRoomActivity2;
import com.talretix.tv.util.okhttp.DownloadInfo;
import com.talretix.tv.util.okhttp.DownloadServiceConnector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.talretix.tv.TxTests.newProcess;
import static com.talretix.tv.TxTests.server;
import static com.talretix.tv.TxTests.tvBox;
import static com.talretix.tv.TxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download service and the static starters, each reaching its component through its intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class EntryPointsTest {

    @BeforeClass
    public static void backend() throws Exception {
        server();
    }

    @Before
    public void newStart() throws Exception {
        newProcess();
        tvBox();
    }

    /** Started and bound as DownloadServiceConnector does, the service saves the server's file and reports it done. */
    @Test
    public void downloadServiceSavesServerFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<DownloadInfo> done = new ArrayList<>();
        DownloadServiceConnector connector = DownloadServiceConnector.getInstance();
        OkhttpDownloadService.DownloadListener listener = listener(done, new ArrayList<>());
        DownloadServiceConnector.BindToken token = bind(connector, listener);
        // The shadow only records the start request; taking it from the queue shows that bind
        // asked for the service to be started as well as bound.
        assertEquals(OkhttpDownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        connector.download(server().getBaseUrl() + "/files/app/tv.apk", "tv.apk");
        // Completion arrives through the listener. waitFor keeps running the main looper, so
        // callbacks posted there run, and it fails after its 20-second limit.
        waitFor(() -> !done.isEmpty());
        File file = new File(App.getCacheDirectory(), done.get(0).getFileName());
        assertTrue(file.length() > 0);
        // A file length equal to the reported total shows the body was written whole.
        assertEquals(done.get(0).getTotalLength(), file.length());
        connector.unbind(token);
        // The connector comes from getInstance, so the binding and the listener are undone here to
        // keep them from filling this test's lists in later tests.
        connector.removeListener(listener);
    }

    /**
     * A partial file that the server answers with the whole file is replaced, not appended to; a
     * file the server lacks is reported failed, and again when tried once more.
     */
    @Test
    public void downloadsEndWholeOrFailed() throws Exception {
        final List<DownloadInfo> done = new ArrayList<>();
        final List<DownloadInfo> failed = new ArrayList<>();
        DownloadServiceConnector connector = DownloadServiceConnector.getInstance();
        OkhttpDownloadService.DownloadListener listener = listener(done, failed);
        DownloadServiceConnector.BindToken token = bind(connector, listener);
        File partial = new File(App.getCacheDirectory(), "tv.apk");
        // Three bytes left under the same name, as an interrupted download would leave. If the
        // service appended to them, the final length would exceed the reported total by three.
        Files.write(partial.toPath(), new byte[]{1, 2, 3});

        connector.download(server().getBaseUrl() + "/files/app/tv.apk", "tv.apk");
        waitFor(() -> !done.isEmpty());
        assertEquals(partial.getName(), done.get(0).getFileName());
        assertEquals(done.get(0).getTotalLength(), partial.length());

        connector.download(server().getBaseUrl() + "/files/app/none.apk", "none.apk");
        // Waiting for one failure and then for two shows that a second try at a missing file is
        // reported again rather than ignored.
        waitFor(() -> failed.size() == 1);
        connector.download(server().getBaseUrl() + "/files/app/none.apk", "none.apk");
        waitFor(() -> failed.size() == 2);
        assertEquals(1, done.size());
        connector.unbind(token);
        connector.removeListener(listener);
    }

    private static OkhttpDownloadService.DownloadListener listener(final List<DownloadInfo> done, final List<DownloadInfo> failed) {
        return new OkhttpDownloadService.DownloadListener() {
            public void onProgress(float percent, DownloadInfo info) {
            }

            public void onComplete(DownloadInfo info) {
                done.add(info);
            }

            public void onError2(DownloadInfo info) {
                failed.add(info);
            }
        };
    }

    private static DownloadServiceConnector.BindToken bind(DownloadServiceConnector connector, OkhttpDownloadService.DownloadListener listener) {
        Application app = RuntimeEnvironment.getApplication();
        // A bare Activity gives the connector a screen to bind from, without starting any of the
        // program's own screens.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric runs no bound service itself: it hands out the binder of the service that the intent names
        Intent intent = new Intent(app, OkhttpDownloadService.class);
        // The service is created and its binder taken from onBind directly, so the connector
        // receives a working binder when it binds.
        IBinder binder = Robolectric.buildService(OkhttpDownloadService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
        connector.addListener(listener);
        DownloadServiceConnector.BindToken token = connector.bind(screen, null);
        // Idling runs the posted connection callback, so the connector holds the binder before the
        // caller downloads.
        ShadowLooper.idleMainLooper();
        return token;
    }

    /** The starters open screens that the manifest declares; a paid course with the right gets no visitor limit. */
    @Test
    public void startersOpenDeclaredScreens() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity started = shadowOf(screen);
        JiaZhangKeBiaoListBean course = new JiaZhangKeBiaoListBean();
        // With 9.9 set and no right granted yet, the first start is checked only for the screen it
        // opens.
        course.setKeChengShouJia(9.9f);
        LiveRoomActivity2.startLive(screen, course, new LiveRoomInfo(), new LiveDetail());
        declared(started.getNextStartedActivity(), LiveRoomActivity2.class);
        course.setIsHaveQuanXian(1);
        LiveRoomActivity2.startLive(screen, course, new LiveRoomInfo(), new LiveDetail());
        // A missing extra and an explicit 0 both read as the 0 default, so the only way to fail is
        // a nonzero limit.
        assertEquals(0, declared(started.getNextStartedActivity(), LiveRoomActivity2.class).getIntExtra("EXTRA_VISITOR_LIMIT_TIME", 0));
        LiveRoomActivity2.startLiveWithoutLimit(screen, course, new LiveRoomInfo(), new LiveDetail());
        declared(started.getNextStartedActivity(), LiveRoomActivity2.class);
        NiceVideoPlayerActivity.start(screen, server().getBaseUrl() + "/files/v.mp4", "v", false, "");
        // The video URL must reach the screen unchanged under the videoPath extra.
        assertEquals(server().getBaseUrl() + "/files/v.mp4",
                declared(started.getNextStartedActivity(), NiceVideoPlayerActivity.class).getStringExtra("videoPath"));
        NiceVideoPlayerActivityCommon.start(screen, server().getBaseUrl() + "/files/v.mp4", "v");
        declared(started.getNextStartedActivity(), NiceVideoPlayerActivityCommon.class);
    }

    private static Intent declared(Intent intent, Class<?> screen) {
        // resolveActivity goes through the manifest. For an intent naming an undeclared class it
        // returns null, and reading activityInfo then throws a NullPointerException rather than an
        // assertion error.
        assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return intent;
    }
}
