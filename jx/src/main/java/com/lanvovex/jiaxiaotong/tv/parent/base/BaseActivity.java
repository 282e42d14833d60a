/*
 * Shared base for the app's activities. onCreate starts crash reporting and an analytics session,
 * records the class's simple name as the page name and caches the screen size app-wide on first
 * use, then calls the setupActivityComponent hook. onResume and onPause report page start and end
 * under that name, and onDestroy stops analytics and releases the image loader. Other helpers show
 * or hide a loading dialog and query process and task state through the activity manager. They can
 * also bring tasks to the front, send the app behind the home screen, and clear views held by the
 * input method manager.
 */
package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.crashlytics.android.Crashlytics;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.LoadingDialog;
import com.lanvovex.jiaxiaotong.tv.parent.util.DeviceHelper;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import common.log.AppLogger;
import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity {
    private String mPageName;
    /**
     * Created on the first loading(true) and dropped by loading(false); isLoading reads it.
     */
    private LoadingDialog progressDialog = null;

    /**
     * initData, initListener and initView are empty hooks for subclasses; nothing in this class
     * calls them.
     */
    protected void initData() {
    }

    protected void initListener() {
    }

    protected void initView() {
    }

    /**
     * Uses reflection to clear three private view fields of the input method manager so they no
     * longer hold views. All three fields are looked up before any is cleared, so if one is absent
     * none is touched. Any failure is printed, not thrown, and a null context is ignored.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext != null) {
            try {
                InputMethodManager imm = (InputMethodManager) destContext.getSystemService("input_method");
                if (imm != null) {
                    Field mCurRootView_Field = imm.getClass().getDeclaredField("mCurRootView");
                    Field mServedView_Field = imm.getClass().getDeclaredField("mServedView");
                    Field mNextServedView_Field = imm.getClass().getDeclaredField("mNextServedView");
                    if (!mCurRootView_Field.isAccessible()) {
                        mCurRootView_Field.setAccessible(true);
                    }
                    if (mCurRootView_Field.get(imm) != null) {
                        mCurRootView_Field.set(imm, null);
                    }
                    if (!mServedView_Field.isAccessible()) {
                        mServedView_Field.setAccessible(true);
                    }
                    if (mServedView_Field.get(imm) != null) {
                        mServedView_Field.set(imm, null);
                    }
                    if (!mNextServedView_Field.isAccessible()) {
                        mNextServedView_Field.setAccessible(true);
                    }
                    if (mNextServedView_Field.get(imm) != null) {
                        mNextServedView_Field.set(imm, null);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    protected void setupActivityComponent() {
    }

    /**
     * True only when a dialog exists and is currently showing.
     */
    public boolean isLoading() {
        return (this.progressDialog == null || !this.progressDialog.isShowing()) ? false : true;
    }

    /**
     * Showing reuses the existing dialog; hiding dismisses and discards it, so the next show
     * builds a new one, and hiding with no dialog does nothing.
     */
    public void loading(boolean isLoading) {
        if (isLoading) {
            if (this.progressDialog == null) {
                this.progressDialog = LoadingDialog.create(this);
                this.progressDialog.setMessage((String) null);
            }
            this.progressDialog.show();
        } else if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        this.mPageName = getClass().getSimpleName();
        AnalyticsHelper.start(this);
        // The screen size is measured only while the app-wide value is unset, so later activities
        // reuse the first measurement.
        if (TalretixApplication.getInstance().getScreenSize() == null) {
            TalretixApplication.getInstance().setScreenSize(DeviceHelper.getDisplaySize(this));
        }
        // Called last, after analytics and the screen size are ready, so subclass overrides can
        // rely on both.
        setupActivityComponent();
    }

    public void onResume() {
        super.onResume();
        // The page name set in onCreate pairs each page start here with the page end in onPause.
        MobclickAgent.onPageStart(this.mPageName);
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.mPageName);
        MobclickAgent.onPause(this);
    }

    /**
     * Returns the first running process whose name equals pkgName, or null when none matches.
     */
    private ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(String pkgName) {
        ActivityManager.RunningAppProcessInfo appProcess = null;
        List<ActivityManager.RunningAppProcessInfo> appProcessList = ((ActivityManager) getSystemService("activity")).getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessList) {
            if (appProcessInfo.processName.equals(pkgName)) {
                appProcess = appProcessInfo;
                break;
            }
        }
        return appProcess;
    }

    /**
     * The app counts as foreground only when its process is found and has foreground importance.
     */
    private boolean isForeground(String pkgName) {
        ActivityManager.RunningAppProcessInfo appProcess = getRunningAppProcessInfo(pkgName);
        if (appProcess != null) {
            return ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == appProcess.importance;
        } else {
            return false;
        }
    }

    /**
     * Asks for this activity's task to come to the front, then returns whether the app's process,
     * named after its package, has foreground importance at that moment.
     */
    protected boolean moveTaskToFront() {
        ((ActivityManager) getSystemService("activity")).moveTaskToFront(getTaskId(), 0);
        return isForeground(getPackageName());
    }

    /**
     * The two overloads differ only in which context supplies the activity manager.
     */
    private boolean isTopActivity(String processName, Context context) {
        // Each process's importance and name are logged during the scan; the first process that is
        // in the foreground and named processName returns true.
        List<ActivityManager.RunningAppProcessInfo> pids = ((ActivityManager) context.getApplicationContext().getSystemService("activity")).getRunningAppProcesses();
        if (pids.size() != 0) {
            for (ActivityManager.RunningAppProcessInfo app : pids) {
                AppLogger.i(Integer.toString(app.importance));
                AppLogger.i(app.processName);
                if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && app.processName.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isTopActivity(String processName) {
        List<ActivityManager.RunningAppProcessInfo> pids = ((ActivityManager) getApplicationContext().getSystemService("activity")).getRunningAppProcesses();
        if (pids.size() != 0) {
            for (ActivityManager.RunningAppProcessInfo app : pids) {
                AppLogger.i(Integer.toString(app.importance));
                AppLogger.i(app.processName);
                if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && app.processName.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void moveToFront() {
        // Lists every running task and logs each base activity and ID. Each task whose base
        // activity short name contains the fixed marker text is moved to the front with the
        // MOVE_TASK_WITH_HOME flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActivityManager am = (ActivityManager) getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> l = am.getRunningTasks(Integer.MAX_VALUE);
            for (int i = 0; i < l.size(); i++) {
                Log.d("Executed app", "Application executed : " + l.get(i).baseActivity.toShortString() + "\t\t ID: " + l.get(i).id);
                if ((l.get(i).baseActivity.toShortString()).indexOf("Your app pckg name") > -1) {
                    am.moveTaskToFront((l.get(i)).id, ActivityManager.MOVE_TASK_WITH_HOME);
                }
            }
        }
    }

    /**
     * Returns the first child of the content frame, which is the layout given to setContentView.
     */
    protected View getRootView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Resolves the default home activity, then starts it explicitly as a new-task launcher intent,
     * which puts the home screen over this app; start failures are logged, not thrown.
     */
    protected void bringToBackground() {
        Intent launcherIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
        ActivityInfo launcherActivityInfo = getPackageManager().resolveActivity(launcherIntent, 0).activityInfo;
        launcherIntent = new Intent("android.intent.action.MAIN");
        launcherIntent.addCategory("android.intent.category.LAUNCHER");
        launcherIntent.setComponent(new ComponentName(launcherActivityInfo.packageName, launcherActivityInfo.name));
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(launcherIntent);
        } catch (ActivityNotFoundException e) {
            AppLogger.e("not found Activity error=" + e.getMessage());
        } catch (SecurityException e2) {
            AppLogger.e("not found Activity error=" + e2.getMessage());
            AppLogger.e("Launcher does not have the permission to launch " + launcherIntent + ". Make sure to create a MAIN intent-filter for the corresponding activity " + "or use the exported attribute for this activity.", e2);
        }
    }

    /**
     * Ends the analytics session begun in onCreate, releases the image loader and asks for a
     * garbage collection.
     */
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.stop(this);
        ImageLoader.release();
        System.gc();
    }
}
