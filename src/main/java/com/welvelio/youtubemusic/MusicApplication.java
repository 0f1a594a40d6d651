/*
 * Sets up the process when it starts and holds app-wide state read by other code. In onCreate it
 * sets the static instance and installs crash reporting and an RxJava error handler in every
 * process. Only in the main process does it set up ads and the player helper, dependency
 * injection, the default country code, the activity lifecycle tracker and the headset receiver.
 * The tracker writes the activity list, the last opened class and the static player flags kept
 * here. It also offers a lazily created thread pool for background work.
 */
package com.welvelio.youtubemusic;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.welvelio.adsplugin.facebook.AdPrefs;
import com.welvelio.adsplugin.facebook.config.WelcomeConfig;
import com.welvelio.adsplugin.facebook.AdManager;
import com.welvelio.youtubemusic.dagger.component.ApplicationComponent;
import com.welvelio.youtubemusic.dagger.component.DaggerApplicationComponent;
import com.welvelio.youtubemusic.dagger.module.ApiModule;
import com.welvelio.youtubemusic.dagger.module.ApplicationModule;
import com.welvelio.youtubemusic.newplayer.PlayerFeatureHelper;
import com.welvelio.youtubemusic.ui.activity.SplashActivity;
import com.welvelio.youtubemusic.util.Firebase;
import com.welvelio.youtubemusic.util.LogUtil;
import com.welvelio.youtubemusic.util.SharedPreferencesUtil;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import io.fabric.sdk.android.Fabric;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MusicApplication extends Application {


    static final String TAG = "MusicApplication";
    public static boolean sIsPlaying;
    private static MusicApplication INSTANCE;

    /**
     * Replaced with the real package name at the start of onCreate, before shouldInit reads it.
     */
    public String PACKAGE_NAME = "com.magic.musicplayer";

    /**
     * Written by ActivityLifecycleTracker: true once a non-player activity is started or every
     * activity has stopped.
     */
    public static boolean sPlayActivityStop;
    /**
     * Set true by the tracker when the started-activity count reaches zero, and false again on the
     * next activity start.
     */
    public boolean mIsInApplicationExternal;
    /**
     * Holds live activities in creation order; entries are removed by identity when the activity
     * is destroyed.
     */
    public List<Activity> mActivityList = new ArrayList();
    /**
     * Last activity class created or resumed; read through getLastOpenClass.
     */
    Class lastOpenClass;
    /**
     * True between onResume and onPause of PlayerActivity.
     */
    public static boolean sPlayActivityResume;
    public static boolean sShowingPlayFloat;
    /**
     * Stays null in secondary processes or when building the component throws.
     */
    private ApplicationComponent mApplicationComponent;
    private ThreadPoolExecutor mThreadPool;
    private boolean isInPlayPage = false;

    /**
     * 监听耳机插入和拔出广播
     */
    private final BroadcastReceiver mHeadsetReceiver = new HeadsetReceiver(this);

    public static MusicApplication getInstance() {
        return INSTANCE;
    }

    final void addActivity(Activity activity) {
        this.mActivityList.add(activity);
    }

    private void initAdPlugin() {
        // Uses getInstance, so INSTANCE must already be set; onCreate sets it before this runs.
        AdManager.firebase = Firebase.getInstance(MusicApplication.getInstance().getApplicationContext());

        PlayerFeatureHelper.getInstance().init(MusicApplication.getInstance());
        AdManager.putConfig(AdPrefs.configKey, "1F1727EA4BDCF6E34270A7F5D40D6F21");

        WelcomeConfig welcomeConfig = new WelcomeConfig();

        AdManager.getInstance(MusicApplication.this).setWelcomeConfig(welcomeConfig);
        FacebookSdk.sdkInitialize(MusicApplication.this);
        AppEventsLogger.activateApp(MusicApplication.this);
    }

    private void initDefaultCountryCode() {
        String country = SharedPreferencesUtil.getUserDefaultString(MusicApplication.this, "country_code",
                null);

        // Only the first non-empty value is kept, so a later locale change does not overwrite the
        // stored country; an empty locale country leaves it to be checked again on the next
        // launch.
        if (TextUtils.isEmpty(country)) {
            SharedPreferencesUtil.setUserDefaultString(MusicApplication.this, "country_code",
                    Locale.getDefault().getCountry());
        }
    }

    private void initSdk() {
        // Runs in every process, before the main-process check.
        Fabric.Builder builder = new Fabric.Builder(MusicApplication.this);
        builder.debuggable(true);
        builder.kits(new Crashlytics());
        Fabric.with(builder.build());
    }

    private void initializeInjector() {

        try {
            ApiModule apiModule = new ApiModule(MusicApplication.this);
            mApplicationComponent = DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(MusicApplication.this)).
                    apiModule(apiModule).build();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void registerHeadsetReceiver() {
        final IntentFilter filter = new IntentFilter();
        // The priority only affects the order among receivers of ordered broadcasts.
        filter.setPriority(Integer.MAX_VALUE);

        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

        registerReceiver(mHeadsetReceiver, filter);
    }

    /**
     * run task in a child thread.
     */
    public static synchronized void runBackground(Runnable pTask) {
        // Needs INSTANCE set by onCreate; the method is synchronized so two callers cannot both
        // create a pool.
        if (INSTANCE.mThreadPool == null) {
            // Two core threads are made on demand; tasks beyond them wait in the unbounded queue.
            INSTANCE.mThreadPool = new ThreadPoolExecutor(2, 5, 2, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
        INSTANCE.mThreadPool.execute(pTask);
    }

    // true only when running in the main process
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        // Secondary processes run under names that differ from the package name, so they match
        // nothing here.
        String mainProcessName = PACKAGE_NAME;
        int myPid = android.os.Process.myPid();
        try {
            // A null process list makes this loop throw, which the catch turns into false.
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Used as the RxJava global handler for errors that have no subscriber to receive them; since
     * it returns normally, the error is only logged.
     */
    public void onRxJavaError(Throwable e) throws Exception {
        e.printStackTrace();
        Log.d("App", "onCreate: RxJava奔溃了");
    }


    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes from secondary dex files can load during
        // onCreate.
        MultiDex.install(base);
    }

    public ApplicationComponent getApplicationComponent() {
        return this.mApplicationComponent;
    }


    public Class getLastOpenClass() {
        Class current = this.lastOpenClass;
        Class result;
        // Compared by canonical name; null is returned when nothing has opened yet or the last
        // class was SplashActivity.
        if (current != null && !current.getCanonicalName().equals(SplashActivity.class.getCanonicalName())) {
            result = this.lastOpenClass;
        } else {
            result = null;
        }

        return result;
    }

    public boolean isAppOnForeGround() {
        ActivityManager activityManager = (ActivityManager)this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = this.getApplicationContext().getPackageName();
        List processes = activityManager.getRunningAppProcesses();
        if(processes == null) {
            return false;
        } else {
            Iterator iterator = processes.iterator();

            ActivityManager.RunningAppProcessInfo info;
            // Scans for the entry whose process name equals the package name and whose importance
            // is 100, ActivityManager's foreground level; returns false if no entry matches or the
            // list is null.
            do {
                do {
                    if(!iterator.hasNext()) {
                        return false;
                    }

                    info = (ActivityManager.RunningAppProcessInfo)iterator.next();
                } while(!info.processName.equals(packageName));
            } while(info.importance != 100);

            return true;
        }
    }

    /**
     * Set only through setInPlayPage; the lifecycle tracker does not touch it.
     */
    public boolean isInPlayPage() {
        return this.isInPlayPage;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("WasteTime", "WastTime..Application onCreated...start....");
        // Set first because the init methods below call getInstance.
        MusicApplication.INSTANCE = MusicApplication.this;
        // Must come before shouldInit, which compares process names against it.
        PACKAGE_NAME = getPackageName();
        this.initSdk();
        RxJavaPlugins.setErrorHandler(MusicApplication.this::onRxJavaError);
        if (shouldInit()) {
            LogUtil.e(TAG, "初始化主进程信息");
            this.initAdPlugin();
            this.initializeInjector();
            initDefaultCountryCode();
            registerActivityLifecycleCallback();
            registerHeadsetReceiver();
            registLocalBroad();
        } else {
            LogUtil.e(TAG, "Application启动多次");
        }
        LogUtil.e("WasteTime", "WastTime..Application onCreated...end....");
        // Runs after the lifecycle callbacks are registered and empties the activity list before
        // any activity has been created.
        this.mActivityList.clear();
    }

    public void registerActivityLifecycleCallback() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(MusicApplication.this));
    }

    public void setInPlayPage(boolean isInPlayPage) {
        this.isInPlayPage = isInPlayPage;
    }

    private void registLocalBroad() {

    }
}
