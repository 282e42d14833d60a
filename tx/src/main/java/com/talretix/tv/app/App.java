/*
 * Sets up the application process, then serves as a static hub for the rest of the app. onCreate
 * stores the instance, measures the screen, starts jlatexmath init on a background task, creates
 * the log folders and files, and initialises NIMClient with saved login info and options. Custom
 * attachment parsing, storage, logging and the flavor hook run only when the process name equals
 * the package name. Static getters then lazily build the dependency component, cache users and
 * base data read from preferences, and look up lists, names and values in the first entry of the
 * parsed base data. Most preference-backed getters read appComponent directly, so getAppComponent
 * must run before them.
 */
package com.talretix.tv.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import bolts.Task;

import com.alibaba.fastjson.JSONObject;
import com.talretix.tv.R;
import com.talretix.tv.component2.AppComponent;
import com.talretix.tv.component2.AppComponentImpl;
import com.talretix.tv.di.module.AppModule;
import com.talretix.tv.di.module.NetworkModule;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.BaseDataResponse;
import com.talretix.tv.model.bean.Grade;
import com.talretix.tv.model.bean.Price;
import com.talretix.tv.model.bean.ResType;
import com.talretix.tv.model.bean.Sort;
import com.talretix.tv.model.bean.Source;
import com.talretix.tv.model.bean.StudySection;
import com.talretix.tv.model.bean.Subject;
import com.talretix.tv.model.bean.User;
import com.talretix.tv.model.bean.User2;
import com.talretix.tv.model.bean.User3;
import com.talretix.tv.model.bean.User4;
import com.talretix.tv.model.prefs.PreferencesHelper;
import com.talretix.tv.ui.main.activity.MainActivity;
import com.netease.DemoCache;
import com.netease.base.util.ScreenUtil;
import com.netease.base.util.log.LogUtil;
import com.netease.base.util.sys.SystemUtil;
import com.netease.im.config.AuthPreferences;
import com.netease.im.config.UserPreferences;
import com.netease.im.util.storage.StorageType;
import com.netease.im.util.storage.StorageUtil;
import com.netease.inject.FlavorDependent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sydaren.model.WorkerThread;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class App extends Application {

    /**
     * Returns null until onCreate has run, because instance is assigned there and nowhere else in
     * this class.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    /**
     * getExternalCacheDir can return null when external storage is not available. This getter also
     * needs onCreate to have set the instance.
     */
    public static File getCacheDirectory() {
        return getInstance().getExternalCacheDir();
    }

    private static App instance;

    /**
     * Login state is only whether this field holds an object. It lives in memory, so a new process
     * starts logged out.
     */
    Object loginMarker;

    /**
     * Created on the first addActivity call. Each activity stays referenced until removeActivity
     * is called for it, and adding the same one twice keeps a single entry.
     */
    private Set<Activity> activities;

    /**
     * Started at most once per App instance; both accessors below synchronize on this object.
     */
    private WorkerThread workerThread;

    /**
     * The null check under the lock keeps a second caller from starting another thread.
     * waitForReady is called before the method returns, so callers get a thread that has finished
     * that wait.
     */
    public synchronized void startWorkerThread() {
        if (workerThread == null) {
            workerThread = new WorkerThread(getApplicationContext());
            workerThread.start();
            workerThread.waitForReady();
        }
    }

    /**
     * Starts the thread on first use. Calling the synchronized startWorkerThread while holding the
     * same lock works because Java monitors are reentrant.
     */
    public synchronized WorkerThread getWorkerThread() {
        if (workerThread == null) {
            startWorkerThread();
        }

        return workerThread;
    }

    static {
        // Runs when the class loads, before onCreate and any activity, so every screen uses the
        // non-night theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set before createLogDirectories. Reading AppConstants.rootDirPath initialises
        // AppConstants, whose cacheDataPath calls App.getInstance(), and that would throw a
        // NullPointerException if instance were still null.
        instance = this;

        initScreenMetrics();
        // 以 Callable 方式调用 jlatexmath
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Runs on a Bolts background thread. The returned Task is not kept, so onCreate
                // neither waits for this init nor sees its failures.
                org.scilab.forge.jlatexmath.core.AjLatexMath.init(App.this.getApplicationContext());
                return null;
            }
        });
        createLogDirectories();

        // 将 context 注册到 demo 缓存中，以供全局使用。
        DemoCache.setContext(this);

        // SDK 初始化
        NIMClient.init(this, buildLoginInfo(), buildSdkOptions());

        // 注册我们的定义的自定义消息类型，并指定其附件解析器。
        if (isMainProcess()) {// 判断是否在主进程，是，继续。
            // NIMClient.init above runs in every process of the app. This block, from parser
            // registration to the flavor hook, runs only in the process whose name equals the
            // package name.
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(
                    FlavorDependent.getInstance().getMsgAttachmentParser());

            // 以下逻辑仅限于主进程初始化时执行
            StorageUtil.init(this, null);
            ScreenUtil.init(this);
            // Comes after StorageUtil.init, since initLogger asks StorageUtil for its log
            // directory.
            initLogger();

            FlavorDependent.getInstance().onApplicationCreate();
        }
    }

    /**
     * 构造登录信息，账号或 token 为空时返回 null。
     **/
    private LoginInfo buildLoginInfo() {
        String account = AuthPreferences.getUserAccount();
        String token = AuthPreferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // Only DemoCache gets the lower-cased account; LoginInfo receives it as stored. For
            // example, "AbC" is cached as "abc" but is passed to LoginInfo as "AbC".
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            // Returned when either value is null or empty, since TextUtils.isEmpty treats both
            // alike.
            return null;
        }
    }

    /**
     * NIMClient SDK 配置。
     */
    private SDKOptions buildSdkOptions() {
        SDKOptions options = new SDKOptions();

        // 状态栏通知配置
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        // A saved config keeps the user's stored notification settings. Only the fields set below
        // are overwritten, and the result is saved back so later reads see them.
        if (config == null) {
            config = new StatusBarNotificationConfig();
        }
        config.notificationEntrance = MainActivity.class; // 点击通知需要跳转到的界面
        config.notificationSmallIconId = R.mipmap.ic_launcher;

        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://" + getPackageName() + "/raw/msg";
        options.statusBarNotificationConfig = config;
        UserPreferences.setStatusConfig(config);

        // 配置保存图片，文件，log 等数据的目录
        String sdkPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim/";
        // Built from the external storage root plus the package name, as <external
        // root>/<package>/nim/; this is the value logged on the next line.
        options.sdkStorageRootPath = sdkPath;
        Log.i("demo", FlavorDependent.getInstance().getFlavorName() + " demo nim sdk log path=" + sdkPath);

        // 配置数据库加密秘钥
        options.databaseEncryptKey = "YOUR_DATABASE_KEY";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小
        ScreenUtil.init(this);
        // ScreenUtil.init is called just above because this runs before the main-process block in
        // onCreate, so screenWidth is set in every process. For example, a 1080-pixel screen width
        // gives a thumbnail size of 540.
        options.thumbnailSize = (int) (0.5 * ScreenUtil.screenWidth);

        // 用户信息提供者
        options.userInfoProvider = null;

        // 定制通知栏提醒文案（比如：你收到1条新消息）
        options.messageNotifierCustomization = null;

        return options;
    }

    private boolean isMainProcess() {
        // Compares the running process name with the package name, which Android gives the default
        // process. If getProcessName returns null, equals yields false and the process counts as
        // secondary.
        return App.this.getPackageName().equals(SystemUtil.getProcessName(this));
    }

    private void initLogger() {
        String path = StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG);
        LogUtil.init(path, Log.DEBUG);
        LogUtil.i("demo", FlavorDependent.getInstance().getFlavorName() + " demo log path=" + path);
    }

    //自动创建文件夹和文件
    private void createLogDirectories() {
        //项目文件夹
        File[] files = new File[]{
                new File(AppConstants.rootDirPath),
                new File(AppConstants.rootDirPath + "/log"),
                new File(AppConstants.rootDirPath + "/log/agora"),
                new File(AppConstants.rootDirPath + "/log/netease")
        };

        //项目文件
        File[] fileTxt = new File[]{
                new File(AppConstants.rootDirPath + "/log/agora/log.txt"),
                new File(AppConstants.rootDirPath + "/log/netease/log.txt")
        };

        //文件夹创建
        for (File f : files) {
            // Entries are listed parent first, though mkdirs would create missing parents anyway.
            // A false result from mkdirs is only logged.
            if (!f.exists()) {
                boolean mkdirs = f.mkdirs();//创建该文件夹
                Log.d("App", "创建文件夹:" + f.getAbsolutePath() + " " + mkdirs);
            } else {
                Log.d("App", f.getAbsolutePath() + "已存在");
            }
        }

        //文件创建
        for (File f : fileTxt) {
            // Runs after the directory loop so the parent folders exist first. An IOException from
            // createNewFile is printed and logged as false rather than stopping onCreate.
            if (!f.exists()) {
                boolean newFile = false;//创建该文件
                try {
                    newFile = f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d("App", "创建文件夹:" + f.getAbsolutePath() + " " + newFile);
            } else {
                Log.d("App", f.getAbsolutePath() + "已存在");
            }
        }
    }

    public static File getAgoraLogFile() {
        // Builds the same path as the first file in createLogDirectories but does not create it,
        // so the file exists only if that step succeeded.
        return new File(AppConstants.rootDirPath + "/log/agora/log.txt");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the extra dex files right after the base context is attached, before onCreate,
        // so classes stored outside the primary dex can load.
        MultiDex.install(this);
    }

    public void addActivity(Activity act) {
        if (activities == null) {
            activities = new HashSet<Activity>();
        }
        activities.add(act);
    }

    /**
     * Does nothing if no activity has been added yet.
     */
    public void removeActivity(Activity act) {
        if (activities != null) {
            activities.remove(act);
        }
    }

    /**
     * All four screen fields stay -1 until initScreenMetrics runs in onCreate.
     */
    public static int screenShortSide = -1;

    public static int screenLongSide = -1;

    public static float screenDensity = -1;

    public static int screenDensityDpi = -1;

    public void initScreenMetrics() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenDensity = metrics.density / 1.0f;
        screenDensityDpi = metrics.densityDpi;

        // Width and height follow the current orientation, so they are swapped when needed. A
        // landscape reading of 1920x1080 gives short side 1080 and long side 1920.
        screenShortSide = metrics.widthPixels;
        screenLongSide = metrics.heightPixels;
        if (screenShortSide > screenLongSide) {
            int temp = screenLongSide;
            screenLongSide = screenShortSide;
            screenShortSide = temp;
        }
    }

    /**
     * Built lazily by getAppComponent. Methods that read this field directly get null if
     * getAppComponent has not been called yet.
     */
    public static AppComponent appComponent;

    public static AppComponent getAppComponent() {
        // Uses the stored instance, so call this only after onCreate has set it.
        if (appComponent == null) {
            appComponent = AppComponentImpl.builder()
                    .setAppModule(new AppModule(instance))
                    .setHttpModule(new NetworkModule())
                    .build();
        }
        return appComponent;
    }

    /**
     * Per-account caches filled lazily from preferences. A null read leaves the field null, so the
     * next call reads preferences again.
     */
    private static User cachedUser;

    private static User4 cachedUser4;

    private static User2 cachedUser2;

    private static User3 cachedUser3;

    private static BaseDataResponse cachedBaseData;

    public boolean isLoggedIn() {
        return loginMarker != null;
    }

    /**
     * The new Object is only a non-null marker; nothing reads its contents.
     */
    public void markLoggedIn() {
        loginMarker = new Object();
    }

    public void markLoggedOut() {
        loginMarker = null;
    }

    /**
     * Clears only the in-memory copies. Stored users stay until clearPreferences, and
     * cachedBaseData is not touched.
     */
    public static void clearUserCache() {
        cachedUser = null;
        cachedUser4 = null;
        cachedUser2 = null;
        cachedUser3 = null;
    }

    public static void clearPreferences() {
        // Reads appComponent directly, so getAppComponent must have run first. The same holds for
        // the User2, User3 and User4 getters and getPreferences.
        PreferencesHelper preferencesHelper = appComponent.getPreferencesHelper();
        preferencesHelper.removeBeikeUser();
        preferencesHelper.removeTalretixUser();
        preferencesHelper.removeOnehourUser();
        preferencesHelper.removeWeidianUser();
    }

    public static User getCachedUser() {
        if (cachedUser == null) {
            // The only user getter that goes through getAppComponent, so it works even before the
            // component has been built.
            cachedUser = getAppComponent().getPreferencesHelper().getBeikeUser();
        }
        return cachedUser;
    }

    public static User3 getCachedUser3() {
        if (cachedUser3 == null) {
            cachedUser3 = appComponent.getPreferencesHelper().getWeidianUser();
        }
        return cachedUser3;
    }

    public static User4 getCachedUser4() {
        if (cachedUser4 == null) {
            cachedUser4 = appComponent.getPreferencesHelper().getTalretixUser();
        }
        return cachedUser4;
    }

    public static User2 getCachedUser2() {
        if (cachedUser2 == null) {
            cachedUser2 = appComponent.getPreferencesHelper().getOnehourUser();
        }
        return cachedUser2;
    }

    public static PreferencesHelper getPreferences() {
        // Needs the component already built by getAppComponent.
        return appComponent.getPreferencesHelper();
    }

    public static ApiService getRepository() {
        // Builds the component on demand, unlike getPreferences.
        return getAppComponent().getDataManager();
    }

    public static BaseDataResponse getBaseData() {
        // Parses the stored JSON once with fastjson. If nothing is stored, it returns null and
        // tries again on the next call.
        if (cachedBaseData == null) {
            String baseData = appComponent.getPreferencesHelper().getBaseData();
            if (baseData != null) {
                cachedBaseData = JSONObject.parseObject(baseData, BaseDataResponse.class);
            }
        }
        return cachedBaseData;
    }

    public static String seedKey = "YOUR_SEED_HERE";

    /**
     * Copies UrlConfig.server when App is initialised, so later changes to that field do not reach
     * here.
     */
    public static String cdnBaseUrl = com.talretix.tv.model.http.api.UrlConfig.server;

    @Nullable
    public static List<StudySection> getStudySections() {
        List<StudySection> list = null;
        try {
            // Any failure along the chain, such as null base data or an empty list, is caught and
            // turns into a null result. The list getters that follow work the same way, with or
            // without @Nullable.
            list = App.getBaseData().getList().get(0).getXueDuanLeiXingList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Nullable
    public static List<Grade> getGrades() {
        List<Grade> list = null;
        try {
            list = App.getBaseData().getList().get(0).getNianJiLeiXingList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Nullable
    public static List<Subject> getSubjects() {
        List<Subject> list = null;
        try {
            list = App.getBaseData().getList().get(0).getXueKeLeiXingList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Nullable
    public static List<Price> getPrices() {
        List<Price> list = null;
        try {
            list = App.getBaseData().getList().get(0).getJiaGeLeiXingList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Sort> getSorts() {
        List<Sort> list = null;
        try {
            list = App.getBaseData().getList().get(0).getXuanZePaiXuList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Source> getSources() {
        List<Source> list = null;
        try {
            list = App.getBaseData().getList().get(0).getLaiYuanLeiXingList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<ResType> getResTypes() {
        List<ResType> mlist = null;
        try {
            // Builds a new filtered list on each call, so callers may change it. Types whose name
            // ends with either listed suffix are left out. Any exception, including one from a
            // null name, discards partial results and returns null.
            mlist = new ArrayList<>();
            for (ResType res : App.getBaseData().getList().get(0).getZiYuanLeiXingList()) {
                if (!res.getZiYuanLeiXingMingCheng().endsWith("试题")
                        && !res.getZiYuanLeiXingMingCheng().endsWith("未知")) {
                    mlist.add(res);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mlist = null;
        }
        return mlist;
    }

    public static List<Grade> getGradesByStage(Integer stage) {
        List<Grade> list = new ArrayList<>();
        // Unlike the list getters, this catches nothing, so null or empty base data makes it
        // throw.
        for (Grade grade : App.getBaseData().getList().get(0).getNianJiLeiXingList()) {
            if (grade.getXueDuanValue() == stage) {
                list.add(grade);
            }
        }
        return list;
    }

    public static List<Subject> getSubjectsByStage(Integer stage) {
        List<Subject> list = new ArrayList<>();
        List<String> xkIds = new ArrayList<>();
        // If several sections match, the last one's ids win. If none match, xkIds stays empty and
        // an empty list comes back.
        for (StudySection section : App.getBaseData().getList().get(0).getXueDuanLeiXingList()) {
            if (section.getXueDuanLeiXingValue() == stage) {
                xkIds = Arrays.asList(section.getXueKeValues().split(","));
            }
        }
        if (xkIds.size() > 0) {
            // Output follows the id order, so ids "3,1" return subject 3 before subject 1. Each
            // piece must be a plain integer, because a blank or space-padded piece makes parseInt
            // throw NumberFormatException.
            for (String xkid : xkIds) {
                for (Subject subject : App.getBaseData().getList().get(0).getXueKeLeiXingList()) {
                    if (subject.getXueKeLeiXingValue() == Integer.parseInt(xkid)) {
                        list.add(subject);
                    }
                }
            }
        }
        return list;
    }


    public static List<Subject> getSubjectsByGrade(Integer grade) {
        List<Subject> list = new ArrayList<>();
        List<String> xkIds = new ArrayList<>();
        // Same lookup as getSubjectsByStage but keyed by grade, using the last matching grade's
        // ids.
        for (Grade gradei : App.getBaseData().getList().get(0).getNianJiLeiXingList()) {
            if (gradei.getNianJiLeiXingValue() == grade) {
                xkIds = Arrays.asList(gradei.getXueKeValues().split(","));
            }
        }
        if (xkIds.size() > 0) {
            for (String xkid : xkIds) {
                for (Subject subject : App.getBaseData().getList().get(0).getXueKeLeiXingList()) {
                    if (subject.getXueKeLeiXingValue() == Integer.parseInt(xkid)) {
                        list.add(subject);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns an empty string, never null, when the list is missing or no entry matches;
     * getGradeName and getSubjectName follow the same rule.
     */
    public static String getStageName(int value) {
        List<StudySection> list = getStudySections();
        if (list == null) {
            return "";
        }
        for (StudySection section : list) {
            if (section.getXueDuanLeiXingValue() == value) {
                return section.getXueDuanLeiXingMingCheng();
            }
        }
        return "";
    }

    public static String getGradeName(int value) {
        List<Grade> list = App.getGrades();
        if (list == null) {
            return "";
        }
        for (Grade section : list) {
            if (section.getNianJiLeiXingValue() == value) {
                return section.getNianJiLeiXingMingCheng();
            }
        }
        return "";
    }

    public static String getSubjectName(int value) {
        List<Subject> list = App.getSubjects();
        if (list == null) {
            return "";
        }
        for (Subject subject : list) {
            if (subject.getXueKeLeiXingValue() == value) {
                return subject.getXueKeLeiXingMingCheng();
            }
        }
        return "";
    }

    public static String getResTypeName(int value) {
        // Searches only the filtered list from getResTypes, so a type excluded by its name suffix
        // yields an empty string.
        List<ResType> list = App.getResTypes();
        if (list == null) {
            return "";
        }
        for (ResType subject : list) {
            if (subject.getZiYuanLeiXingValue() == value) {
                return subject.getZiYuanLeiXingMingCheng();
            }
        }
        return "";
    }

    public static Integer getResTypeValue(String name) {
        List<ResType> list = App.getResTypes();
        if (list == null) {
            return null;
        }
        for (ResType subject : list) {
            // Needs an exact, case-sensitive name match. Returns null when nothing matches or the
            // list is missing.
            if (subject.getZiYuanLeiXingMingCheng().equals(name)) {
                return subject.getZiYuanLeiXingValue();
            }
        }
        return null;
    }

    /**
     * These checks and getResTypeIcon share one set of fixed type codes: 1, 2, 3, 4, 5, 7 and 8.
     */
    public static boolean isLessonPlan(int value) {
        return value == 1;
    }

    public static boolean isVideo(int value) {
        return value == 2;
    }

    public static boolean isQuestion(int value) {
        return value == 3;
    }

    public static boolean isExamPaper(int value) {
        return value == 4;
    }

    public static boolean isStudyGuide(int value) {
        return value == 5;
    }

    public static boolean isCourseware(int value) {
        return value == 7;
    }

    public static boolean isOtherType(int value) {
        return value == 8;
    }

    /**
     * Returns 0 rather than a drawable for any code without an icon, such as 8, so callers should
     * check before using the result as a resource id.
     */
    public static Integer getResTypeIcon(int value) {
        if (value == 1) {
            return R.drawable.icon_jiaoan;
        } else if (value == 3) {
            return R.drawable.icon_shiti;
        } else if (value == 4) {
            return R.drawable.icon_shijuan;
        } else if (value == 5) {
            return R.drawable.icon_xuexidang;
        } else if (value == 7) {
            return R.drawable.icon_kejian;
        } else if (value == 2) {
            return R.drawable.icon_shiping;
        }
        return 0;
    }

    private static String firstLoginKey = "ISFIRSTLOGIN";


}
