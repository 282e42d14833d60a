package com.lanvovex.jiaxiaotong.tv.parent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static com.lanvovex.jiaxiaotong.tv.parent.JxTests.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class Jx16Throwaway {

    @Test
    public void start() throws Exception {
        server();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        waitFor(splash::isFinishing);
        Activity login = next(splash);
        signIn(login, "demo", "123456");
        waitFor(login::isFinishing);
        Activity home = next(login);
        ViewGroup tiles = (ViewGroup) home.findViewById(R.id.main_tiles);
        View personalTile = null;
        for (int i = 0; i < tiles.getChildCount(); i++) if ("个人中心".equals(((Button) tiles.getChildAt(i)).getText().toString())) personalTile = tiles.getChildAt(i);
        select(personalTile);
        Activity personal = next(home);
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20); }
        System.out.println("PERSONAL " + texts(personal) + " / all: " + shownTexts());
        png(personal, "/tmp/jx16/personal.png");
        select(personal.findViewById(R.id.my_timetable));
        Activity timetable = next(personal);
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20); }
        System.out.println("TIMETABLE " + texts(timetable));
        png(timetable, "/tmp/jx16/timetable.png");
        select(personal.findViewById(R.id.my_recharge));
        Activity shop = next(personal);
        System.out.println("SHOP " + shop.getClass().getSimpleName() + " finishing=" + shop.isFinishing());
        LivingResult.JiaZhangKeBiaoListBean lesson = new LivingResult.JiaZhangKeBiaoListBean();
        lesson.setErpDaKeBiaoKeCiUuid("kc2"); lesson.setBanJiMingCheng("七年级英语班"); lesson.setKeChengMingCheng("阅读"); lesson.setLaoShiXingMing("李红"); lesson.setKeChengShouJia(30f);
        Activity notice = Robolectric.buildActivity(com.lanvovex.jiaxiaotong.tv.parent.ui.activity.LiveBuyNoticeActitivy.class, new Intent().putExtra("agrs_live_order", lesson)).setup().get();
        png(notice, "/tmp/jx16/notice.png");
        select(notice.findViewById(R.id.btn_positive));
        Activity buy = next(notice);
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20); }
        select(buy.findViewById(R.id.btn_confirm));
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20); }
        System.out.println("BUY " + texts(buy) + " / all: " + shownTexts());
        png(buy, "/tmp/jx16/buy.png");
        select(personal.findViewById(R.id.logout));
        System.out.println("LOGOUT finishing=" + personal.isFinishing());
    }

    static void png(Activity a, String path) throws Exception {
        View screen = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
