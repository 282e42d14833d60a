/*
 * Sets up logging, app paths, the downloader, the cache directory and the NIM client when the
 * application is created. In the main process it also registers the custom attachment parser and
 * initialises storage, screen metrics and file logging. Shared services (API service, user data
 * store, data manager, preferences repository, worker thread) are created on first request and
 * kept in fields. Errors arrive through onError or postError, go to a main-looper handler and are
 * shown by handleMessage as one alert dialog at a time, with dialogShowing cleared in onDismiss.
 */
package com.lanvovex.jiaxiaotong.tv.parent.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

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
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.DataManager;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.ApiService;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.Urls;
import com.lanvovex.jiaxiaotong.tv.parent.data.repository.DataRepository;
import com.lanvovex.jiaxiaotong.tv.parent.data.repository.DataRepositoryFactory;
import com.lanvovex.jiaxiaotong.tv.parent.data.repository.ErrorListener;
import com.lanvovex.jiaxiaotong.tv.parent.data.repository.RepositoryType;
import com.lanvovex.jiaxiaotong.tv.parent.data.store.UserDataStore;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.WorkerThread;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.MainActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AlertDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.util.AppConfig;
import com.lanvovex.jiaxiaotong.tv.parent.util.AppInfoUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import log.util.LogHelper;

public class TalretixApplication extends MultiDexApplication  implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, Handler.Callback, ErrorListener{

    public static String seed = "YOUR_SEED";
    /**
     * Assigned in onCreate and null before that.
     */
    public static TalretixApplication instance;
    private DataManager dataManager;
    private DataRepository preferences;
    private File cacheDir;
    private AppConfig appConfig;
    private Point screenSize;
    private boolean dialogShowing;
    private UserDataStore dataSource;
    private Handler errorHandler = new Handler(Looper.getMainLooper(), this);
    private WorkerThread workerThread;
    private ApiService apiService;


    /**
     * A null context falls back to the static instance; otherwise the application context is cast,
     * which throws ClassCastException if the app runs another Application class.
     */
    public static TalretixApplication from(Context context) {

        if (context == null) {
            return getInstance();
        } else {
            return (TalretixApplication) context.getApplicationContext();
        }
    }

    public static TalretixApplication getInstance() {
        return instance;
    }

    public static TalretixApplication get(Context context) {
        return from(context);
    }

    /**
     * Created on the first call with Urls.BASE_URL and reused after.
     */
    public ApiService getApiService() {
        if (apiService == null) {
            apiService = new ApiService(Urls.BASE_URL);
        }
        return apiService;
    }

    /**
     * Creates AppPaths.CACHE_DIR through FileUtil when it does not exist yet.
     */
    private void initCacheDir() {
        int versionCode = (Integer) AppInfoUtil.getInfo()[0];
        cacheDir = new File(AppPaths.CACHE_DIR);
        if (!cacheDir.exists()) {
            FileUtil.createDirectory(AppPaths.CACHE_DIR);
        }
    }

    private void initDownloader() {
        Downloads.manager.init(new OnFragmentInteractionListener(this));
    }

