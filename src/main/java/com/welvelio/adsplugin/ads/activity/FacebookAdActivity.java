package com.welvelio.adsplugin.ads.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.welvelio.adsplugin.R;

/**
 * Shows a Facebook native ad full screen. The managers set the ad and its slot before starting it.
 */
public class FacebookAdActivity extends Activity {
    public static NativeAd nativeAd;
    public static String adId;
    public static int position;
    public static int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nativeAd == null) {
            finish();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.adsplugin_native_match_parent_ad_layout, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.ads_plugin_native_ad_title)).setText(nativeAd.getAdHeadline());
        ((TextView) view.findViewById(R.id.ads_plugin_native_ad_body)).setText(nativeAd.getAdBodyText());
        ((TextView) view.findViewById(R.id.ads_plugin_native_ad_call_to_action)).setText(nativeAd.getAdCallToAction());
        nativeAd.registerViewForInteraction(view, (MediaView) view.findViewById(R.id.ads_plugin_native_ad_media),
                (AdIconView) view.findViewById(R.id.ads_plugin_native_ad_icon));
    }
}
