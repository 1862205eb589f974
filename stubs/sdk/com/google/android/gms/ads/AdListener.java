// Stand-in for the Google Mobile Ads listener (play-services-ads, which the registry does not serve).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
