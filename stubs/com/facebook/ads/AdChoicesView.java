// Stand-in for com.facebook.ads.AdChoicesView (Facebook Audience Network SDK): the small "ad" mark of a
// native ad, here a plain text view.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, Ad ad, boolean expandable) {
        super(context);
        setText("Ad");
    }
}
