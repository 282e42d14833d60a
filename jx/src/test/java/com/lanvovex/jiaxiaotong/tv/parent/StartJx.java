/*
 * Walks the app's start on a 960×540 dp landscape screen under Robolectric. It builds the launcher
 * activity from the package's launch intent, waits for it to finish, builds the next activity it
 * started, and prints each screen's texts. Every step waits for the previous screen to finish,
 * because next() reads the activity that screen started.
 */
package com.lanvovex.jiaxiaotong.tv.parent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.next;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.signIn;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.server;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.texts;
import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.waitFor;

/**
 * JX's start: the backend stand-in in this process, then the launcher (the splash), the login, where it
 * signs in as demo/123456 with keys and clicks, then the home; prints each screen's texts and saves a
 * picture of the home (-Dpng=PATH, default /tmp/jx-start.png). Run: cd jx && mvn -B -o -q test -Dtest=StartJx
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartJx {

    @Test
    public void start() throws Exception {
        // Called first, so the "server" property is set before the app's first screen is built.
        System.out.println("Backend stand-in: " + server().getBaseUrl());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        System.out.println("Splash " + splash.getClass().getSimpleName() + ": " + texts(splash));
        waitFor(splash::isFinishing);

        Activity login = next(splash);
        // Waits for the QR page before printing the login's texts, as signIn also does.
        waitFor(() -> login.findViewById(R.id.iv_qrcode) != null);
        System.out.println("Login " + login.getClass().getSimpleName() + ": " + texts(login));
        signIn(login, "demo", "123456");
        waitFor(login::isFinishing);

        Activity home = next(login);
        waitFor(() -> true);
        System.out.println("Home " + home.getClass().getSimpleName() + ": " + texts(home));
        String path = System.getProperty("png", "/tmp/jx-start.png");
        View screen = home.getWindow().getDecorView();
        // At mdpi one dp is one pixel, so a full-screen decor view gives a 960×540 bitmap. NATIVE
        // graphics mode makes draw() paint real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + path);
    }
}
