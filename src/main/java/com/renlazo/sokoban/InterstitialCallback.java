package com.renlazo.sokoban;

import android.util.Log;

import ads.FullScreenContentCallback;

import interstitial.InterstitialAdLoadCallback;

/**
 * Full-screen callbacks for the PlayScreen interstitial, shown when the screen finishes.
 */
public final class InterstitialCallback extends FullScreenContentCallback {
	public final InterstitialAdLoadCallback callback;

	public InterstitialCallback(InterstitialAdLoadCallback callback) {
		this.callback = callback;
	}

	/** Called when fullscreen content is shown. */
	@Override
	public final void onAdShowedFullScreenContent() {
		Log.d("TAG", "The ad was shown.");
	}

	/** Called when ad is dismissed. */
	@Override
	public final void onAdDismissedFullScreenContent() {
		Log.d("TAG", "The ad was dismissed.");
	}

	/** Called when ad fails to show. */
	@Override
	public final void onAdFailedToShowFullScreenContent() {
		Log.d("TAG", "The ad failed to show.");
	}
}
