// Stand-in for the Audience Network SDK (not served by any registry): only the members the
// activities call. Banners are empty views and interstitials never load.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
