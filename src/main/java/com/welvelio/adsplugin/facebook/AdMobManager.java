/*
 * Keeps pools of AdMob ad slots for banners, fixed-size banner natives, native banners, natives,
 * interstitials, native full-screen ads and rewarded video, all built from the unit-id groups in
 * AdConfig. The constructor turns each config group into a flat slot list. Each slot is tagged
 * with its group index and its position inside the group, and reloadAdLists later rebuilds some
 * lists while keeping slots that already hold an ad. Each request method walks its list
 * round-robin through its own AdLoadState and starts at most one load per call, limited by
 * timeouts, round pauses and caps from config. The has, get and show methods pick the first usable
 * slot and hand out its view or launch it. Load results come back through the listener objects
 * that each load attaches, which receive this manager and the slot.
 */
package com.welvelio.adsplugin.facebook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelio.adsplugin.R;
import com.welvelio.adsplugin.ads.activity.AdmobAdActivity;
import com.welvelio.adsplugin.ads.activity.LoadingActivity;
import com.welvelio.adsplugin.debug.DebugLog;
import com.welvelio.adsplugin.facebook.listener.AdEventListener;
import com.welvelio.adsplugin.facebook.listener.AdsEventListener;
import com.welvelio.adsplugin.facebook.model.PlacementRef;
import com.welvelio.adsplugin.views.MarqueeTextView;
import com.welvelio.adsplugin.views.NativeAdContainer;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdMobManager {
    /**
     * Used to build ad views, run the inflater and start activities. Activities are started with
     * FLAG_ACTIVITY_NEW_TASK, so this need not be an Activity.
     */
    Context context;
    /**
     * Optional event sink. Every notification in this class checks it for null first, so it may
     * stay unset.
     */
    AdEventListener listener;
    AdsEventListener adsEventListener;
    /**
     * Bound to the main looper. Banner refresh tasks and the delayed release of native full ads
     * run on it.
     */
    Handler mainHandler;

    /**
     * Each list holds one slot per configured unit id, in group order and then in order within the
     * group. A duplicate id in the config therefore yields two separate slots.
     */
    ArrayList<BannerSlot> bannerSlots;
    ArrayList<BannerSlot> bannerNativeSlots;
    ArrayList<NativeBannerSlot> nativeBannerSlots;
    ArrayList<FullScreenSlot> fullScreenSlots;
    ArrayList<NativeBannerSlot> nativeSlots;
    ArrayList<NativeFullSlot> nativeFullSlots;
    /**
     * A single slot shared by every video id. Its ready and loading flags therefore cover all
     * video units together.
     */
    VideoSlot videoSlot;

    // 首次请求全屏广告的时间
    private long firstRequestTime = -1L;
    /**
     * All enable flags start false, so each request method returns at once until its setter turns
     * it on.
     */
    private boolean bannerEnabled;
    private boolean nativeBannerEnabled;
    private boolean bannerNativeEnabled;
    private boolean nativeEnabled;
    private boolean nativeFullEnabled;
    private boolean fullEnabled;
    private boolean videoEnabled;

    /**
     * Group counts are copied from config by the constructor and again by reloadAdLists.
     */
    private int fullGroupCount;
    private int nativeFullGroupCount;
    private int videoGroupCount;

    /**
     * Records the placement id of the last displayFullAd call. It is written before show(), so it
     * is set even when showing throws.
     */
    String lastPlacement = "";

    String lastNativePlacement = "";
    String lastNativeFullPlacement = "";
    /**
     * One AdLoadState per ad kind holds that kind's round-robin index, in-flight flag, last
     * request time, round end time, ready count and fail-round count.
     */
    AdLoadState fullState;
    AdLoadState nativeState;
    AdLoadState videoState;
    AdLoadState bannerState;
    AdLoadState nativeBannerState;
    AdLoadState bannerNativeState;
    AdLoadState nativeFullState;
    /**
     * Forced states are only set by loads that loadFullById or loadNativeById start. While set,
     * those two methods return at once.
     */
    AdLoadState forcedFullState;
    AdLoadState forcedNativeState;

    /**
     * Builds every slot list from the current AdConfig and registers each unit id with AdManager.
     */
    public AdMobManager(Context context) {
        this.context = context;

        // The states are created before the try block, so they exist even when reading the config
        // fails.
        this.fullState = new AdLoadState();
        this.nativeState = new AdLoadState();
        this.videoState = new AdLoadState();
        this.bannerState = new AdLoadState();
        this.nativeBannerState = new AdLoadState();
        this.bannerNativeState = new AdLoadState();
        this.nativeFullState = new AdLoadState();

        this.forcedFullState = new AdLoadState();
        this.forcedNativeState = new AdLoadState();

        DebugLog.log("步骤2.1.1.1：Ad对象初始化-AdMob-new对象-开始");

        // An exception anywhere in here is only logged. Lists not yet built stay null, and the
        // null checks in most request and has methods then treat them as empty.
        try {
            AdConfig config = AdManager.getInstance(context).getConfig();
            // Banner
            {
                // The banner, native banner, full and native lists are built the same way. The
                // group index comes from the outer loop and the index in the group restarts at 0
                // for each group. Example: groups [a,b] and [c] give a(0,0), b(0,1), c(1,0).
                ArrayList<BannerSlot> slots = new ArrayList<>();
                DebugLog.log("步骤2.1.1.1.1：Ad对象初始化-AdMob-new对象-banner-开始");
                for (int position = 0; position < config.bannerGroups.size(); position++) {
                    int indexInGroup = 0;
                    for (String unitId : config.bannerGroups.get(position).ids) {
                        BannerSlot slot = new BannerSlot();
                        AdManager.getInstance(this.context).registerAdId(unitId);
                        slot.unitId = unitId;
                        slot.groupIndex = position;
                        slot.indexInGroup = indexInGroup++;
                        slots.add(slot);
                    }
                }
                bannerSlots = slots;
                DebugLog.log("步骤2.1.1.1.1：Ad对象初始化-AdMob-new对象-banner-结束");
            }
            // Banner Native
            {
                // Banner-native slots also take their width and height from config.positions. The
                // value used is the entry at the slot's index within its group.
                ArrayList<BannerSlot> slots = new ArrayList<>();
                DebugLog.log("步骤2.1.1.1.2：Ad对象初始化-AdMob-new对象-BannerNative-开始");
                for (int position = 0; position < config.bannerNativeGroups.size(); position++) {
                    int indexInGroup = 0;
                    for (String unitId : config.bannerNativeGroups.get(position).ids) {
                        BannerSlot slot = new BannerSlot();
                        AdManager.getInstance(this.context).registerAdId(unitId);
                        slot.unitId = unitId;
                        slot.groupIndex = position;
                        // Sizes are matched by index within the group, so one size list serves
                        // every group. A slot past the end of positions keeps width and
                        // height 0.
                        if (indexInGroup < config.positions.size()) {
                            AdPosition bannerSize = config.positions.get(indexInGroup);
                            slot.width = bannerSize.width;
                            slot.height = bannerSize.height;
                        }
                        slot.indexInGroup = indexInGroup;
                        indexInGroup++;
                        slots.add(slot);
                    }
                }
                bannerNativeSlots = slots;
                DebugLog.log("步骤2.1.1.1.2：Ad对象初始化-AdMob-new对象-BannerNative-结束");
            }
            // Native Banner
            {
                ArrayList<NativeBannerSlot> slots = new ArrayList<>();
                DebugLog.log("步骤2.1.1.1.3：Ad对象初始化-AdMob-new对象-NativeBanner-开始");
                for (int position = 0; position < config.nativeBannerGroups.size(); position++) {
                    int indexInGroup = 0;
                    for (String unitId : config.nativeBannerGroups.get(position).ids) {
                        NativeBannerSlot slot = new NativeBannerSlot();
                        AdManager.getInstance(this.context).registerAdId(unitId);
                        slot.unitId = unitId;
                        slot.groupIndex = position;
                        slot.indexInGroup = indexInGroup;
                        indexInGroup++;
                        slots.add(slot);
                    }
                }
                nativeBannerSlots = slots;
                DebugLog.log("步骤2.1.1.1.3：Ad对象初始化-AdMob-new对象-NativeBanner-结束");
            }
            // Full Screen
            {
                ArrayList<FullScreenSlot> slots = new ArrayList<>();
                DebugLog.log("步骤2.1.1.1.4：Ad对象初始化-AdMob-new对象-全屏-开始");
                for (int position = 0; position < config.fullGroups.size(); position++) {
                    int indexInGroup = 0;
                    for (String unitId : config.fullGroups.get(position).ids) {
                        FullScreenSlot slot = new FullScreenSlot();
                        AdManager.getInstance(this.context).registerAdId(unitId);
                        slot.unitId = unitId;
                        slot.groupIndex = position;
                        slot.indexInGroup = indexInGroup;
                        indexInGroup++;
                        slots.add(slot);
                    }
                }
                fullScreenSlots = slots;
                DebugLog.log("步骤2.1.1.1.4：Ad对象初始化-AdMob-new对象-全屏-结束");
            }
            // Native
            {
                ArrayList<NativeBannerSlot> slots = new ArrayList<>();
                DebugLog.log("步骤2.1.1.1.5：Ad对象初始化-AdMob-new对象-native-开始");
                for (int position = 0; position < config.nativeGroups.size(); position++) {
                    int indexInGroup = 0;
                    for (String unitId : config.nativeGroups.get(position).ids) {
                        NativeBannerSlot slot = new NativeBannerSlot();
                        AdManager.getInstance(this.context).registerAdId(unitId);
                        slot.unitId = unitId;
                        slot.groupIndex = position;
                        slot.indexInGroup = indexInGroup;
                        indexInGroup++;
                        slots.add(slot);
                    }
                }
                nativeSlots = slots;
                DebugLog.log("步骤2.1.1.1.5：Ad对象初始化-AdMob-new对象-native-结束");
            }
            // Native Full
            {
                ArrayList<NativeFullSlot> slots = new ArrayList<>();
                DebugLog.log("步骤2.1.1.1.6：Ad对象初始化-AdMob-new对象-native全屏-开始");
                for (int position = 0; position < config.nativeFullGroups.size(); position++) {
                    int indexInGroup = 0;
                    for (String unitId : config.nativeFullGroups.get(position).ids) {
                        NativeFullSlot slot = new NativeFullSlot();
                        AdManager.getInstance(this.context).registerAdId(unitId);
                        slot.unitId = unitId;
                        slot.groupIndex = position;
                        slot.indexInGroup = indexInGroup;
                        indexInGroup++;
                        slots.add(slot);
                    }
                }
                nativeFullSlots = slots;
                DebugLog.log("步骤2.1.1.1.6：Ad对象初始化-AdMob-new对象-native全屏-结束");
            }
            {
                // Video ids from all groups are flattened into one list. Group boundaries are
                // lost, and the shared VideoSlot loads them by list index.
                videoSlot = new VideoSlot();
                videoSlot.unitIds = new ArrayList<>();
                DebugLog.log("步骤2.1.1.1.7：Ad对象初始化-AdMob-new对象-video-开始");
                for (int position = 0; position < config.videoGroups.size(); position++) {
                    for (String unitId : config.videoGroups.get(position).ids) {
                        videoSlot.unitIds.add(unitId);
                    }
                }
                fullGroupCount = config.fullGroups.size();
                nativeFullGroupCount = config.nativeFullGroups.size();
                videoGroupCount = config.videoGroups.size();
                DebugLog.log("步骤2.1.1.1.7：Ad对象初始化-AdMob-new对象-video-结束");
            }
        }
        catch (Exception e) {
            DebugLog.log("步骤2.1.1.1：Ad对象初始化-AdMob-new对象-失败原因(" + e.getMessage() + ")");
        }
        // Created after the try, so the handler exists even if the config could not be read.
        mainHandler = new Handler(Looper.getMainLooper());
        DebugLog.log("步骤2.1.1.1：Ad对象初始化-AdMob-new对象-结束");
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because the stored context is started from directly and may
     * not be an Activity.
     */
    private void startLoadingActivity() {
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * These setters only flip the gate flags read by the matching request methods. They neither
     * start nor cancel loads.
     */
    public void setFullEnabled(boolean fullEnabled) {
        this.fullEnabled = fullEnabled;
    }

    public void setNativeEnabled(boolean nativeEnabled) {
        this.nativeEnabled = nativeEnabled;
    }

    public void setNativeBannerEnabled(boolean nativeBannerEnabled) {
        this.nativeBannerEnabled = nativeBannerEnabled;
    }

    public void setBannerNativeEnabled(boolean bannerNativeEnabled) {
        this.bannerNativeEnabled = bannerNativeEnabled;
    }

    public void setNativeFullEnabled(boolean nativeFullEnabled) {
        this.nativeFullEnabled = nativeFullEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    /**
     * True when any native banner slot is loaded, not blocked and still displayable. Displayable
     * means not disabled, its container not on screen, and its ad either not due for a refresh or
     * still within cacheTimeMs.
     */
    public boolean hasNativeBannerReady() {
        if (nativeBannerSlots == null) {
            return false;
        }
        for (int i = 0; i < nativeBannerSlots.size(); i++) {
            NativeBannerSlot slot = nativeBannerSlots.get(i);
            if (isNativeBannerUsable(slot)) {
                if (isNativeBannerDisplayable(slot, false, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any native full slot has ready set and its unit id is not blocked. The null check
     * sits in the loop condition.
     */
    public boolean hasNativeFullReady() {
        for (int i = 0; nativeFullSlots != null && i < nativeFullSlots.size(); i++) {
            NativeFullSlot slot = nativeFullSlots.get(i);
            if (isNativeFullUsable(slot)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One banner unit. The AdView is created on the first load and reused for all later loads of
     * the slot. Width and height are filled in only for slots in the banner-native list; plain
     * banners use a fixed size in loadBannerAd.
     */
    class BannerSlot {
        private AdView adView;
        String unitId;
        int rank;
        private int width;
        private int height;
        int groupIndex;
        private int indexInGroup;
        boolean ready;
        boolean loading;
        private long loadStartTime;

        private BannerSlot() {}
    }

    /**
     * Shared by the native banner list and the native list. The slot holds the loaded ad, the last
     * inflated view and the container that wraps it. style and height record what the container
     * was last built for, so getNativeBannerView re-inflates only when the height differs. loaded,
     * loadedTime, needsRefresh and disabled feed isNativeBannerDisplayable.
     */
    class NativeBannerSlot {

        UnifiedNativeAd nativeAd;
        private UnifiedNativeAdView view;
        private NativeAdContainer container;
        String unitId;
        public int rank;
        public AdStyle style = AdStyle.StyleNull;
        public int height;
        public int groupIndex;
        public int indexInGroup;
        boolean loaded;
        long loadedTime;
        boolean needsRefresh;
        boolean loading;
        private long loadStartTime;
        boolean disabled;

        private NativeBannerSlot() {}
    }

    /**
     * One native full-screen unit. selectedId keeps the placement id passed to the last
     * displayNativeFull call for this slot.
     */
    class NativeFullSlot {

        String unitId;
        public int rank;
        int groupIndex;
        public int indexInGroup;
        UnifiedNativeAd nativeAd;
        boolean ready;
        boolean shown;
        boolean hidden;
        String selectedId = "";
        boolean loading;
        private long loadStartTime;

        private NativeFullSlot() {}
    }

    /**
     * One interstitial unit. Its InterstitialAd and listener are created on the first load, and
     * the forced flag in effect at that first load is bound into the listener.
     */
    class FullScreenSlot {
        public int groupIndex;
        public int indexInGroup;
        public String unitId;
        public InterstitialAd ad;
        public boolean reserved;
        public boolean ready;
        public boolean loading;
        public long loadStartTime;
        public long shownTime;
        public int priority;

        private FullScreenSlot() {}
    }

    /**
     * unitIds holds every configured video id and unitId is the id of the latest request. A single
     * RewardedVideoAd serves all of them, so only one video load can be tracked at a time.
     */
    class VideoSlot {
        public ArrayList<String> unitIds;
        public String unitId;
        public long loadStartTime;
        public RewardedVideoAd ad;
        public boolean ready;
        public boolean loading;
        public boolean consumed;
        public int rank;

        private VideoSlot() {}
    }

    /**
     * Starts at most one banner load per call. The checks run in a fixed order: list present,
     * banners enabled, ads not disabled, the round pause, the in-flight timeout, then the caps.
     * Only after all of them does it scan for a slot. Callers are expected to call this
     * repeatedly.
     */
    public void requestBanner() {
        if (bannerSlots == null || bannerSlots.size() == 0) {
            return;
        }
        if (!bannerEnabled) {
            return;
        }
        if (AdManager.getInstance(context).isAdsDisabled()) {
            return;
        }

        AdConfig config = AdManager.getInstance(context).getConfig();

        // Round-robin step 1: once index has run past the last slot, nothing is requested until
        // roundIntervalSec has passed since roundEndTime. roundEndTime is stamped when the
        // last slot of the list is requested. Example: with roundIntervalSec 30 and the last
        // request of a round sent at t=100 s, the next round may start at t=130 s. This method
        // never moves index past the last slot itself; the timeout step below wraps it to 0
        // instead.
        if (bannerState.index >= bannerSlots.size()) {
            if (System.currentTimeMillis() - bannerState.roundEndTime
                    < config.values.roundIntervalSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMobBanner一轮结束，重新请求");
                bannerState.index = 0;
            }
        }


        // While a banner load is in flight, further calls return until requestTimeoutSec has
        // passed since lastRequestTime. Example: requestTimeoutSec 10 and a request at t=50 s
        // block calls until t=60 s; after that the index moves one slot forward, modulo the list
        // size. The state's loading flag is not cleared here.
        if (bannerState.loading) {
            if (System.currentTimeMillis() - bannerState.lastRequestTime
                    < config.values.requestTimeoutSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMobBanner请求超时，请求下一个");
                bannerState.index = (bannerState.index + 1) % bannerSlots.size();
            }
        }


        // Steps 3 and 4: stop once readyCount reaches bannerLimit or roundCount reaches
        // maxFailTimes. resetFailTimes clears the fail count.
        if (bannerState.readyCount >= config.values.bannerLimit) {
            return;
        }

        if (bannerState.roundCount >= config.values.maxFailTimes) {
            return;
        }


        // The scan starts at the saved index and picks the first slot that is not ready, not
        // loading and has a non-empty id. Example: four slots, index 1, slot 1 ready and slot 2
        // idle; slot 2 is loaded and the index becomes 2. If nothing qualifies, the state is left
        // unchanged.
        for (int i = bannerState.index; i < bannerSlots.size(); i++) {
            BannerSlot slot = bannerSlots.get(i);
            if (!slot.ready) {
                if (!slot.loading) {
                    if (!TextUtils.isEmpty(slot.unitId)) {
                        loadBannerAd(slot, 0);
                        bannerState.index = i;
                        if (i >= (bannerSlots.size() - 1)) {
                            bannerState.roundEndTime = System.currentTimeMillis();
                        }
                        break;
                    }
                }
            }
        }

    }

    /**
     * Same gate sequence and scan as requestBanner, run over the banner-native list with its own
     * state and capped by bannerNativeLimit. Loads go through loadBannerNativeAd, which reuses
     * each slot's sized AdView.
     */
    public void requestBannerNative() {
        if (bannerNativeSlots == null || bannerNativeSlots.size() == 0) {
            return;
        }
        if (!bannerNativeEnabled) {
            return;
        }
        if (AdManager.getInstance(context).isAdsDisabled()) {
            return;
        }

        AdConfig config = AdManager.getInstance(context).getConfig();

        // Round pause: once the index is past the last slot, calls return until roundIntervalSec
        // has passed since roundEndTime, and then the index restarts at 0.
        if (bannerNativeState.index >= bannerNativeSlots.size()) {
            if (System.currentTimeMillis() - bannerNativeState.roundEndTime
                    < config.values.roundIntervalSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMobBannerNative一轮结束，重新请求");
                bannerNativeState.index = 0;
            }
        }


        // In-flight timeout: calls return until requestTimeoutSec elapses since the last request,
        // and then the index advances one slot, wrapping to 0 after the last.
        if (bannerNativeState.loading) {
            if (System.currentTimeMillis() - bannerNativeState.lastRequestTime
                    < config.values.requestTimeoutSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMobBannerNative请求超时，请求下一个");
                bannerNativeState.index = (bannerNativeState.index + 1) % bannerNativeSlots.size();
            }
        }


        if (bannerNativeState.readyCount >= config.values.bannerNativeLimit) {
            return;
        }

        if (bannerNativeState.roundCount >= config.values.maxFailTimes) {
            return;
        }


        // The loaded slot becomes the new index. Picking the last slot stamps roundEndTime, which
        // the round pause measures from.
        for (int i = bannerNativeState.index; i < bannerNativeSlots.size(); i++) {
            BannerSlot slot = bannerNativeSlots.get(i);
            if (!slot.ready) {
                if (!slot.loading) {
                    if (!TextUtils.isEmpty(slot.unitId)) {
                        loadBannerNativeAd(slot, 0);
                        bannerNativeState.index = i;
                        if (i >= (bannerNativeSlots.size() - 1)) {
                            bannerNativeState.roundEndTime = System.currentTimeMillis();
                        }
                        break;
                    }
                }
            }
        }

    }

    /**
     * Same gate sequence as requestBanner for interstitials, capped by fullLimit. Loads started
     * here are never forced, so they do not set forcedFullState.
     */
    public void requestFullScreen() {
        if (fullScreenSlots == null || fullScreenSlots.size() == 0) {
            return;
        }
        if (!fullEnabled) {
            return;
        }
        if (AdManager.getInstance(context).isAdsDisabled()) {
            return;
        }

        AdConfig config = AdManager.getInstance(context).getConfig();

        // 检查是否所有位置均已请求过全屏广告，并判断是否需要等待
        if (fullState.index >= fullScreenSlots.size()) {
            if (System.currentTimeMillis() - fullState.roundEndTime < config.values.roundIntervalSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMob全屏一轮结束，重新请求");
                fullState.index = 0;
            }
        }

        if (fullState.loading) {
            if (System.currentTimeMillis() - fullState.lastRequestTime < config.values.requestTimeoutSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMob全屏请求超时，请求下一个");
                fullState.index = (fullState.index + 1) % fullScreenSlots.size();
            }
        }

        // 检查全屏广告数量是否已达上限
        if (fullState.readyCount >= config.values.fullLimit) {
            return;
        }

        // 检查是否应停止请求
        if (fullState.roundCount >= config.values.maxFailTimes) {
            return;
        }

        // A slot is only loaded when it is not ready, not loading and has an id. Ready
        // interstitials are skipped, so the scan moves on to units that do not yet hold an ad.
        for (int i = fullState.index; i < fullScreenSlots.size(); i++) {
            FullScreenSlot slot = fullScreenSlots.get(i);


            if (!slot.ready) {
                if (!slot.loading) {
                    if (!TextUtils.isEmpty(slot.unitId)) {
                        loadFullAd(slot, false);
                        fullState.index = i;
                        if (i >= (fullScreenSlots.size() - 1)) {
                            fullState.roundEndTime = System.currentTimeMillis();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same round-robin over the native list. The cap read here is config.values.bannerNativeLimit,
     * the same value requestBannerNative uses, so changing it affects both kinds.
     */
    public void requestNative() {
        if (nativeSlots == null || nativeSlots.size() == 0) {
            return;
        }
        if (!nativeEnabled) {
            return;
        }
        if (AdManager.getInstance(context).isAdsDisabled()) {
            return;
        }

        AdConfig config = AdManager.getInstance(context).getConfig();

        if (nativeState.index >= nativeSlots.size()) {
            if (System.currentTimeMillis() - nativeState.roundEndTime
                    < config.values.roundIntervalSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMob原生一轮结束，重新请求");
                nativeState.index = 0;
            }
        }


        if (nativeState.loading) {
            if (System.currentTimeMillis() - nativeState.lastRequestTime
                    < config.values.requestTimeoutSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMob原生请求超时，请求下一个");
                nativeState.index = (nativeState.index + 1) % nativeSlots.size();
            }
        }


        if (nativeState.readyCount >= config.values.bannerNativeLimit) {
            return;
        }

        if (nativeState.roundCount >= config.values.maxFailTimes) {
            return;
        }


        // Native slots are skipped while loaded or loading. A picked slot goes through
        // loadNativeAd unforced, which also clears its needsRefresh flag.
        for (int i = nativeState.index; i < nativeSlots.size(); i++) {
            NativeBannerSlot slot = nativeSlots.get(i);

            if (!slot.loaded) {
                if (!slot.loading) {
                    if (!TextUtils.isEmpty(slot.unitId)) {
                        if (!isNativeBannerDisplayable(slot, false, false)) {
                            loadNativeAd(slot, false);
                            nativeState.index = i;
                            if (i >= (nativeSlots.size() - 1)) {
                                nativeState.roundEndTime = System.currentTimeMillis();
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Round-robin over the native banner list, capped by config.values.bannerLimit. That is the
     * same limit requestBanner uses for plain banners.
     */
    public void requestNativeBanner() {
        if (nativeBannerSlots == null || nativeBannerSlots.size() == 0) {
            return;
        }
        if (!nativeBannerEnabled) {
            return;
        }
        if (AdManager.getInstance(context).isAdsDisabled()) {
            return;
        }

        AdConfig config = AdManager.getInstance(context).getConfig();

        if (nativeBannerState.index >= nativeBannerSlots.size()) {
            if (System.currentTimeMillis() - nativeBannerState.roundEndTime
                    < config.values.roundIntervalSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMob原生Banner一轮结束，重新请求");
                nativeBannerState.index = 0;
            }
        }


        if (nativeBannerState.loading) {
            if (System.currentTimeMillis() - nativeBannerState.lastRequestTime
                    < config.values.requestTimeoutSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMob原生Banner请求超时，请求下一个");
                nativeBannerState.index = (nativeBannerState.index + 1) % nativeBannerSlots.size();
            }
        }


        if (nativeBannerState.readyCount >= config.values.bannerLimit) {
            return;
        }

        if (nativeBannerState.roundCount >= config.values.maxFailTimes) {
            return;
        }


        // Uses loaded rather than ready, as the native slot class has no ready flag. A slot that
        // still holds an ad is not reloaded until that flag is cleared.
        for (int i = nativeBannerState.index; i < nativeBannerSlots.size(); i++) {
            NativeBannerSlot slot = nativeBannerSlots.get(i);

            if (!slot.loaded) {
                if (!slot.loading) {
                    if (!TextUtils.isEmpty(slot.unitId)) {
                        if (!isNativeBannerDisplayable(slot, false, false)) {
                            loadNativeBannerAd(slot, 0);
                            nativeBannerState.index = i;
                            if (i >= (nativeBannerSlots.size() - 1)) {
                                nativeBannerState.roundEndTime = System.currentTimeMillis();
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Round-robin over native full slots, capped by config.values.fullLimit. The interstitial
     * requests use the same cap.
     */
    public void requestNativeFull() {
        if (nativeFullSlots == null || nativeFullSlots.size() == 0) {
            return;
        }
        if (!nativeFullEnabled) {
            return;
        }
        if (AdManager.getInstance(context).isAdsDisabled()) {
            return;
        }

        AdConfig config = AdManager.getInstance(context).getConfig();

        if (nativeFullState.index >= nativeFullSlots.size()) {
            if (System.currentTimeMillis() - nativeFullState.roundEndTime
                    < config.values.roundIntervalSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMobNativeFull一轮结束，重新请求");
                nativeFullState.index = 0;
            }
        }


        if (nativeFullState.loading) {
            if (System.currentTimeMillis() - nativeFullState.lastRequestTime
                    < config.values.requestTimeoutSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMobNativeFull原生请求超时，请求下一个");
                nativeFullState.index = (nativeFullState.index + 1) % nativeFullSlots.size();
            }
        }


        if (nativeFullState.readyCount >= config.values.fullLimit) {
            return;
        }

        if (nativeFullState.roundCount >= config.values.maxFailTimes) {
            return;
        }


        for (int i = nativeFullState.index; i < nativeFullSlots.size(); i++) {
            NativeFullSlot slot = nativeFullSlots.get(i);

            if (!slot.ready) {
                if (!slot.loading) {
                    if (!TextUtils.isEmpty(slot.unitId)) {
                        loadNativeFullAd(slot, 0);
                        nativeFullState.index = i;
                        if (i >= (nativeFullSlots.size() - 1)) {
                            nativeFullState.roundEndTime = System.currentTimeMillis();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Video rounds step through the flat id list, but readiness lives on the single shared slot.
     * Once that slot is ready or loading, the scan finds nothing to load whatever the index is.
     */
    public void requestVideo() {
        if (videoSlot == null || videoSlot.unitIds == null || videoSlot.unitIds.size() == 0) {
            return;
        }
        if (!videoEnabled) {
            return;
        }
        if (AdManager.getInstance(context).isAdsDisabled()) {
            return;
        }

        AdConfig config = AdManager.getInstance(context).getConfig();

        // Round pause and timeout work as in the other request methods, but they count over
        // videoSlot.unitIds rather than a list of slots.
        if (videoState.index >= videoSlot.unitIds.size()) {
            if (System.currentTimeMillis() - videoState.roundEndTime
                    < config.values.roundIntervalSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMob视频一轮结束，重新请求");
                videoState.index = 0;
            }
        }


        if (videoState.loading) {
            if (System.currentTimeMillis() - videoState.lastRequestTime
                    < config.values.requestTimeoutSec * 1000) {
                return;
            } else {
                AdManager.getInstance(context).log("AdMob视频请求超时，请求下一个");
                videoState.index = (videoState.index + 1) % videoSlot.unitIds.size();
            }
        }


        if (videoState.readyCount >= config.values.videoLimit) {
            return;
        }

        if (videoState.roundCount >= config.values.maxFailTimes) {
            return;
        }


        // The first non-empty id at or after the index is loaded into the shared slot, replacing
        // its unitId.
        for (int i = videoState.index; i < videoSlot.unitIds.size(); i++) {
            String videoId = videoSlot.unitIds.get(i);

            if (!videoSlot.ready) {
                if (!videoSlot.loading) {
                    if (!TextUtils.isEmpty(videoId)) {
                        loadVideoAd(videoId, 0);
                        videoState.index = i;
                        if (i >= (videoSlot.unitIds.size() - 1)) {
                            videoState.roundEndTime = System.currentTimeMillis();
                        }
                        break;
                    }
                }
            }
        }
    }


    /**
     * Rebuilds the full, native and native full lists and the video id list from the current
     * config, keeping slots that already hold an ad. Any exception, including a null list left by
     * a failed constructor, is swallowed here. Lists after the failing block then stay as they
     * were. The AdLoadState indices are not reset, so the next round-robin step counts into the
     * new ordering.
     */
    public void reloadAdLists() {
        try {
            AdConfig config = AdManager.getInstance(context).getConfig();

            // Full Screen
            {

                // Ready slots are collected first, so they lead the new list. The show methods
                // pick the first usable slot and so reach them before fresh ones. Old slots that
                // are not ready are dropped.
                ArrayList<FullScreenSlot> oldList = new ArrayList<>();


                for (FullScreenSlot slot : fullScreenSlots) {
                    if (slot.ready) {
                        AdManager.getInstance(context)
                                .log("Reuse Full Ad, position=" + slot.groupIndex + ", index=" + slot.indexInGroup + ", id=" + slot.unitId);
                        oldList.add(slot);
                    }
                }

                for (int position = 0; position < config.fullGroups.size(); position++) {
                    int indexInGroup = 0;
                    for (String unitId : config.fullGroups.get(position).ids) {
                        FullScreenSlot slot = new FullScreenSlot();
                        AdManager.getInstance(context).registerAdId(unitId);
                        slot.unitId = unitId;
                        slot.groupIndex = position;
                        slot.indexInGroup = indexInGroup++;

                        // A config entry is skipped only when a kept slot matches it on unit id,
                        // group index and index in group all together. Example: kept a(0,1) and
                        // config a at (0,0) gives both a(0,1) and a new a(0,0).
                        boolean exists = false;
                        for (FullScreenSlot oldSlot : oldList) {
                            if (oldSlot.unitId.equals(slot.unitId)) {
                                if (oldSlot.groupIndex == slot.groupIndex) {
                                    if (oldSlot.indexInGroup == slot.indexInGroup) {
                                        exists = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if (!exists) {
                            oldList.add(slot);
                        }
                    }
                }

                fullScreenSlots = oldList;
            }
            // Native
            {
                ArrayList<NativeBannerSlot> oldList = new ArrayList<>();

                // Native slots are kept when loaded. Their AdLoadState, counts and views stay as
                // they were.
                for (NativeBannerSlot slot : nativeSlots) {
                    if (slot.loaded) {
                        AdManager.getInstance(context)
                                .log("Reuse Native Ad, position=" + slot.groupIndex + ", index=" + slot.indexInGroup + ", id=" + slot.unitId);
                        oldList.add(slot);
                    }
                }

                for (int position = 0; position < config.nativeGroups.size(); position++) {
                    int indexInGroup = 0;
                    for (String unitId : config.nativeGroups.get(position).ids) {
                        NativeBannerSlot slot = new NativeBannerSlot();
                        AdManager.getInstance(context).registerAdId(unitId);
                        slot.unitId = unitId;
                        slot.groupIndex = position;
                        slot.indexInGroup = indexInGroup++;


                        boolean exists = false;
                        for (NativeBannerSlot oldSlot : oldList) {
                            if (oldSlot.unitId.equals(slot.unitId)) {
                                if (oldSlot.groupIndex == slot.groupIndex) {
                                    if (oldSlot.indexInGroup == slot.indexInGroup) {
                                        exists = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if (!exists) {
                            oldList.add(slot);
                        }
                    }
                }

                nativeSlots = oldList;

            }
            // Native Full
            {
                ArrayList<NativeFullSlot> oldList = new ArrayList<>();

                // Only the first ready native full slot is carried over, because the loop breaks
                // after one.
                for (NativeFullSlot slot : nativeFullSlots) {
                    if (slot.ready) {
                        oldList.add(slot);
                        break;
                    }
                }


                for (int position = 0; position < config.nativeFullGroups.size(); position++) {
                    int indexInGroup = 0;
                    for (String unitId : config.nativeFullGroups.get(position).ids) {
                        NativeFullSlot slot = new NativeFullSlot();
                        AdManager.getInstance(context).registerAdId(unitId);
                        slot.unitId = unitId;
                        slot.groupIndex = position;
                        slot.indexInGroup = indexInGroup++;


                        boolean exists = false;
                        for (NativeFullSlot oldSlot : oldList) {
                            if (oldSlot.unitId.equals(slot.unitId)) {
                                if (oldSlot.groupIndex == slot.groupIndex) {
                                    if (oldSlot.indexInGroup == slot.indexInGroup) {
                                        exists = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if (!exists) {
                            oldList.add(slot);
                        }
                    }
                }

                nativeFullSlots = oldList;

            }
            // Video
            {
                // Only the id list is replaced. The shared video slot keeps its ad object, unitId
                // and flags. The three group counts below are updated only when every block above
                // finished.
                videoSlot.unitIds = new ArrayList<>();
                for (int position = 0; position < config.videoGroups.size(); position++) {

                    for (String unitId : config.videoGroups.get(position).ids) {
                        videoSlot.unitIds.add(unitId);
                    }

                }
            }
            fullGroupCount = config.fullGroups.size();
            nativeFullGroupCount = config.nativeFullGroups.size();
            videoGroupCount = config.videoGroups.size();
        }
        catch (Exception e) {

        }
    }


    /**
     * Clears the fail-round counts of the seven per-kind states. The two forced states are not
     * touched.
     */
    public void resetFailTimes() {
        fullState.roundCount = 0;
        nativeState.roundCount = 0;
        videoState.roundCount = 0;
        bannerState.roundCount = 0;
        nativeBannerState.roundCount = 0;
        bannerNativeState.roundCount = 0;
        nativeFullState.roundCount = 0;
    }

    /**
     * Finds the first native slot whose ad is usable and displayable. The ad is handed to
     * AdmobAdActivity through its static fields, which must be set before the activity starts.
     */
    public void showNative() {
        for (int i = 0; i < nativeSlots.size(); i++) {
            NativeBannerSlot slot = nativeSlots.get(i);
            // hasNativeAdAt looks up the first slot with this group and index. If two slots share
            // the pair, the check applies to the earlier one.
            if (hasNativeAdAt(slot.groupIndex, slot.indexInGroup, false)) {
                // loaded is cleared before launching, so the same slot is not offered again by any
                // has or show method.
                slot.loaded = false;

                AdmobAdActivity.nativeAd = slot.nativeAd;
                AdmobAdActivity.placementId = slot.unitId;
                AdmobAdActivity.adPosition = slot.groupIndex;
                AdmobAdActivity.adFormat = slot.indexInGroup;
                Intent intent = new Intent(this.context, AdmobAdActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Drops a shown native full ad from its slot after the delay; the activity showing it keeps its
     * own reference.
     */
    void release(final NativeFullSlot slot, long delay) {
        // Runs on the main looper after delay milliseconds. Until then the slot still references
        // the ad.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                slot.nativeAd = null;
            }
        }, delay);
    }

    /**
     * Passing null is allowed. Every call site checks the listener before using it.
     */
    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setBannerEnabled(boolean enabled) {
        bannerEnabled = enabled;
    }

    /**
     * 检测Banner广告位中是否有广告
     */
    public boolean hasBannerAt(int position, int index) {
        // Returns true for the first slot matching both group and index that is ready and not
        // blocked. Blocking is checked per unit id through AdManager.
        if (bannerSlots == null) {
            return false;
        }
        for (int i = 0; i < bannerSlots.size(); i++) {
            BannerSlot slot = bannerSlots.get(i);
            if (slot.groupIndex == position && slot.indexInGroup == index) {
                if (isBannerUsable(slot)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测全屏广告位中是否有广告
     */
    public boolean hasFullAt(int position, int index) {
        // Matches the group and index and then defers to isFullUsable, which also requires the
        // InterstitialAd object to exist.
        if (fullScreenSlots == null) {
            return false;
        }
        for (int i = 0; i < fullScreenSlots.size(); i++) {
            FullScreenSlot slot = fullScreenSlots.get(i);
            if (slot.groupIndex == position && slot.indexInGroup == index) {
                if (isFullUsable(slot)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any banner slot is ready and its unit id is not blocked. Position is ignored.
     */
    public boolean hasBannerReady() {
        if (bannerSlots == null) {
            return false;
        }
        for (int i = 0; i < bannerSlots.size(); i++) {
            BannerSlot slot = bannerSlots.get(i);

            if (isBannerUsable(slot)) {
                return true;
            }

        }
        return false;
    }

    public boolean hasFullReady() {
        for (int i = 0; fullScreenSlots != null && i < fullScreenSlots.size(); i++) {
            FullScreenSlot slot = fullScreenSlots.get(i);

            if (isFullUsable(slot)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Same test as hasNativeBannerReady, applied to the native list instead of the native banner
     * list.
     */
    public boolean hasNativeReady() {
        if (nativeSlots == null) {
            return false;
        }
        for (int i = 0; i < nativeSlots.size(); i++) {
            NativeBannerSlot slot = nativeSlots.get(i);
            if (isNativeBannerUsable(slot)) {
                if (isNativeBannerDisplayable(slot, false, false)) {
                    return true;
                }

            }

        }
        return false;
    }

    /**
     * 检测原生广告位中是否有广告
     */
    public boolean hasNativeBannerAt(int position, int index) {
        // Requires a matching group and index, loaded and unblocked, and displayable with neither
        // forceShow nor videoPlayed.
        if (nativeBannerSlots == null) {
            return false;
        }
        for (int i = 0; i < nativeBannerSlots.size(); i++) {
            NativeBannerSlot slot = nativeBannerSlots.get(i);
            if (slot.groupIndex == position && slot.indexInGroup == index) {
                if (isNativeBannerUsable(slot)) {
                    if (isNativeBannerDisplayable(slot, false, false)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 检测大原生广告位中是否有广告
     */
    public boolean hasNativeFullAt(int position, int index) {
        // Only the ready flag and block list decide. The nativeAd reference itself is not
        // inspected.
        if (nativeFullSlots == null) {
            return false;
        }
        for (int i = 0; i < nativeFullSlots.size(); i++) {
            NativeFullSlot slot = nativeFullSlots.get(i);
            if (slot.groupIndex == position && slot.indexInGroup == index) {
                if (isNativeFullUsable(slot)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The block list is checked before ready, so a blocked unit is unusable even with a loaded
     * banner.
     */
    private boolean isBannerUsable(BannerSlot slot) {
        if(slot == null) {
            return false;
        }
        if(AdManager.getInstance(context).isBlocked(slot.unitId)) {
            return false;
        }
        if (slot.ready) {
            return true;
        }
        return false;
    }

    /**
     * Returns the container of the matching slot, rebuilt for a 50-high default layout unless it
     * was already built at height 50. New slots have height 0, so the first call always inflates.
     * If inflation fails it returns null, and a failed populate also clears loaded. loaded is not
     * cleared here, but isNativeBannerDisplayable rejects the slot while its container reports
     * isShowing().
     */
    public View getNativeBannerView(int position, int index) {
        if (nativeBannerSlots == null) {
            return null;
        }
        for (int i = 0; i < nativeBannerSlots.size(); i++) {
            NativeBannerSlot slot = nativeBannerSlots.get(i);
            if (slot.groupIndex == position && slot.indexInGroup == index) {
                if (isNativeBannerUsable(slot)) {
                    if (isNativeBannerDisplayable(slot, false, false)) {

                        // The height and style are recorded only after inflation succeeds, so a
                        // failed attempt is retried on the next call.
                        if(slot.height != 50) {
                            if (!inflateNativeView(slot, 50, AdStyle.StyleNull)) {
                                return null;
                            }
                            slot.height = 50;
                            slot.style = AdStyle.StyleNull;
                        }
                        // The previous current banner id is read before it is overwritten, so the
                        // "替换Banner" event logs the pair as previous=>current.
                        String currentPlacementTemp = slot.unitId;
                        String lastPlacementTemp = AdManager.getInstance(context).getCurrentBannerId();
                        AdManager.getInstance(context).setCurrentBannerId(currentPlacementTemp);
                        AdManager.getInstance(context).logEvent("ADSDK_广告位","获取Banner", currentPlacementTemp);
                        AdManager.getInstance(context).logEvent("ADSDK_广告位","替换Banner", lastPlacementTemp+"=>"+currentPlacementTemp);
                        return slot.container;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Shows the first usable interstitial in list order. placementId only decides whether the
     * loading screen opens and is stored in lastPlacement.
     */
    public void showFullAd(String placementId) {
        if(fullScreenSlots == null) {
            return;
        }
        for (int i = 0; fullScreenSlots != null && i < fullScreenSlots.size(); i++) {
            FullScreenSlot slot = fullScreenSlots.get(i);
            if(isFullUsable(slot)) {
                displayFullAd(slot, placementId);
                break;
            }
        }
    }

    /**
     * Same as getNativeBannerView, but it takes the first usable and displayable native banner in
     * the list, whatever its group or index.
     */
    public View getNativeBannerViewNext() {
        if (nativeBannerSlots == null) {
            return null;
        }
        for (int i = 0; i < nativeBannerSlots.size(); i++) {
            NativeBannerSlot slot = nativeBannerSlots.get(i);
            if (isNativeBannerUsable(slot)) {
                if (isNativeBannerDisplayable(slot, false, false)) {

                    if(slot.height != 50) {
                        if (!inflateNativeView(slot, 50, AdStyle.StyleNull)) {
                            return null;
                        }
                        slot.height = 50;
                        slot.style = AdStyle.StyleNull;
                    }
                    String currentPlacementTemp = slot.unitId;
                    String lastPlacementTemp = AdManager.getInstance(context).getCurrentBannerId();
                    AdManager.getInstance(context).setCurrentBannerId(currentPlacementTemp);
                    AdManager.getInstance(context).logEvent("ADSDK_广告位","获取Banner", currentPlacementTemp);
                    AdManager.getInstance(context).logEvent("ADSDK_广告位","替换Banner", lastPlacementTemp+"=>"+currentPlacementTemp);
                    return slot.container;
                }
            }
        }
        return null;
    }

    /**
     * forceShow lets an ad that is due for a refresh count even after its cache time has run out.
     * The checks for disabled, loaded and on-screen still apply.
     */
    public boolean hasNativeAdAt(int position, int index, boolean forceShow) {
        if (nativeSlots == null) {
            return false;
        }
        for (int i = 0; i < nativeSlots.size(); i++) {
            NativeBannerSlot slot = nativeSlots.get(i);
            if (slot.groupIndex == position && slot.indexInGroup == index) {
                if (isNativeBannerUsable(slot)) {
                    if (isNativeBannerDisplayable(slot, forceShow, false)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Lists every native slot with ready set to loaded and not needsRefresh. Block state and cache
     * age are not checked, and nativeSlots must be non-null.
     */
    public List<PlacementRef> listNativeAds() {
        List<PlacementRef> list = new ArrayList<>();
        for (int i = 0; i < nativeSlots.size(); i++) {
            NativeBannerSlot slot = nativeSlots.get(i);
            PlacementRef placementRef = new PlacementRef();
            placementRef.id = slot.unitId;
            placementRef.ready = slot.loaded && !slot.needsRefresh;
            list.add(placementRef);
        }
        return list;
    }

    /**
     * A null slot or a blocked unit id is never usable, even when its ad is loaded.
     */
    public boolean isNativeBannerUsable(NativeBannerSlot slot) {
        if (slot == null) {
            return false;
        }
        if(AdManager.getInstance(context).isBlocked(slot.unitId)) {
            return false;
        }
        if(slot.loaded) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前广告是否可以展示
     * */
    private boolean isNativeBannerDisplayable(NativeBannerSlot slot, boolean forceShow, boolean videoPlayed) {
        AdConfig config = AdManager.getInstance(context).getConfig();

        return !slot.disabled && slot.loaded && (
                videoPlayed
                        || slot.container == null
                        || !slot.container.isShowing()
        ) && (forceShow
                || (!slot.needsRefresh || (System.currentTimeMillis() - slot.loadedTime)
                < config.values.cacheTimeMs));
    }

    /**
     * True when any slot in the given group is usable. The index within the group does not matter.
     */
    public boolean hasFullReadyFor(int position) {
        if (fullScreenSlots == null) {
            return false;
        }
        for (int i = 0; i < fullScreenSlots.size(); i++) {
            FullScreenSlot slot = fullScreenSlots.get(i);
            if (slot.groupIndex == position) {
                if (isFullUsable(slot)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Launches the first usable native full slot in list order.
     */
    public void showNativeFull(String placementId) {
        if (nativeFullSlots == null) {
            return;
        }
        for (int i = 0; i < nativeFullSlots.size(); i++) {
            NativeFullSlot slot = nativeFullSlots.get(i);
            if (isNativeFullUsable(slot)) {
                displayNativeFull(slot, placementId);
                break;
            }
        }
    }

    /**
     * Like showNativeFull, limited to slots in the given group.
     */
    public void showNativeFullFor(int position, String placementId) {
        if (nativeFullSlots == null) {
            return;
        }
        for (int i = 0; i < nativeFullSlots.size(); i++) {
            NativeFullSlot slot = nativeFullSlots.get(i);
            if (slot.groupIndex == position && isNativeFullUsable(slot)) {
                displayNativeFull(slot, placementId);
                break;
            }
        }
    }

    /**
     * Also requires the InterstitialAd object to exist, since displayFullAd calls show() on it
     * directly.
     */
    public boolean isFullUsable(FullScreenSlot slot) {
        if(slot != null && slot.ad != null) {
            if(AdManager.getInstance(context).isBlocked(slot.unitId)) {
                return false;
            }
            if(slot.ready) {
                return true;
            }
        }
        return false;
    }

    public boolean isNativeFullUsable(NativeFullSlot slot) {
        if(slot == null) {
            return false;
        }
        if(AdManager.getInstance(context).isBlocked(slot.unitId)) {
            return false;
        }

        if(slot.ready) {
            return true;
        }
        return false;
    }

    /**
     * Like showNativeFull, limited to the slot at the given group and index. If that slot is not
     * usable, nothing is shown.
     */
    public void showNativeFullAt(int position, int index, String placementId) {
        if (nativeFullSlots == null) {
            return;
        }
        for (int i = 0; i < nativeFullSlots.size(); i++) {
            NativeFullSlot slot = nativeFullSlots.get(i);
            if (slot.groupIndex == position && slot.indexInGroup == index && isNativeFullUsable(slot)) {
                displayNativeFull(slot, placementId);
                break;
            }
        }
    }

    /**
     * Hands out the first ready, unblocked banner. ready is cleared so the next call moves on to
     * another slot. An AdLoadTask is posted to the main thread, and the AdView stays with
     * the slot for later loads.
     */
    public View getBannerView() {
        for (int i = 0; bannerSlots != null && i < bannerSlots.size(); i++) {
            BannerSlot slot = bannerSlots.get(i);
            if (slot.ready && !AdManager.getInstance(context).isBlocked(slot.unitId)) {
                if (slot.ready) {
                    // Lowering readyCount frees a place under bannerLimit. Example: with
                    // bannerLimit 2 and readyCount 2 requestBanner returns early; after this it
                    // reads 1 and a new load can start.
                    bannerState.readyCount--;
                }
                slot.ready = false;
                String currentPlacementTemp = slot.unitId;
                String lastPlacementTemp = AdManager.getInstance(context).getCurrentBannerId();
                AdManager.getInstance(context).setCurrentBannerId(currentPlacementTemp);
                AdManager.getInstance(context).logEvent("ADSDK_广告位","获取Banner", currentPlacementTemp);
                AdManager.getInstance(context).logEvent("ADSDK_广告位","替换Banner", lastPlacementTemp+"=>"+currentPlacementTemp);
                AdConfig config = AdManager.getInstance(context).getConfig();
                // The delay is in milliseconds, so a bannerRefreshIntervalSec of 30 posts the task
                // 30000 ms later. One task is posted per banner handed out.
                mainHandler.postDelayed(new AdLoadTask(this), config.values.bannerRefreshIntervalSec * 1000);
                return bannerSlots.get(i).adView;
            }
        }
        return null;
    }

    /**
     * Marks the slot and the shared state as loading before the request. That makes the scan skip
     * this slot and starts the timeout clock. Test device ids from AdManager are added to every
     * request.
     */
    private void loadBannerNativeAd(BannerSlot slot, long time) {
        if (slot == null) {
            return;
        }
        long now = System.currentTimeMillis();
        slot.loading = true;
        slot.loadStartTime = now;

        bannerNativeState.loading = true;
        bannerNativeState.lastRequestTime = now;

        // The AdView is built once per slot with the size from positions. Later loads
        // reuse it, so its unit id, size and listener stay fixed.
        if (slot.adView == null) {
            slot.adView = new AdView(context);
            slot.adView.setAdUnitId(slot.unitId);
            // AdSize(width, height) is in density-independent pixels. A slot beyond the positions
            // list keeps a size of 0 by 0 here.
            slot.adView.setAdSize(new AdSize(slot.width, slot.height));
            slot.adView.setAdListener(new BannerAdListener(this, slot, true));
        }
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        for (String id : AdManager.getTestDevices(AdConstants.TEST_DEVICES)) {
            requestBuilder.addTestDevice(id);
        }
        slot.adView.loadAd(requestBuilder.build());
        AdManager.getInstance(context).logEvent("ADSDK_广告位_请求", "ADMOB_NATIVE", slot.unitId);
        if (listener != null) {
            listener.onAdRequest(AdEventType.ADMOB_BANNER_NATIVE, slot.unitId);
        }
    }

    /**
     * Like getBannerView, limited to one group and index.
     */
    public View getBannerViewAt(int position, int index) {
        for (int i = 0; bannerSlots != null && i < bannerSlots.size(); i++) {
            BannerSlot slot = bannerSlots.get(i);
            if (slot.groupIndex == position && slot.indexInGroup == index
                    && slot.ready && !AdManager.getInstance(context).isBlocked(slot.unitId)) {
                if (slot.ready) {
                    bannerState.readyCount--;
                }
                slot.ready = false;
                String currentPlacementTemp = slot.unitId;
                String lastPlacementTemp = AdManager.getInstance(context).getCurrentBannerId();
                AdManager.getInstance(context).setCurrentBannerId(currentPlacementTemp);
                AdManager.getInstance(context).logEvent("ADSDK_广告位","获取Banner", currentPlacementTemp);
                AdManager.getInstance(context).logEvent("ADSDK_广告位","替换Banner", lastPlacementTemp+"=>"+currentPlacementTemp);
                AdConfig config = AdManager.getInstance(context).getConfig();
                // Same refresh scheduling and readyCount handling as getBannerView, so both paths
                // share the bannerLimit accounting.
                mainHandler.postDelayed(new AdLoadTask(this), config.values.bannerRefreshIntervalSec * 1000);
                return slot.adView;
            }
        }
        return null;
    }

    /**
     * Starts a forced load for one native unit id, outside the round-robin. It is skipped while a
     * forced or regular native load is in flight. Only the first slot with an equal id that is
     * idle and not displayable is loaded. unitId must be non-null because equals is called on it.
     */
    public void loadNativeById(String unitId) {
        if (forcedNativeState.loading) {
            return;
        }
        if (nativeState.loading) {
            return;
        }
        for (int i = 0; i < nativeSlots.size(); i++) {
            NativeBannerSlot slot = nativeSlots.get(i);
            if (!slot.loading) {
                if (!TextUtils.isEmpty(slot.unitId)) {
                    if (!isNativeBannerDisplayable(slot, false, false)) {
                        if (unitId.equals(slot.unitId)) {
                            loadNativeAd(slot, true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports the ready flag of each interstitial slot. Blocked units and missing ad objects are
     * not filtered out.
     */
    public List<PlacementRef> listFullAds() {
        List<PlacementRef> list = new ArrayList<>();
        for (int i = 0; fullScreenSlots != null && i < fullScreenSlots.size(); i++) {
            FullScreenSlot slot = fullScreenSlots.get(i);
            PlacementRef placementRef = new PlacementRef();
            placementRef.id = slot.unitId;
            placementRef.ready = slot.ready;
            list.add(placementRef);
        }
        return list;
    }

    /**
     * Shows the first usable interstitial in the given group, whatever its index.
     */
    public void showFullAdFor(int position, String placementId) {
        if(fullScreenSlots == null) {
            return;
        }
        for (int i = 0; fullScreenSlots != null && i < fullScreenSlots.size(); i++) {
            FullScreenSlot slot = fullScreenSlots.get(i);
            if(slot.groupIndex == position && isFullUsable(slot)) {
                displayFullAd(slot, placementId);
                break;
            }
        }
    }

    /**
     * Shows only the slot at the exact group and index. If it is unusable, nothing happens.
     */
    public void showFullAdAt(int position, int index, String placementId) {
        if(fullScreenSlots == null) {
            return;
        }
        for (int i = 0; fullScreenSlots != null && i < fullScreenSlots.size(); i++) {
            FullScreenSlot slot = fullScreenSlots.get(i);
            if(slot.groupIndex == position && slot.indexInGroup == index && isFullUsable(slot)) {
                displayFullAd(slot, placementId);
                break;
            }
        }
    }

    /**
     * Opens LoadingActivity first only when mode is 1, the placement is listed and no loading
     * screen is showing. If show() throws, the listener hears onShowFailed with the slot's group
     * index.
     */
    private void displayFullAd(FullScreenSlot slot, String placementId) {
        AdConfig config = AdManager.getInstance(context).getConfig();
        // 配置要求时，先打开加载页再展示全屏广告
        boolean needLoading = false;
        if (config.loadingScreen.mode == 1 && config.loadingScreen.placements.contains(placementId)) {
            needLoading = !LoadingActivity.isShowing(context);
        }
        try {
            if (needLoading) {
                startLoadingActivity();
            }
            lastPlacement = placementId;
            slot.ad.show();
        }
        catch (Exception e) {
            if (listener != null) {
                listener.onShowFailed(AdEventType.ADMOB_FULL, slot.groupIndex);
            }
        }
    }

    /**
     * Passes the ad and its ids through AdmobAdActivity's static fields and then starts that
     * activity. Any exception is caught and dropped without notifying the listener.
     */
    public void displayNativeFull(NativeFullSlot slot, String placementId) {
        try {
            AdConfig config = AdManager.getInstance(context).getConfig();
            boolean needLoading = false;
            if (config.loadingScreen.mode == 1 && config.loadingScreen.placements.contains(placementId)) {
                needLoading = !LoadingActivity.isShowing(context);
            }
            if (needLoading) {
                startLoadingActivity();
            }
            // selectedId keeps the requesting placement on the slot.
            slot.selectedId = placementId;
            AdmobAdActivity.nativeAd = slot.nativeAd;
            AdmobAdActivity.placementId = slot.unitId;
            AdmobAdActivity.adPosition = slot.groupIndex;
            AdmobAdActivity.adFormat = slot.indexInGroup;
            Intent intent = new Intent(context, AdmobAdActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception e) {
        }
    }

    /**
     * The shared slot takes the new unit id on each request. The RewardedVideoAd is fetched once
     * and gets its listener once, then it is reused for every id, with loadAd receiving the unit
     * id per call.
     */
    private void loadVideoAd(String unitId, long time) {
        if (videoSlot == null) {
            return;
        }
        long now = System.currentTimeMillis();
        videoSlot.loading = true;
        videoSlot.loadStartTime = now;

        videoState.loading = true;
        videoState.lastRequestTime = now;

        videoSlot.unitId = unitId;
        if (videoSlot.ad == null) {
            videoSlot.ad = MobileAds.getRewardedVideoAdInstance(context);
            videoSlot.ad.setRewardedVideoAdListener(new VideoAdListener(this));
        }
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        for (String id : AdManager.getTestDevices(AdConstants.TEST_DEVICES)) {
            requestBuilder.addTestDevice(id);
        }
        AdManager.getInstance(context).logEvent("ADSDK_广告位_请求", "ADMOB_VIDEO", videoSlot.unitId);
        videoSlot.ad.loadAd(videoSlot.unitId, requestBuilder.build());
        if (listener != null) {
            listener.onAdRequest(AdEventType.ADMOB_VIDEO, videoSlot.unitId);
        }
    }

    /**
     * Plain banners always use AdSize.FULL_WIDTH by 50 dp, whatever the slot's width and height.
     * The listener is built with false here and true in loadBannerNativeAd.
     */
    public void loadBannerAd(BannerSlot slot, long time) {
        if (slot == null) {
            return;
        }
        long now = System.currentTimeMillis();
        slot.loading = true;
        slot.loadStartTime = now;

        bannerState.loading = true;
        bannerState.lastRequestTime = now;

        if (slot.adView == null) {
            slot.adView = new AdView(context);
            slot.adView.setAdUnitId(slot.unitId);
            slot.adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 50));
            slot.adView.setAdListener(new BannerAdListener(this, slot, false));
        }
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        for (String id : AdManager.getTestDevices(AdConstants.TEST_DEVICES)) {
            requestBuilder.addTestDevice(id);
        }
        slot.adView.loadAd(requestBuilder.build());
        AdManager.getInstance(context).logEvent("ADSDK_广告位_请求", "ADMOB_BANNER", slot.unitId);
        if (listener != null) {
            listener.onAdRequest(AdEventType.ADMOB_BANNER, slot.unitId);
        }
    }

    /**
     * A new AdLoader is built on each call, unlike banners whose AdView persists. Videos start
     * muted, images are requested in landscape, and AdChoices placement comes from AdManager.
     * Separate listener objects handle the loaded ad and the load events.
     */
    public void loadNativeBannerAd(NativeBannerSlot slot, long time) {
        if (slot == null) {
            return;
        }

        long now = System.currentTimeMillis();
        slot.loading = true;
        slot.loadStartTime = now;

        nativeBannerState.loading = true;
        nativeBannerState.lastRequestTime = now;

        AdLoader.Builder builder = new AdLoader.Builder(context, slot.unitId);
        builder.forUnifiedNativeAd(new NativeBannerLoadListener(this, slot));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE)
                .setAdChoicesPlacement(AdManager.adChoicesPlacement)
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        {
            AdLoader adLoader = builder.withAdListener(
                    new NativeBannerAdListener(this, slot)).build();

            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            for (String id : AdManager.getTestDevices(AdConstants.TEST_DEVICES)) {
                requestBuilder.addTestDevice(id);
            }
            AdRequest request = requestBuilder.build();
            adLoader.loadAd(request);
            AdManager.getInstance(context).logEvent("ADSDK_广告位_请求", "ADMOB_BANNER", slot.unitId);
            if (listener != null) {
                listener.onAdRequest(AdEventType.ADMOB_NATIVE_BANNER, slot.unitId);
            }
        }
    }

    /**
     * Forced interstitial load for one unit id, skipped while a forced or regular full load is in
     * flight. The first matching slot that is not ready, not loading and has that id is loaded.
     */
    public void loadFullById(String unitId) {
        if (forcedFullState.loading) {
            return;
        }
        if (fullState.loading) {
            return;
        }
        for (int i = 0; i < fullScreenSlots.size(); i++) {
            FullScreenSlot slot = fullScreenSlots.get(i);
            if (!slot.ready) {
                if (!slot.loading) {
                    if (!TextUtils.isEmpty(slot.unitId)) {
                        if (unitId.equals(slot.unitId)) {
                            loadFullAd(slot, true);
                            break;
                        }


                    }
                }
            }
        }
    }

    /**
     * Sets the slot and the full state to loading. It also stamps firstRequestTime the first time
     * any interstitial is requested, since -1 means never.
     */
    private void loadFullAd(FullScreenSlot slot, boolean forced) {
        if (slot == null) {
            return;
        }

        long time = System.currentTimeMillis();
        slot.loading = true;
        slot.loadStartTime = time;

        if (firstRequestTime == -1) {
            firstRequestTime = time;
        }

        fullState.loading = true;
        fullState.lastRequestTime = time;

        // A forced load also sets forcedFullState.loading, which blocks further loadFullById calls
        // until cleared elsewhere.
        if(forced) {
            AdManager.getInstance(context).log("Admob全屏溢出请求");
            forcedFullState.loading = true;
        }


        // The InterstitialAd and its listener are created only once per slot. A later load with a
        // different forced value still uses the listener built with the first one.
        if (slot.ad == null) {
            slot.ad = new InterstitialAd(context);
            slot.ad.setAdUnitId(slot.unitId);
            slot.ad.setAdListener(new FullScreenAdListener(this, slot,
                    forced
            ));
        }
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        for (String id : AdManager.getTestDevices(AdConstants.TEST_DEVICES)) {
            requestBuilder.addTestDevice(id);
        }
        AdRequest request = requestBuilder.build();
        slot.ad.loadAd(request);
        AdManager.getInstance(context).logEvent("ADSDK_广告位_请求", "ADMOB_FULL", slot.unitId);
        if (listener != null) {
            listener.onAdRequest(AdEventType.ADMOB_FULL, slot.unitId);
        }
    }

    /**
     * Native full loads set muted video and the AdChoices placement but request no image
     * orientation, unlike the native and native banner loads.
     */
    private void loadNativeFullAd(NativeFullSlot slot, long time) {
        if (slot == null) {
            return;
        }
        long now = System.currentTimeMillis();
        slot.loading = true;
        slot.loadStartTime = now;

        nativeFullState.loading = true;
        nativeFullState.lastRequestTime = now;

        AdLoader.Builder builder = new AdLoader.Builder(context, slot.unitId);
        builder.forUnifiedNativeAd(new AdMobNativeFullLoadedListener(this, slot));
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .setAdChoicesPlacement(AdManager.adChoicesPlacement)
                .build();
        builder.withNativeAdOptions(adOptions);

        {
            AdLoader adLoader = builder.withAdListener(new AdMobNativeFullListener(this, slot)).build();

            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            for (String id : AdManager.getTestDevices(AdConstants.TEST_DEVICES)) {
                requestBuilder.addTestDevice(id);
            }
            AdRequest request = requestBuilder.build();
            adLoader.loadAd(request);
            AdManager.getInstance(context).logEvent("ADSDK_广告位_请求", "ADMOB_FULL", slot.unitId);
            if (listener != null) {
                listener.onAdRequest(AdEventType.ADMOB_NATIVE_FULL, slot.unitId);
            }
        }
    }

    /**
     * Clears needsRefresh and marks the slot and the native state as loading at the start of the
     * request. A forced request also sets forcedNativeState.loading.
     */
    private void loadNativeAd(NativeBannerSlot slot, boolean forced) {
        if (slot == null) {
            return;
        }

        long time = System.currentTimeMillis();
        slot.loading = true;
        slot.needsRefresh = false;
        slot.loadStartTime = time;
        nativeState.loading = true;
        nativeState.lastRequestTime = time;

        if(forced) {
            forcedNativeState.loading = true;
            AdManager.getInstance(context).log("Admob原生溢出请求");
        }
        // The ad held before this request is captured and passed to AdMobNativeListener.
        UnifiedNativeAd nativeAd = slot.nativeAd;

        AdLoader.Builder builder = new AdLoader.Builder(context, slot.unitId);
        builder.forUnifiedNativeAd(new AdMobNativeLoadedListener(this, slot, forced));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE)
                .setAdChoicesPlacement(AdManager.adChoicesPlacement)
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        {
            AdLoader adLoader = builder.withAdListener(
                    new AdMobNativeListener(this, slot, nativeAd, forced)).build();

            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            for (String id : AdManager.getTestDevices(AdConstants.TEST_DEVICES)) {
                requestBuilder.addTestDevice(id);
            }
            AdRequest request = requestBuilder.build();
            adLoader.loadAd(request);
            AdManager.getInstance(context).logEvent("ADSDK_广告位_请求", "ADMOB_NATIVE", slot.unitId);
            if (listener != null) {
                listener.onAdRequest(AdEventType.ADMOB_NATIVE, slot.unitId);
            }
        }
    }

    /**
     * Picks a layout, inflates it and fills it from the slot's ad. The filled view is stored on
     * the slot only when everything succeeds. Returns false when there is no ad or population
     * throws.
     */
    private boolean inflateNativeView(NativeBannerSlot slot,
                                      int adHeightNumber, AdStyle style) {
        if (slot.nativeAd == null) {
            return false;
        }
        int res = R.layout.adsplugin_native_match_parent_ad_layout_admob;
        // With StyleNull the height chooses the layout: 50, 80, 150, 180, 250 and 300 have their
        // own layouts, while WRAP_CONTENT and any other value use the match-parent layout. Other
        // styles choose by style, and an unlisted style keeps the match-parent layout.
        if(style == AdStyle.StyleNull) {
            switch (adHeightNumber) {
                case 50:
                    res = R.layout.adsplugin_native_50_ad_layout_admob;
                    break;
                case 80:
                    res = R.layout.adsplugin_native_80_ad_layout_admob;
                    break;
                case 150:
                    res = R.layout.adsplugin_native_150_ad_layout_admob;
                    break;
                case 180:
                    res = R.layout.adsplugin_native_180_ad_layout_admob;
                    break;
                case 250:
                    res = R.layout.adsplugin_native_250_ad_layout_admob;
                    break;
                case 300:
                    res = R.layout.adsplugin_native_300_ad_layout_admob;
                    break;
                case ViewGroup.LayoutParams.WRAP_CONTENT:
                    res = R.layout.adsplugin_native_match_parent_ad_layout_admob;
                    break;
                default:
                    res = R.layout.adsplugin_native_match_parent_ad_layout_admob;
                    break;

            }
        }else{
            switch (style) {
                case StyleForTranslate:
                    res = R.layout.adsplugin_native_80_ad_layout_admob_for_translate;
                    break;
                case Style1:
                    res = R.layout.adsplugin_native_for_game_1_admob_layout;
                    break;
                case Style2:
                    res = R.layout.adsplugin_native_for_game_2_admob_layout;
                    break;
                case Style3:
                    res = R.layout.adsplugin_native_for_game_3_admob_layout;
                    break;
                case Style4:
                    res = R.layout.adsplugin_native_for_game_4_admob_layout;
                    break;
                default:
                    break;
            }
        }

        // The cast needs every chosen layout to have a UnifiedNativeAdView root. It sits outside
        // the try, so a mismatch throws to the caller. Inflating with a null parent means the
        // root's XML layout parameters are not applied.
        UnifiedNativeAdView adView =
                (UnifiedNativeAdView) LayoutInflater.from(context).inflate(res, null);

        try {
            populateNativeView(slot, adView, slot.groupIndex, adHeightNumber, style);
        }
        catch (Exception e) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            if (stackTrace != null) {
                for (StackTraceElement ste : stackTrace) {
                    AdManager.getInstance(context).log(ste.toString());
                }
            }
            // A population failure clears loaded, so the slot stops counting as usable until it is
            // loaded again. The stack trace goes line by line to AdManager's log.
            slot.loaded = false;
            return false;
        }

        slot.view = adView;
        return true;
    }

    /**
     * Binds the ad's assets into the inflated view, applies colors for the group, and places the
     * view in the slot's container. Any exception thrown here is turned into a false result by
     * inflateNativeView.
     */
    private void populateNativeView(NativeBannerSlot slot, UnifiedNativeAdView adView,
                                    int position,
                                    int adHeightNumber, AdStyle style) throws Exception {

        AdConfig config = AdManager.getInstance(context).getConfig();

        TextView headlineView = (TextView) adView.findViewById(R.id.ads_plugin_native_ad_title);
        TextView bodyView = (TextView) adView.findViewById(R.id.ads_plugin_native_ad_body);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ads_plugin_native_ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ads_plugin_native_main_image);
        TextView callToActionView = (TextView) adView.findViewById(R.id.ads_plugin_native_ad_call_to_action);
        ImageView iconView = (ImageView) adView.findViewById(R.id.ads_plugin_native_ad_icon);
        View unitView = adView.findViewById(R.id.ads_plugin_native_ad_unit);

        VideoController videoController = slot.nativeAd.getVideoController();
        // 按配置的比例注册可点击的素材视图
        Random random = new Random();
        // nextInt(100) gives 0 to 99, so mediaViewPercent works as a percentage. Example: 30
        // registers the asset views on about 30 of every 100 inflations, 0 never does, and 100
        // always does. When they are not registered, the text and images are still filled in
        // below.
        if (random.nextInt(100) < config.values.mediaViewPercent) {
            adView.setCallToActionView(callToActionView);
            if (mediaView != null) {
                adView.setMediaView(mediaView);
            }
            else if (mainImageView != null) {
                adView.setImageView(mainImageView);
            }
            adView.setHeadlineView(headlineView);
            adView.setBodyView(bodyView);
            if (iconView != null) {
                adView.setIconView(iconView);
            }
        }
        // 如果没有视频，设置主图
        if (!videoController.hasVideoContent() && mainImageView != null) {
            if (mediaView != null) {
                adView.setMediaView(mediaView);
            }
            List<NativeAd.Image> images = slot.nativeAd.getImages();
            if (images.size() > 0) {
                Drawable drawable = images.get(0).getDrawable();
                mainImageView.setImageDrawable(drawable);
            }
            else {
                throw new Exception("Native Ad No Images");
            }
        }
        // 如果有视频并且MediaView不为空，则设置视频
        else if (videoController.hasVideoContent() && mediaView != null) {
            adView.setMediaView(mediaView);
            if (mainImageView != null) {
                List<NativeAd.Image> images = slot.nativeAd.getImages();
                if (images.size() > 0) {
                    Drawable drawable = images.get(0).getDrawable();
                    mainImageView.setImageDrawable(drawable);
                }
            }

        }


        if (headlineView != null) {
                headlineView.setText(slot.nativeAd.getHeadline());

        }
        if (bodyView != null) {
                bodyView.setText(slot.nativeAd.getBody());
            if(bodyView instanceof  MarqueeTextView){
                ((MarqueeTextView)bodyView).startMarquee();
            }
        }
        // 设置行动按钮
        if (callToActionView != null) {
                callToActionView.setText(slot.nativeAd.getCallToAction());
        }
        if (iconView != null && slot.nativeAd.getIcon() != null) {
            Drawable drawable = slot.nativeAd.getIcon().getDrawable();
            iconView.setImageDrawable(drawable);
        }

        // Colors are indexed by group index. A group beyond the array's length keeps the layout's
        // own background.
        int[] backgroundColors = AdManager.nativeBackgroundColors;
        if (backgroundColors != null && position < backgroundColors.length) {
            int color = backgroundColors[position];
            unitView.setBackgroundColor(color);
        }

        boolean hasTextColor = false;
        // Black is only the starting value. Text color is applied only when a color exists for
        // this group.
        int textColor = Color.parseColor("#000000");
        int[] textColors = AdManager.nativeTextColors;
        if (textColors != null && position < textColors.length) {
            hasTextColor = true;
            textColor = textColors[position];
        }
        if (hasTextColor) {
            if (headlineView != null) {
                headlineView.setTextColor(textColor);
            }
            if (bodyView != null) {
                bodyView.setTextColor(textColor);
            }
        }

        // The ad is attached after all asset views have been registered and filled.
        adView.setNativeAd(slot.nativeAd);

        // The container is created once per slot and reused. Removing its children first keeps
        // only the newly built view inside it.
        if (slot.container == null) {
            slot.container = new NativeAdContainer(context);
        }
        slot.container.removeAllViews();

        // Width fills the parent and the view is centered. For styled layouts the height is set to
        // adHeightNumber in pixels. For StyleNull, WRAP_CONTENT becomes MATCH_PARENT and other
        // heights such as 50 keep WRAP_CONTENT.
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        //新风格
        if(style != AdStyle.StyleNull){
            adParams.height = adHeightNumber;
        }else{
            // 高度为自适应时，容器铺满父布局
            if (adHeightNumber == ViewGroup.LayoutParams.WRAP_CONTENT) {
                adParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        // 判断广告视图是否可见
        Log.d("AdAppHelper", "adView is visible " + adView.getVisibility());
        // A layout whose root is not VISIBLE is rejected here, which makes inflateNativeView clear
        // loaded for the slot.
        if(adView.getVisibility() != View.VISIBLE){

            throw new Exception("AdView is GONE");
        }

        slot.container.addView(adView, adParams);

        // Only the style is stored here. The callers store the height after a successful
        // inflation.
        slot.style = style;
    }

    /**
     * 按广告类型代码判断已加载数量是否已达上限
     */
    public boolean isAdTypeCapped(AdEventType adType) {
        AdConfig config = AdManager.getInstance(context).getConfig();
        switch (adType.getCode()) {
            case 1:
                return bannerState.readyCount >= config.values.bannerLimit;
            case 2:
                return bannerNativeState.readyCount >= config.values.bannerNativeLimit;
            case 4:
                return fullState.readyCount >= config.values.fullLimit;
            case 15:
                return nativeState.readyCount >= config.values.bannerNativeLimit;
            case 16:
                return videoState.readyCount >= config.values.videoLimit;
            case 18:
                return nativeFullState.readyCount >= config.values.fullLimit;
            case 19:
                return nativeBannerState.readyCount >= config.values.bannerLimit;
            default:
                return false;
        }
    }

    /**
     * Turns an AdRequest error code into its constant name for logs. Unknown codes are also
     * reported as ERROR_CODE_INTERNAL_ERROR.
     */
    String errorCodeName(int code) {
        switch (code) {
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "ERROR_CODE_INVALID_REQUEST";
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return "ERROR_CODE_NETWORK_ERROR";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "ERROR_CODE_NO_FILL";
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return "ERROR_CODE_INTERNAL_ERROR";
            default:
                return "ERROR_CODE_INTERNAL_ERROR";
        }
    }

    /**
     * True when any native full slot in the given group is ready and not blocked, whatever its
     * index.
     */
    public boolean hasNativeFullReadyFor(int position) {
        if (nativeFullSlots == null) {
            return false;
        }
        for (int i = 0; i < nativeFullSlots.size(); i++) {
            NativeFullSlot slot = nativeFullSlots.get(i);
            if (slot.groupIndex == position) {
                if (isNativeFullUsable(slot)) {
                    return true;
                }
            }
        }
        return false;
    }
}
