package app.sokoban.support;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * Click listener of the rate dialog: opens the market page, stores that the dialog should not
 * be shown again and dismisses it.
 */

public final class RateDialogListener implements View.OnClickListener {
    public final Context context;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public RateDialogListener(Context context, SharedPreferences.Editor editor, Dialog dialog) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Needs an app that handles market links, or startActivity throws.
        context.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=" + Constants.packageName)));

        // With a null editor only the preference write is skipped; the store still opens and the
        // dialog still closes.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            // commit writes synchronously, and its result is ignored.
            editor.commit();
        }

        dialog.dismiss();
    }
}
