package com.welvelio.adsplugin.facebook;

import com.welvelio.adsplugin.facebook.model.AdRecord;
import com.welvelio.adsplugin.facebook.model.PlacementRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one placement per ad kind and starts loading it through the matching manager.
 */
public class AdScheduler {
    private FacebookAdManager manager;
    private AdMobManager settings;

    public AdScheduler(FacebookAdManager manager, AdMobManager settings) {
        this.manager = manager;
        this.settings = settings;
    }

    /**
     * Returns early when blocked, when displayMode is not 1, or when there are no ad records.
     * Otherwise each kind loads only if its check returns true.
     */
    public void loadAll() {
        if (AdManager.getInstance(AdManager.getContext()).isBlocked()) {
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
        if (settings.isAdTypeCapped(AdEventType.ADMOB_FULL)) {
            String fullId = pickBestId(settings.listFullAds());
            if (fullId != null) {
                settings.loadFullById(fullId);
            }
        }

        if (manager.checkRewardCondition(AdEventType.FB_FULL)) {
            String fullId = pickBestId(manager.getFullAdList());
            if (fullId != null) {
                manager.preloadFull(fullId);
            }
        }

        if (settings.isAdTypeCapped(AdEventType.ADMOB_NATIVE)) {
            String fullId = pickBestId(settings.listNativeAds());
            if (fullId != null) {
                settings.loadNativeById(fullId);
            }
        }

        if (manager.checkRewardCondition(AdEventType.FB_NATIVE)) {
            String fullId = pickBestId(manager.getNativeListItems());
            if (fullId != null) {
                manager.preloadNative(fullId);
            }
        }
    }

    // The lowest sort order among ranked placements bounds the pick among the unranked ones.
    private String pickBestId(List<PlacementRef> list) {
        ArrayList<PlacementRef> unranked = new ArrayList<>();
        // 100000 is the starting bound. Only ranked placements that have a record can lower it.
        int minOrder = 100000;
        for (PlacementRef ref : list) {
            if (!ref.ranked) {
                unranked.add(ref);
                continue;
            }

            AdRecord record = AdManager.getInstance(AdManager.getContext()).getRecord(ref.placementId);
            if (record != null) {
                if (record.sortOrder < minOrder) {
                    minOrder = record.sortOrder;
                }
            }
        }

        String result = null;
        for (PlacementRef ref : unranked) {
            AdRecord record = AdManager.getInstance(AdManager.getContext()).getRecord(ref.placementId);
            if (record != null) {
                // The <= lets a later unranked entry with an equal order win. Example: ranked
                // orders 5 and 3 give a bound of 3, and unranked orders 4, 2, 2 pick the last 2.
                // Returns null when no unranked record is at or under the bound.
                if (record.sortOrder <= minOrder) {
                    result = ref.placementId;
                    minOrder = record.sortOrder;
                }
            }
        }

        return result;
    }
}
