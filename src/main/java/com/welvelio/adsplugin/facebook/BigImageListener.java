/*
 * Image-loader callback for one recommendation slot's big image. On a successful load it logs the
 * URL and sets bigImageLoaded on that slot config, which HomeRecommendManager.loadRecommendAds
 * checks to skip reloading. Start, failure and cancellation are ignored, so a failed image leaves
 * the flag false and the next loadRecommendAds call requests it again.
 */
package com.welvelio.adsplugin.facebook;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BigImageListener implements ImageLoadingListener {
    final HomeRecommendManager manager;
    final AdConfig.RecommendSlotConfig recommendConfig;

    BigImageListener(HomeRecommendManager manager, AdConfig.RecommendSlotConfig recommendConfig) {
        this.manager = manager;
        this.recommendConfig = recommendConfig;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        AdManager.getInstance(manager.context).log("首页推荐广告，大图加载成功，" + recommendConfig.bigImageUrl);
        this.recommendConfig.bigImageLoaded = true;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
