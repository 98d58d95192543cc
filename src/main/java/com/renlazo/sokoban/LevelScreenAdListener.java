/*
 * Shows a hidden banner once its ad loads and requests a relayout so the new space is measured.
 */
package com.renlazo.sokoban;

import android.view.View;

import com.google.android.gms.ads.AdView;

import ads.AdListener;

public final class LevelScreenAdListener extends AdListener {
	public final AdView adView;

	public LevelScreenAdListener(AdView adView) {
		this.adView = adView;
	}

	@Override
	public final void onAdLoaded() {
		adView.setVisibility(View.VISIBLE);
		adView.requestLayout();
	}

}
