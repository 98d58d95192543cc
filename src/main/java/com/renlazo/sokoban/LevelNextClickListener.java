/*
 * Next button of the level-complete dialog. It starts a new PlayScreen for the following level, or
 * the level list once the finished level's number is 220 or more. It then closes the dialog and
 * finishes the current screen.
 */
package com.renlazo.sokoban;

import android.content.Intent;
import android.view.View;

import app.events.EventRouter;
import app.sokoban.support.Level;

public final class LevelNextClickListener implements View.OnClickListener {
    public final LevelCompleteTask levelComplete;

    public LevelNextClickListener(LevelCompleteTask levelComplete) {
        this.levelComplete = levelComplete;
    }

    @Override
    public void onClick(View view) {
        levelComplete.playScreen.gameOverShown = Boolean.FALSE;
        Intent intent;
        // The test uses the finished level's number, while the new Level is built from nextLevel.
        if (levelComplete.playScreen.levelNumber < 220) {
            Level newLevel = new Level(levelComplete.nextLevel);
            // The router gets the Level before startActivity, because PlayScreen.onCreate reads
            // its Level from the router's target.
            EventRouter.getInstance().attachBoard(newLevel);
            intent = new Intent(levelComplete.playScreen, PlayScreen.class);
        } else {
            intent = new Intent(levelComplete.playScreen, LevelScreen.class);
        }

        levelComplete.playScreen.startActivity(intent);
        levelComplete.playScreen.dialog.dismiss();
        levelComplete.playScreen.finish();
    }
}
