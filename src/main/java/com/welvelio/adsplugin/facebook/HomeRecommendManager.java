/*
 * Manages home-screen recommendation ads whose settings live in AdConfig.recommendSwitchConfig,
 * read fresh from AdManager on each call. Three loaders fetch images through the shared
 * ImageLoader: slot images, recommendation images and banner feed images, and their listener
 * classes set loaded flags on the config entries when the images arrive. canShowRecommend and
 * startRecommendActivity then read those flags to decide whether an entry can be shown and to
 * launch RecommendAdActivity with it. initialize must run before any other method, since all of
 * them use context, and reportAppInstalled also needs the helper it creates.
 */
package com.welvelio.adsplugin.facebook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.welvelio.adsplugin.ads.activity.RecommendAdActivity;
import com.welvelio.adsplugin.facebook.listener.AdEventListener;
import com.welvelio.adsplugin.utils.ImageLoaderFactory;
import com.welvelio.adsplugin.views.NativeAdContainer;
import com.welvelio.adsplugin.views.RecommendViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Random;

/**
 * Loads and shows home-screen recommendations driven by AdConfig.recommendSwitchConfig. initialize must
 * run first, because every method reads context.
 */
public class HomeRecommendManager {
    private static final int sdkVersion = Build.VERSION.SDK_INT;
    private SharedPreferences prefs;
    private float density;
    /**
     * Package-visible because the image listeners and InstalledPackageScanTask read it to reach
     * AdManager and the PackageManager.
     */
    Context context;
    private ArrayList<NativeAdContainer> nativeAdContainerList;
    private AdEventListener callback;
    private RecommendViewHelper adHelper;

    /**
     * True only when ads are not disabled, the switch is on with a positive recommendCount, and at
     * least one non-null recommendation entry has loaded its image and is not installed. For
     * entries [installed, loaded and not installed] the loop breaks at the second and the method
     * returns true.
     */
    public boolean canShowRecommend(){
        if(AdManager.getInstance(context).isAdsDisabled()){
            return false;
        }

        AdConfig adConfig = AdManager.getInstance(context).getConfig();
        AdConfig.RecommendSwitchConfig recommendSwitchConfig = adConfig.recommendSwitchConfig;
        boolean hasAd = (recommendSwitchConfig.enabled == 1 && recommendSwitchConfig.recommendCount > 0);
        if (!hasAd) {
            return false;
        }

        if (adConfig.recommendSwitchConfig.recommendAdConfigs == null || adConfig.recommendSwitchConfig.recommendAdConfigs.length == 0) {
            return false;
        }

        // filter stays true until a qualifying entry is found, so the result is its negation;
        // entries still loading or already installed are passed over.
        boolean filter = true;
        for (int i = 0; i < adConfig.recommendSwitchConfig.recommendAdConfigs.length; i++) {
            AdConfig.RecommendAdConfig recommendAdConfig = adConfig.recommendSwitchConfig.recommendAdConfigs[i];
            if (recommendAdConfig != null && !recommendAdConfig.installed) {
                if (recommendAdConfig.loaded && !recommendAdConfig.installed) {
                    filter = false;
                    break;
                } else {
                    continue;
                }
            }
        }
        if (!filter) {
            return true;
        }else {
            return false;
        }
    }
    /**
     * Requests the big and banner images of each enabled slot config, gated by slotCount rather
     * than recommendCount. There is no in-flight flag here, so a call made before an earlier
     * request completes asks again for any image whose flag is still false; BigImageListener and
     * BannerImageListener set the flags that stop repeats.
     */
    public void loadRecommendAds() {
        AdConfig adConfig = AdManager.getInstance(context).getConfig();
        AdConfig.RecommendSwitchConfig recommendSwitchConfig = adConfig.recommendSwitchConfig;
        boolean hasAd = (recommendSwitchConfig.enabled == 1 && recommendSwitchConfig.slotCount > 0);
        if (!hasAd) {
            return;
        }

        if (adConfig.recommendSwitchConfig.recommendSlotConfigs == null || adConfig.recommendSwitchConfig.recommendSlotConfigs.length == 0) {
            return;
        }
        ImageLoader imageLoader = ImageLoaderFactory.getImageLoader(context);

        AdManager.getInstance(context).log("请求首页推荐广告");
        for (int i = 0; i < adConfig.recommendSwitchConfig.recommendSlotConfigs.length; i++) {
            AdConfig.RecommendSlotConfig config = adConfig.recommendSwitchConfig.recommendSlotConfigs[i];
            if (config == null || !config.enabled) {
                continue;
            }

            if (!config.bigImageLoaded || !config.bannerImageLoaded) {
                if (!config.bigImageLoaded)
                    imageLoader.loadImage(config.bigImageUrl, new BigImageListener(this, config));
                if (!config.bannerImageLoaded)
                    imageLoader.loadImage(config.bannerImageUrl, new BannerImageListener(this, config));
            }
        }
    }

