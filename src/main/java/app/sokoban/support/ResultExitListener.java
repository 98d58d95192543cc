/*
 * On click, finishes the activity with result code 52441, which the launching activity receives
 * through its activity-result callback.
 */
package app.sokoban.support;

import android.view.View;

import com.renlazo.sokoban.ExitActivity;

final public class ResultExitListener implements View.OnClickListener
{
    public final ExitActivity activity;

    public ResultExitListener(ExitActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        activity.setResult(52441);
        activity.finish();
    }
}
