package com.welvelio.adsplugin.facebook;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welvelio.adsplugin.facebook.bean.AdStats;
import com.welvelio.adsplugin.facebook.config.WelcomeConfig;
import com.welvelio.adsplugin.facebook.model.AdRecord;
import com.welvelio.youtubemusic.util.Firebase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The plugin's facade. The first getInstance makes the Facebook, AdMob, Unity and home-recommend
 * managers and the overflow scheduler, and follows the app's activities so each resumed screen asks
 * for the missing ads. The config is "{key=value}" text stored under AdPrefs.configKey in the
 * "ourdefault_game_config" preferences; each key is named after the AdConfig member it fills.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    static AdManager instance;
    private static Context appContext;
    /**
     * Config text put before the first getInstance, written to the preferences once a context is known.
     */
    private static final HashMap<String, String> pendingConfig = new HashMap<>();

    public static Firebase firebase;
    /**
     * How long a recommend image load may run before it is asked again.
     */
    public static long refreshInterval = 60 * 1000;
    /**
     * Set when a high-value interstitial is shown; the next resumed screen gets a click overlay.
     */
    public static boolean highValueTriggered;
    /**
     * The corner of a native ad's AdChoices mark: 1, top right.
     */
    public static int adChoicesPlacement = 1;
    /**
     * Native ad colours per position; null keeps the layouts' own.
     */
    public static int[] nativeBackgroundColors;
    public static int[] nativeTextColors;

    Context context;
    Handler mainHandler;
    public FacebookAdManager facebookAdManager;
    AdMobManager adMobManager;
    UnityAdsManager unityAdsManager;
    HomeRecommendManager homeRecommendManager;
    AdScheduler adScheduler;
    /**
     * Held here because the preferences keep only weak references to their listeners.
     */
    private ConfigHolder configHolder;
    private WelcomeConfig welcomeConfig;
    private AdConfig config;
    private String currentBannerId = "";
    private final HashMap<String, Integer> ranks = new HashMap<>();
    private final HashMap<String, AdStats> adStats = new HashMap<>();
    private final ArrayList<String> blockedIds = new ArrayList<>();
    private final HashMap<String, AdRecord> records = new HashMap<>();

    private AdManager(Context context) {
        this.context = context;
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            appContext = context.getApplicationContext();
            for (String key : pendingConfig.keySet()) {
                store(key, pendingConfig.get(key));
            }
            pendingConfig.clear();
            instance = new AdManager(appContext);
            instance.start();
        }
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Stores a config text; once the plugin runs, a change of the ad config reloads the managers.
     */
    public static synchronized void putConfig(String key, String value) {
        if (instance == null) {
            pendingConfig.put(key, value);
        } else {
            store(key, value);
        }
    }

    private static void store(String key, String value) {
        appContext.getSharedPreferences("ourdefault_game_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static List<String> getTestDevices(String ids) {
        return split(ids, ",");
    }

    private void start() {
        mainHandler = new Handler(Looper.getMainLooper());
        facebookAdManager = new FacebookAdManager(context);
        adMobManager = new AdMobManager(context);
        unityAdsManager = new UnityAdsManager();
        homeRecommendManager = new HomeRecommendManager();
        homeRecommendManager.initialize(context);
        adScheduler = new AdScheduler(facebookAdManager, adMobManager);
        facebookAdManager.setBannerEnabled(true);
        facebookAdManager.setFullEnabled(true);
        facebookAdManager.setNativeEnabled(true);
        facebookAdManager.setNativeFullEnabled(true);
        facebookAdManager.setNativeBannerEnabled(true);
        facebookAdManager.setVideoEnabled(true);
        adMobManager.setBannerEnabled(true);
        adMobManager.setBannerNativeEnabled(true);
        adMobManager.setNativeBannerEnabled(true);
        adMobManager.setFullEnabled(true);
        adMobManager.setNativeEnabled(true);
        adMobManager.setNativeFullEnabled(true);
        adMobManager.setVideoEnabled(true);
        ((Application) context).registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
        configHolder = new ConfigHolder(this);
        context.getSharedPreferences("ourdefault_game_config", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(configHolder);
        homeRecommendManager.startAppScan();
    }

    public void setWelcomeConfig(WelcomeConfig welcomeConfig) {
        this.welcomeConfig = welcomeConfig;
    }

    /**
     * Asks every manager for the ads it is missing; each kind starts at most one request.
     */
    public void loadAds() {
        facebookAdManager.loadBanner();
        facebookAdManager.loadFull();
        facebookAdManager.loadNative();
        facebookAdManager.loadNativeFull();
        facebookAdManager.loadNativeBanner();
        facebookAdManager.loadNativeBanner50();
        facebookAdManager.loadVideo();
        adMobManager.requestBanner();
        adMobManager.requestBannerNative();
        adMobManager.requestNativeBanner();
        adMobManager.requestFullScreen();
        adMobManager.requestNative();
        adMobManager.requestNativeFull();
        adMobManager.requestVideo();
        homeRecommendManager.refreshRecommendAds();
        homeRecommendManager.loadRecommendAds();
        homeRecommendManager.loadFeedImages();
        adScheduler.loadAll();
    }

    /**
     * Shows a loaded interstitial, Facebook first, then AdMob. False when none is loaded.
     */
    public boolean showFullAd(String tag) {
        if (facebookAdManager.hasFullAd()) {
            facebookAdManager.showFull(tag);
            return true;
        }
        if (adMobManager.hasFullReady()) {
            adMobManager.showFullAd(tag);
            return true;
        }
        return false;
    }

    public synchronized AdConfig getConfig() {
        if (config == null) {
            config = buildConfig(AdConfig.getMap(context, AdPrefs.configKey));
        }
        return config;
    }

    /**
     * Reads the stored config again; the managers keep their loaded ads and rebuild their lists.
     */
    void reloadConfig() {
        synchronized (this) {
            config = null;
        }
        getConfig();
        facebookAdManager.reuseAds();
        adMobManager.reloadAdLists();
        homeRecommendManager.startAppScan();
    }

    private AdConfig buildConfig(HashMap<String, String> map) {
        AdConfig config = new AdConfig();
        config.bannerPositions = groups(map, "bannerPositions");
        config.fullPositions = groups(map, "fullPositions");
        config.nativePositions = groups(map, "nativePositions");
        config.nativeFullPositions = groups(map, "nativeFullPositions");
        config.videoPositions = groups(map, "videoPositions");
        config.nativeBannerPositions = groups(map, "nativeBannerPositions");
        config.nativeBanner50Positions = groups(map, "nativeBanner50Positions");
        config.bannerGroups = groups(map, "bannerGroups");
        config.bannerNativeGroups = groups(map, "bannerNativeGroups");
        config.nativeBannerGroups = groups(map, "nativeBannerGroups");
        config.fullGroups = groups(map, "fullGroups");
        config.nativeGroups = groups(map, "nativeGroups");
        config.nativeFullGroups = groups(map, "nativeFullGroups");
        config.videoGroups = groups(map, "videoGroups");
        config.interstitialGroups = groups(map, "interstitialGroups");
        config.rewardGroups = groups(map, "rewardGroups");
        // "320x50,300x250": the banner-native sizes, by index within a group.
        for (String size : split(AdConfig.getString(map, "positions", ""), ",")) {
            String[] pair = size.split("x");
            AdPosition position = new AdPosition();
            position.width = AdConfig.parseInt(pair[0], 0);
            position.height = AdConfig.parseInt(pair.length > 1 ? pair[1] : "", 0);
            config.positions.add(position);
        }

        AdConfig.AdConfigValues values = config.values;
        values.adsDisabled = AdConfig.getInt(map, "adsDisabled", 0);
        values.roundIntervalSec = AdConfig.getInt(map, "roundIntervalSec", 30);
        values.requestTimeoutSec = AdConfig.getInt(map, "requestTimeoutSec", 30);
        values.maxFailTimes = AdConfig.getInt(map, "maxFailTimes", 3);
        values.bannerLimit = AdConfig.getInt(map, "bannerLimit", 1);
        values.bannerNativeLimit = AdConfig.getInt(map, "bannerNativeLimit", 1);
        values.fullLimit = AdConfig.getInt(map, "fullLimit", 1);
        values.videoLimit = AdConfig.getInt(map, "videoLimit", 1);
        values.maxNativeLoads = AdConfig.getInt(map, "maxNativeLoads", 1);
        values.cacheTimeMs = AdConfig.getInt(map, "cacheTimeMs", 3600000);
        values.reloadIntervalSeconds = AdConfig.getInt(map, "reloadIntervalSeconds", 60);
        values.bannerRefreshIntervalSec = AdConfig.getInt(map, "bannerRefreshIntervalSec", 30);
        values.reloadDelaySec = AdConfig.getInt(map, "reloadDelaySec", 30);
        values.mediaViewPercent = AdConfig.getInt(map, "mediaViewPercent", 100);
        values.clickablePercent = AdConfig.getInt(map, "clickablePercent", 100);
        values.clickAreaMode = AdConfig.getInt(map, "clickAreaMode", 0);
        values.priceThreshold = AdConfig.getInt(map, "priceThreshold", 0);
        values.highValueMode = AdConfig.getInt(map, "highValueMode", 0);
        values.highValuePercent = AdConfig.getInt(map, "highValuePercent", 0);
        values.loadingMode = AdConfig.getInt(map, "loadingMode", 0);
        values.directShowPercent = AdConfig.getInt(map, "directShowPercent", 0);
        values.clickLoadingRate = AdConfig.getInt(map, "clickLoadingRate", 0);
        values.clickLoadingType = AdConfig.getInt(map, "clickLoadingType", 0);
        values.displayMode = AdConfig.getInt(map, "displayMode", 0);

        // "id:percent;...": per-id rules for the native click area.
        ArrayList<AdConfig.ConfigItem> rules = new ArrayList<>();
        for (String rule : split(AdConfig.getString(map, "clickRules", ""), ";")) {
            AdConfig.ConfigItem item = new AdConfig.ConfigItem();
            item.adId = rule.split(":")[0];
            item.percent = AdConfig.parseInt(rule.substring(rule.indexOf(':') + 1), 100);
            rules.add(item);
        }
        config.clickRuleConfig.enabled = rules.isEmpty() ? 0 : 1;
        config.clickRuleConfig.rules = rules;

        config.loadingScreen.mode = AdConfig.getInt(map, "loadingScreenMode", 0);
        config.loadingScreen.placements.addAll(split(AdConfig.getString(map, "loadingScreenPlacements", ""), ","));

        config.unityConfig.gameId = AdConfig.getString(map, "unityGameId", "");
        config.unityConfig.enabled = AdConfig.getInt(map, "unityEnabled", 1);
        config.interstitialConfig.enabled = AdConfig.getInt(map, "interstitialEnabled", 1);
        config.interstitialConfig.count = idCount(config.interstitialGroups);
        config.rewardedConfig.enabled = AdConfig.getInt(map, "rewardedEnabled", 1);
        config.rewardedConfig.count = idCount(config.rewardGroups);

        // Recommended apps "package,title,imageUrl;...", recommend images "bigUrl,bannerUrl;..." and feed
        // images "url;...".
        AdConfig.RecommendSwitchConfig recommend = config.recommendSwitchConfig;
        recommend.enabled = AdConfig.getInt(map, "recommendEnabled", 0);
        recommend.displayMode = AdConfig.getInt(map, "recommendDisplayMode", 0);
        List<String> entries = split(AdConfig.getString(map, "recommendAds", ""), ";");
        recommend.recommendAdConfigs = new AdConfig.RecommendAdConfig[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            String[] fields = entries.get(i).split(",");
            AdConfig.RecommendAdConfig ad = new AdConfig.RecommendAdConfig();
            ad.enabled = true;
            ad.packageName = fields[0].trim();
            ad.title = fields.length > 1 ? fields[1].trim() : "";
            ad.imageUrl = fields.length > 2 ? fields[2].trim() : "";
            recommend.recommendAdConfigs[i] = ad;
        }
        entries = split(AdConfig.getString(map, "recommendSlots", ""), ";");
        recommend.recommendSlotConfigs = new AdConfig.RecommendSlotConfig[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            String[] fields = entries.get(i).split(",");
            AdConfig.RecommendSlotConfig slot = new AdConfig.RecommendSlotConfig();
            slot.enabled = true;
            slot.bigImageUrl = fields[0].trim();
            slot.bannerImageUrl = fields.length > 1 ? fields[1].trim() : "";
            recommend.recommendSlotConfigs[i] = slot;
        }
        entries = split(AdConfig.getString(map, "recommendBanners", ""), ";");
        recommend.bannerConfigs = new AdConfig.BannerConfig[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            AdConfig.BannerConfig banner = new AdConfig.BannerConfig();
            banner.enabled = true;
            banner.imageUrl = entries.get(i);
            recommend.bannerConfigs[i] = banner;
        }
        recommend.recommendCount = recommend.recommendAdConfigs.length;
        recommend.slotCount = recommend.recommendSlotConfigs.length;
        recommend.bannerCount = recommend.bannerConfigs.length;

        // "id:value,...": the sort order (rank) and the worth of placements, and blocked ids.
        ranks.clear();
        for (String rank : split(AdConfig.getString(map, "adRanks", ""), ",")) {
            ranks.put(rank.split(":")[0], AdConfig.parseInt(rank.substring(rank.indexOf(':') + 1), 0));
        }
        records.clear();
        adStats.clear();
        for (String price : split(AdConfig.getString(map, "adPrices", ""), ",")) {
            AdStats stats = new AdStats();
            try {
                stats.value = Double.parseDouble(price.substring(price.indexOf(':') + 1));
            } catch (NumberFormatException e) {
                continue;
            }
            adStats.put(price.split(":")[0], stats);
        }
        blockedIds.clear();
        blockedIds.addAll(split(AdConfig.getString(map, "blockedIds", ""), ","));
        return config;
    }

    private static ArrayList<AdConfig.ConfigEntry> groups(HashMap<String, String> map, String key) {
        // "a,b;c": ids a and b at position 0, c at position 1.
        ArrayList<AdConfig.ConfigEntry> groups = new ArrayList<>();
        for (String group : split(AdConfig.getString(map, key, ""), ";")) {
            AdConfig.ConfigEntry entry = new AdConfig.ConfigEntry();
            entry.ids = split(group, ",");
            groups.add(entry);
        }
        return groups;
    }

    private static int idCount(ArrayList<AdConfig.ConfigEntry> groups) {
        int count = 0;
        for (AdConfig.ConfigEntry group : groups) {
            count += group.ids.size();
        }
        return count;
    }

    private static ArrayList<String> split(String text, String separator) {
        ArrayList<String> parts = new ArrayList<>();
        for (String part : text.split(separator)) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    public boolean isAdsDisabled() {
        return getConfig().values.adsDisabled == 1;
    }

    public boolean isBlocked(String id) {
        getConfig();
        return blockedIds.contains(id);
    }

    /**
     * Gives a placement its record when the config ranks it.
     */
    public synchronized void registerAdId(String id) {
        getConfig();
        Integer rank = ranks.get(id);
        if (rank != null && !records.containsKey(id)) {
            AdRecord record = new AdRecord();
            record.sortOrder = rank;
            records.put(id, record);
        }
    }

    public synchronized ArrayList<AdRecord> getAdRecords() {
        return new ArrayList<>(records.values());
    }

    public synchronized AdRecord getRecord(String id) {
        return records.get(id);
    }

    public AdStats getAdStats(String id) {
        getConfig();
        return adStats.get(id);
    }

    public void setLoaded(String id, boolean loaded) {
        log(id + (loaded ? " 已加载" : " 未加载"));
    }

    public String getCurrentBannerId() {
        return currentBannerId;
    }

    public void setCurrentBannerId(String id) {
        currentBannerId = id;
    }

    /**
     * No background resource is set for native ads, so the layouts' own are kept.
     */
    public int getNativeBackgroundResource() {
        return -1;
    }

    /**
     * Marks a recommended app installed or removed and reports the change.
     */
    public void recordPackage(String packageName, boolean installed) {
        for (AdConfig.RecommendAdConfig ad : getConfig().recommendSwitchConfig.recommendAdConfigs) {
            if (ad != null && packageName.equals(ad.packageName) && ad.installed != installed) {
                ad.installed = installed;
                homeRecommendManager.reportAppInstalled(packageName, installed);
            }
        }
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void logEvent(String event, String key, String value) {
        if (firebase != null) {
            Bundle params = new Bundle();
            params.putString(key, value);
            firebase.logEvent(event, params);
        }
    }
}
