package com.welvelio.adsplugin.ads.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.welvelio.adsplugin.R;

/**
 * Shows an AdMob native ad full screen. The manager sets the ad and its slot before starting it.
 */
public class AdmobAdActivity extends Activity {
    public static UnifiedNativeAd nativeAd;
    public static String placementId;
    public static int adPosition;
    public static int adFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nativeAd == null) {
            finish();
            return;
        }
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                .inflate(R.layout.adsplugin_native_match_parent_ad_layout_admob, null);
        TextView title = (TextView) adView.findViewById(R.id.ads_plugin_native_ad_title);
        TextView body = (TextView) adView.findViewById(R.id.ads_plugin_native_ad_body);
        TextView callToAction = (TextView) adView.findViewById(R.id.ads_plugin_native_ad_call_to_action);
        ImageView image = (ImageView) adView.findViewById(R.id.ads_plugin_native_main_image);
        title.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        image.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        adView.setHeadlineView(title);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ads_plugin_native_ad_media));
        adView.setNativeAd(nativeAd);
        setContentView(adView);
    }
}
