/*
 * Makes the wrapped AdView visible and asks for a new layout pass when the ad listener reports
 * that an ad has loaded.
 */
package app.sokoban.support;

import android.view.View;

import com.google.android.gms.ads.AdView;

import ads.AdListener;

public final class AdViewShower extends AdListener
{
    public final AdView adView;

    public AdViewShower(AdView mView)
    {
        super();
        adView = mView;
    }

    @Override
    public void onAdLoaded()
    {
        adView.setVisibility(View.VISIBLE);
        adView.requestLayout();

    }
}
