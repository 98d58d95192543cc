/*
 * Menu button of the level-complete dialog: clears the completion flag, closes the dialog and
 * finishes the PlayScreen.
 */
package com.renlazo.sokoban;

import android.view.View;

public final class LevelMenuClickListener implements View.OnClickListener {
    public final LevelCompleteTask levelComplete;

    public LevelMenuClickListener(LevelCompleteTask levelComplete) {
        this.levelComplete = levelComplete;
    }

    @Override
    public void onClick(View view) {
        // Cleared so that a later state save does not bring the dialog back.
        levelComplete.playScreen.gameOverShown = Boolean.FALSE;
        levelComplete.playScreen.dialog.dismiss();
        levelComplete.playScreen.finish();
    }
}
