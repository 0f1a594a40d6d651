// Stand-in for com.facebook.ads.MediaView (Facebook Audience Network SDK): a plain view in the native ad layouts.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
