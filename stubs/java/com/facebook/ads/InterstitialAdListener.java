// Stand-in for the Audience Network SDK (not served by any registry): only the members the
// activities call. Banners are empty views and interstitials never load.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
