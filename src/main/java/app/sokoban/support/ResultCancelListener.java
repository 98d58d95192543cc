/*
 * On click, finishes the activity with result code 52442, which the launching activity receives
 * through its activity-result callback.
 */
package app.sokoban.support;

import android.view.View;

import com.renlazo.sokoban.ExitActivity;

final public class ResultCancelListener implements View.OnClickListener
{
    public final ExitActivity activity;

    public ResultCancelListener(ExitActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        activity.setResult(52442);
        activity.finish();
    }
}