    /**
     * Starts image loads for enabled recommendation entries not yet loaded, marking each as
     * loading with a start time before the request. An entry whose load began less than
     * AdManager.refreshInterval ago is skipped; once that interval passes with loading still set,
     * it is requested again, so a callback that never arrives cannot block the entry for good.
     */
    public void refreshRecommendAds() {
        AdConfig adConfig = AdManager.getInstance(context).getConfig();
        AdConfig.RecommendSwitchConfig recommendSwitchConfig = adConfig.recommendSwitchConfig;
        boolean hasAd = (recommendSwitchConfig.enabled == 1 && recommendSwitchConfig.recommendCount > 0);
        if (!hasAd) {
            return;
        }

        if (adConfig.recommendSwitchConfig.recommendAdConfigs == null || adConfig.recommendSwitchConfig.recommendAdConfigs.length == 0) {
            return;
        }
        ImageLoader imageLoader = ImageLoaderFactory.getImageLoader(context);
        for (int i = 0; i < adConfig.recommendSwitchConfig.recommendAdConfigs.length; i++) {
            AdConfig.RecommendAdConfig recommendAdConfig = adConfig.recommendSwitchConfig.recommendAdConfigs[i];
            if (recommendAdConfig == null || (recommendAdConfig.loading && (System.currentTimeMillis() - recommendAdConfig.loadStartTime) < AdManager.refreshInterval)) {
                continue;
            }

            if (recommendAdConfig.enabled && !recommendAdConfig.loaded) {
                recommendAdConfig.loading = true;
                recommendAdConfig.loadStartTime = System.currentTimeMillis();
                imageLoader.loadImage(recommendAdConfig.imageUrl, new RecommendImageListener(this, recommendAdConfig));
            }
        }
    }

    /**
     * Sets an entry's loaded flag while holding this manager's monitor.
     */
    synchronized void markLoaded(AdConfig.RecommendAdConfig recommendAdConfig) {
        recommendAdConfig.loaded = true;
    }

    /**
     * Same throttled pattern as refreshRecommendAds, applied to the banner feed entries and gated
     * by bannerCount. Once FeedImageListener sets loaded on success, the entry is never requested
     * again.
     */
    public void loadFeedImages(){
        AdConfig adConfig = AdManager.getInstance(context).getConfig();
        AdConfig.RecommendSwitchConfig recommendSwitchConfig = adConfig.recommendSwitchConfig;
        boolean hasAd = (recommendSwitchConfig.enabled == 1 && recommendSwitchConfig.bannerCount > 0);
        if (!hasAd) {
            return;
        }

        if (adConfig.recommendSwitchConfig.bannerConfigs == null || adConfig.recommendSwitchConfig.bannerConfigs.length == 0) {
            return;
        }
        ImageLoader imageLoader = ImageLoaderFactory.getImageLoader(context);

        for (int i = 0; i < adConfig.recommendSwitchConfig.bannerConfigs.length; i++) {
            AdConfig.BannerConfig config = adConfig.recommendSwitchConfig.bannerConfigs[i];
            if (config == null || !config.enabled || (config.loading && (System.currentTimeMillis() - config.loadStartTime) < AdManager.refreshInterval)) {
                continue;
            }
            if (config.enabled && !config.loaded) {
                config.loading = true;
                config.loadStartTime = System.currentTimeMillis();
                imageLoader.loadImage(config.imageUrl, new FeedImageListener(this, config));
            }
        }
    }

    /**
     * Launches RecommendAdActivity for one entry that is enabled, loaded and not installed,
     * handing it over through the static RecommendAdActivity.adConfig field before the start. With
     * displayMode 1 a random entry is tried first, and if it does not qualify the scan falls back
     * to array order. For example, with three entries and a random pick of 2 that is installed,
     * the first qualifying entry from index 0 is shown; if none qualifies, nothing starts.
     */
    public void startRecommendActivity(){
        AdConfig adConfig = AdManager.getInstance(context).getConfig();
        AdConfig.RecommendSwitchConfig recommendSwitchConfig = adConfig.recommendSwitchConfig;
        boolean hasAd = (recommendSwitchConfig.enabled == 1 && recommendSwitchConfig.recommendCount > 0);
        if (!hasAd) {
            return;
        }

        if (adConfig.recommendSwitchConfig.recommendAdConfigs == null || adConfig.recommendSwitchConfig.recommendAdConfigs.length == 0) {
            return;
        }

        if (adConfig.recommendSwitchConfig.displayMode == 1) {
            Random random = new Random();
            int index = random.nextInt(adConfig.recommendSwitchConfig.recommendAdConfigs.length);
            AdConfig.RecommendAdConfig recommendAdConfig = adConfig.recommendSwitchConfig.recommendAdConfigs[index];
            if (recommendAdConfig != null && recommendAdConfig.enabled) {
                if (recommendAdConfig.loaded && !recommendAdConfig.installed) {
                    Intent intent = new Intent(context, RecommendAdActivity.class);
                    RecommendAdActivity.adConfig = recommendAdConfig;
                    // NEW_TASK is required when starting an activity from a non-Activity context
                    // such as the application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            }
        }

        for (int i = 0; i < adConfig.recommendSwitchConfig.recommendAdConfigs.length; i++) {
            AdConfig.RecommendAdConfig recommendAdConfig = adConfig.recommendSwitchConfig.recommendAdConfigs[i];
            if (recommendAdConfig != null && recommendAdConfig.enabled && recommendAdConfig.loaded && !recommendAdConfig.installed) {
                Intent intent = new Intent(context, RecommendAdActivity.class);
                RecommendAdActivity.adConfig = recommendAdConfig;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        }
    }

    /**
     * Caches the context, the screen density and the home_recommend preferences, and makes the
     * helper that records installs.
     */
    public void initialize(Context context){
        this.context = context;
        nativeAdContainerList = new ArrayList<>();
        density = this.context.getResources().getDisplayMetrics().density;
        prefs = context.getSharedPreferences("home_recommend", Context.MODE_PRIVATE);
        adHelper = new RecommendViewHelper(context);
    }

    public void setCallback(AdEventListener adEventListener) {
        callback = adEventListener;
    }

    /**
     * Needs initialize to have run, since adHelper is created there.
     */
    public void reportAppInstalled(String pkgName, boolean added) {
        adHelper.reportInstall(pkgName,added);
    }

    /**
     * Each call starts a new thread running InstalledPackageScanTask, so repeated calls scan in
     * parallel.
     */
    public void startAppScan() {
        new Thread(new InstalledPackageScanTask(this)).start();
    }


}
