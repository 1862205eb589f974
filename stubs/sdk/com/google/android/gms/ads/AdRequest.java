// Stand-in for the Google Mobile Ads request (play-services-ads, which the registry does not serve).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
