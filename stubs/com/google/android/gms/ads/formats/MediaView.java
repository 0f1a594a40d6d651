// Stand-in for com.google.android.gms.ads.formats.MediaView (Google Mobile Ads SDK): a plain view in the native
// ad layouts.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
