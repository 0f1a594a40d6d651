// Stand-in for com.facebook.ads.AdIconView (Facebook Audience Network SDK): a plain view in the native ad layouts.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
