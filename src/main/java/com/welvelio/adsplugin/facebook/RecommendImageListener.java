package com.welvelio.adsplugin.facebook;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Tracks the image load of one recommend entry. Loaded is set only on success, so a failed or
 * cancelled load is requested again by the next refreshRecommendAds.
 */
class RecommendImageListener implements ImageLoadingListener {
    final HomeRecommendManager manager;
    final AdConfig.RecommendAdConfig adConfig;

    RecommendImageListener(HomeRecommendManager manager, AdConfig.RecommendAdConfig adConfig) {
        this.manager = manager;
        this.adConfig = adConfig;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        adConfig.loading = false;
        manager.markLoaded(adConfig);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        adConfig.loading = false;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        adConfig.loading = false;
    }
}
