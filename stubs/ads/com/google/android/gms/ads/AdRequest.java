// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served, and ads are not
// rebuilt): carries nothing; AdView's stand-in ignores it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
