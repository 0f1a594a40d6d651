package com.welvelio.adsplugin.facebook;

import com.welvelio.adsplugin.facebook.model.AdRecord;
import com.welvelio.adsplugin.facebook.model.PlacementRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one placement per ad kind and starts loading it through the matching manager.
 */
public class AdScheduler {
    private FacebookAdManager facebookAdManager;
    private AdMobManager adMobManager;

    public AdScheduler(FacebookAdManager facebookAdManager, AdMobManager adMobManager) {
        this.facebookAdManager = facebookAdManager;
        this.adMobManager = adMobManager;
    }

    /**
     * Returns early when blocked, when displayMode is not 1, or when there are no ad records.
     * Otherwise each kind loads only if its check returns true.
     */
    public void loadAll() {
        if (AdManager.getInstance(AdManager.getContext()).isAdsDisabled()) {
            return;
        }

        if (AdManager.getInstance(AdManager.getContext()).getConfig().values.displayMode != 1) {
            return;
        }

        ArrayList<AdRecord> list = AdManager.getInstance(AdManager.getContext()).getAdRecords();
        if (list == null || list.size() == 0) {
            return;
        }

        // Loads run in a fixed order: AdMob full, FB full, AdMob native, FB native.
        if (adMobManager.isAdTypeCapped(AdEventType.ADMOB_FULL)) {
            String fullId = pickBestId(adMobManager.listFullAds());
            if (fullId != null) {
                adMobManager.loadFullById(fullId);
            }
        }

        if (facebookAdManager.isLoadLimitReached(AdEventType.FB_FULL)) {
            String fullId = pickBestId(facebookAdManager.getFullAdRecords());
            if (fullId != null) {
                facebookAdManager.requestFullOverflow(fullId);
            }
        }

        if (adMobManager.isAdTypeCapped(AdEventType.ADMOB_NATIVE)) {
            String nativeId = pickBestId(adMobManager.listNativeAds());
            if (nativeId != null) {
                adMobManager.loadNativeById(nativeId);
            }
        }

        if (facebookAdManager.isLoadLimitReached(AdEventType.FB_NATIVE)) {
            String nativeId = pickBestId(facebookAdManager.getNativeAdRecords());
            if (nativeId != null) {
                facebookAdManager.requestNativeOverflow(nativeId);
            }
        }
    }

    // The lowest sort order among ready placements bounds the pick among the others.
    private String pickBestId(List<PlacementRef> list) {
        ArrayList<PlacementRef> notReady = new ArrayList<>();
        // 100000 is the starting bound. Only ready placements that have a record can lower it.
        int minOrder = 100000;
        for (PlacementRef ref : list) {
            if (!ref.ready) {
                notReady.add(ref);
                continue;
            }

            AdRecord record = AdManager.getInstance(AdManager.getContext()).getRecord(ref.id);
            if (record != null) {
                if (record.sortOrder < minOrder) {
                    minOrder = record.sortOrder;
                }
            }
        }

        String result = null;
        for (PlacementRef ref : notReady) {
            AdRecord record = AdManager.getInstance(AdManager.getContext()).getRecord(ref.id);
            if (record != null) {
                // The <= lets a later entry with an equal order win. Example: ready
                // orders 5 and 3 give a bound of 3, and not-ready orders 4, 2, 2 pick the last 2.
                // Returns null when no not-ready record is at or under the bound.
                if (record.sortOrder <= minOrder) {
                    result = ref.id;
                    minOrder = record.sortOrder;
                }
            }
        }

        return result;
    }
}
