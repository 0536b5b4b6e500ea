// Stand-in for Google Mobile Ads' AdView (play-services-ads is not served, and ads are not
// rebuilt): an empty view that a layout can inflate; loadAd does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
