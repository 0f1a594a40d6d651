package com.welvelio.youtubemusic.util.ad;

import com.welvelio.adsplugin.facebook.AdManager;

/**
 * The app's full-screen ads.
 */
public class AdFullControl {

    public interface onShowFullListener {
        /**
         * success is true when an ad was shown.
         */
        void showFullSucceed(boolean success);
    }

    /**
     * The ad shown when the player screen is left.
     */
    public static class PlayActivityExitFullAd {
        /**
         * Shows a loaded interstitial if there is one, then calls back either way.
         */
        public static void showFullAd(onShowFullListener listener) {
            boolean shown = AdManager.getInstance(AdManager.getContext()).showFullAd("PlayActivityExit");
            listener.showFullSucceed(shown);
        }
    }
}
