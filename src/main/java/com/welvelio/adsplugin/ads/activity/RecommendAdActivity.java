package com.welvelio.adsplugin.ads.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelio.adsplugin.facebook.AdConfig;
import com.welvelio.adsplugin.utils.ImageLoaderFactory;

/**
 * Recommends one app with its image; its button opens the app's store page.
 */
public class RecommendAdActivity extends Activity {
    public static AdConfig.RecommendAdConfig adConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (adConfig == null) {
            finish();
            return;
        }
        final String packageName = adConfig.packageName;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(adConfig.title);
        layout.addView(title);
        ImageView image = new ImageView(this);
        ImageLoaderFactory.getImageLoader(this).displayImage(adConfig.imageUrl, image);
        layout.addView(image);
        Button install = new Button(this);
        install.setText("Install");
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                finish();
            }
        });
        layout.addView(install);
        setContentView(layout);
    }
}
