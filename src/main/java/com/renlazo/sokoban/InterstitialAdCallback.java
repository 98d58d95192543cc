/*
 * Full-screen callback for one interstitial. It clears HomeScreen's stored ad once the ad is
 * shown, and it requests the next ad when the ad is dismissed or fails to show.
 */
package com.renlazo.sokoban;

import android.util.Log;

import ads.FullScreenContentCallback;

import com.renlazo.sokoban.HomeScreen.InterstitialContentCallback;

public final class InterstitialAdCallback extends FullScreenContentCallback {
	public final InterstitialContentCallback callback;

	/** Called when fullscreen content is shown. */
	@Override
	public final void onAdShowedFullScreenContent() {
		// The field is cleared when the ad appears, so a repeat play tap finds no ad.
		callback.screen.interstitialAd = null;
		Log.d("TAG", "The ad was shown.");
	}

	public InterstitialAdCallback(InterstitialContentCallback callback) {
		this.callback = callback;
	}

	/** Called when ad is dismissed. */
	@Override
	public final void onAdDismissedFullScreenContent() {
		Log.d("TAG", "The ad was dismissed.");
		callback.screen.loadInterstitialAd();
	}

	/** Called when ad fails to show. */
	@Override
	public final void onAdFailedToShowFullScreenContent() {
		Log.d("TAG", "The ad failed to show.");
		callback.screen.loadInterstitialAd();
	}
}
