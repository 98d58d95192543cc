/*
 * Replay button of the level-complete dialog: hands the event router a fresh Level with the same
 * number, starts a new PlayScreen, then closes the dialog and finishes the old screen.
 */
package com.renlazo.sokoban;

import android.content.Intent;
import android.view.View;

import app.events.EventRouter;
import app.sokoban.support.Level;

public final class LevelReplayClickListener implements View.OnClickListener {
    public final LevelCompleteTask levelComplete;

    public LevelReplayClickListener(LevelCompleteTask levelComplete) {
        this.levelComplete = levelComplete;
    }

    @Override
    public void onClick(View view) {

        levelComplete.playScreen.gameOverShown = Boolean.FALSE;
        Level newLevel = new Level(levelComplete.playScreen.levelNumber);
        // Attached before startActivity because the new screen's onCreate reads its Level from the
        // router's target.
        EventRouter.getInstance().attachBoard(newLevel);
        Intent intent = new Intent(levelComplete.playScreen, PlayScreen.class);
        levelComplete.playScreen.startActivity(intent);
        levelComplete.playScreen.dialog.dismiss();
        levelComplete.playScreen.finish();
    }
}
