package com.talretix.tv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static com.talretix.tv.TxTests.server;
import static com.talretix.tv.TxTests.texts;
import static com.talretix.tv.TxTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * TX's start: the backend stand-in in this process, then the launcher (the splash), which fetches the
 * base data and opens the home screen; prints the home screen's texts and saves a picture of it
 * (-Dpng=PATH, default /tmp/tx-start.png). Run: cd tx && mvn -B -o -q test -Dtest=StartTx
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartTx {

    /** Before the program's Application loads, which reads the server setting. */
    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("Backend stand-in: " + server().getBaseUrl());
    }

    @Test
    public void start() throws Exception {
        TxTests.tvBox();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        System.out.println("Launcher " + splash.getClass().getSimpleName() + ": " + texts(splash.getWindow().getDecorView()));

        waitFor(() -> {
            TxTests.runStartedServices();
            return splash.isFinishing();
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().endsWith("MainActivity")) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        long end = System.currentTimeMillis() + 3000; // the banners and the version check's answer arrive meanwhile
        waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("Screen " + main.getClass().getSimpleName() + ": " + texts(main.getWindow().getDecorView()));

        String path = System.getProperty("png", "/tmp/tx-start.png");
        save(main, path);
        System.out.println("Picture: " + path);
    }

    private static void save(Activity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
