package app.sokoban.support;

import android.view.View;

import com.renlazo.sokoban.ExitActivity;

/**
 * Click listener of the exit screen that opens the market page of the currently selected entry.
 */

public final class ExitClickListener implements View.OnClickListener {
    public final ExitActivity activity;

    public ExitClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The index is adCycle halved and truncated, so 5 gives 2; adCycle must stay below twice
        // the array length.
        ExitActivity.openMarketPage(activity,
                activity.adPackages[(int) (activity.adCycle / 2L) + 0]);
    }
}
