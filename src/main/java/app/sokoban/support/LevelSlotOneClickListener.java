/*
 * On click, opens the market page for the package at index adCycle / 2 + 1 of the activity's
 * adPackages. For example, adCycle 4 selects index 3.
 */
package app.sokoban.support;

import android.view.View;

import com.renlazo.sokoban.ExitActivity;

final public class LevelSlotOneClickListener implements View.OnClickListener
{
    public final ExitActivity activity;

    public LevelSlotOneClickListener(ExitActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ExitActivity.openMarketPage(activity, activity.adPackages[(int) (activity.adCycle / 2) + 1]);
    }
}