    /**
     * 以下为云信集成内容
     */
    private LoginInfo getLoginInfo() {
        // A LoginInfo is returned only when both the stored account and the stored token are
        // non-empty; DemoCache gets the account lower-cased while LoginInfo keeps it as stored.
        String account = AuthPreferences.getUserAccount();
        String token = AuthPreferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private SDKOptions createSdkOptions() {
        SDKOptions options = new SDKOptions();

        // The NIM storage root is the nim folder under a package-named folder on external storage.
        String path = Environment.getExternalStorageDirectory() + "/" +getPackageName() + "/nim/";  //获取内置卡路径
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        // Stored settings are kept when present, but the entrance activity, small icon and sound
        // set below always replace theirs, and the result is saved back.
        if (config == null) {
            config = new StatusBarNotificationConfig();
        }
        // load current setting
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.ic_logo_round;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://" + getPackageName() + "/raw/msg";
        options.statusBarNotificationConfig = config;
        UserPreferences.setStatusConfig(config);
        options.sdkStorageRootPath = path;
         Log.i("demo", FlavorDependent.getInstance().getFlavorName() + " demo nim sdk log path=" + path);

        /*
         * SDK 数据库加密key
         */
         options.databaseEncryptKey = "YOUR_DB_KEY";

        /*
         * 预下载附件缩略图
         */
        options.preloadAttach = true;

        /*
         * 缩略图尺寸，单位：像素
         */
        options.thumbnailSize = (int) (0.5 * ScreenUtil.screenWidth);

        /**
         * 用户信息提供者
         */
        options.userInfoProvider = null;

        /**
         * 通知栏消息提醒自定义
         */
        options.messageNotifierCustomization = null;

        // The thumbnail size set above is half the screen width, truncated: a width of 1281 pixels
        // gives 640.
        return options;
    }


    public File getAppCacheDir() {
        return cacheDir;
    }

    public void setScreenSize(Point size) {
        screenSize = size;
        // Until this is called, screenSize stays null and so does the value from getScreenSize.
        LogHelper.log("分辨率： " + screenSize.x + "*" + screenSize.y);
    }


    @Override
    public void onError(IOException e) {
        // The new Message has what 0 and is posted to errorHandler, so handleMessage builds the
        // dialog on the main thread whatever thread reports the error.
        Message message = new Message();
        message.obj = e;
        errorHandler.sendMessage(message);
    }

    /**
     * 通过handler发一条错误消息
     *
     * @param msg
     */
    public void postError(String msg) {

        // Wraps the text in a plain Exception, so handleMessage shows the text itself as the
        // warning.
        Exception ex = new Exception(msg);
        Message message = new Message();
        message.obj = ex;
        errorHandler.sendMessage(message);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so later class loading can reach
        // them.
        MultiDex.install(this);
    }

    public Point getScreenSize() {
        return screenSize;
    }


    public UserDataStore getDataSource() {
        if (dataSource == null) {
            dataSource = new UserDataStore(this);
        }
        return dataSource;
    }

    /**
     * Both getters share one lazily built DataManager; getDataManager hands out its repository.
     */
    public DataManager getDataManagerBase() {
        if (dataManager == null) {
            dataManager = new DataManager(getDataSource(), DataRepositoryFactory.create(this));
        }
        return dataManager;
    }

    public DataRepository getDataManager() {
        if (dataManager == null) {
            dataManager = new DataManager(getDataSource(), DataRepositoryFactory.create(this));
        }
        return dataManager.getRepository();
    }

    /**
     * A separate DEFAULT-type repository, built once and then reused.
     */
    public DataRepository getPreferences() {

        if (preferences == null) {
            preferences = DataRepositoryFactory.createOfType(RepositoryType.DEFAULT, this);
        }
        return preferences;
    }

    /**
     * Synchronized with the null check, so only one worker thread is created; the first call
     * starts it and calls waitForReady before returning, and later calls return at once.
     */
    public synchronized void startWorkerThread() {
        if (workerThread == null) {
            workerThread = new WorkerThread(getApplicationContext());
            workerThread.start();

            workerThread.waitForReady();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Expects msg.obj to be an Exception, as onError and postError send.
        Exception ex = (Exception) message.obj;
        DialogInterface.OnClickListener listener = null;

        String warning = ex.getMessage();
        // A connection failure gets a network warning and this class as the button listener, which
        // opens system settings; a timeout gets its own warning and no listener; other errors show
        // their own message.
        if (ex instanceof ConnectException) {
            warning = "连接出错，请检查你的网络！";
            listener = this;
        } else if (ex instanceof SocketTimeoutException) {
            warning = "服务器连接超时！";
        }


        // While a dialog is up, further errors are dropped; if building or showing fails, the flag
        // stays false so the next error tries again.
        if (!dialogShowing) {
            try {
                AlertDialogBuilder builder = new AlertDialogBuilder(new WeakReference<Context>(AnalyticsHelper.getCurrentActivity()).get())
                        .setMessage(warning)
                        .setPositiveButton(listener);

                Dialog dialog = builder.create();
                dialog.setOnDismissListener(this);
                dialog.show();
                dialogShowing = true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 获取工作线程实例
     *
     * @return
     */
    public synchronized WorkerThread getWorkerThread() {
        // Null until startWorkerThread has run.
        return workerThread;
    }

    /**
     * Needs startWorkerThread first, since workerThread is null before that.
     */
    public boolean releaseRtcEngine() {
        return workerThread.releaseRtcEngine();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Above API 10 the general settings screen opens, otherwise the wireless settings;
        // NEW_TASK is needed because an Application context starts the activity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            startActivity(new Intent(Settings.ACTION_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The printer is installed first so later LogHelper calls use it, and instance is set
        // before the other init steps.
        LogHelper.setPrinter(new LogPrinter());
        instance = this;
        AppPaths.init();
        initDownloader();
        initCacheDir();
        appConfig = new AppConfig();
        // SDK初始化
        DemoCache.setContext(this);
        // Runs in every process; getLoginInfo and createSdkOptions are evaluated here.
        NIMClient.init(this, getLoginInfo(), createSdkOptions());

        // 以下逻辑只在主进程初始化时执行
        if (isMainProcess()) {
            // 注册自定义消息附件解析器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(FlavorDependent.getInstance().getMsgAttachmentParser());

            // StorageUtil is initialised before initLogging, which asks it for the log directory.
            StorageUtil.init(this, null);
            ScreenUtil.init(this);

            initLogging();
            FlavorDependent.getInstance().onApplicationCreate();
        }
    }

    private boolean isMainProcess() {
        // True only in the process whose name equals the package name.
        return getPackageName().equals(SystemUtil.getProcessName(this));
    }

    private void initLogging() {
        // 配置日志
        String logFolder = StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG);
        // Logs at DEBUG level and above into that folder.
        LogUtil.init(logFolder, Log.DEBUG);
        LogUtil.i("demo", FlavorDependent.getInstance().getFlavorName() + " demo log path=" + logFolder);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Lets handleMessage show the next error dialog.
        dialogShowing = false;
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so this release is not reached on
        // real devices.
        super.onTerminate();
        AnalyticsHelper.release();
    }
}
