// Stand-in for the ad SDK's interstitial load callback (ad services are not rebuilt).
package interstitial;

import ads.AdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdError error) {
    }
}
