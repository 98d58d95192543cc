/*
 * Closes the dialog given at construction whenever the view this listener is attached to is
 * clicked, by calling dismiss on it.
 */
package app.sokoban.support;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses a dialog.
 */

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
