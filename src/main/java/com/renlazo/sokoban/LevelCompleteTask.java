/*
 * Runs after a level is solved, once PlayScreen.onGameOver posts it. It stores the highest level
 * reached in shared preferences, stops the timer and shows a full-screen level-complete dialog
 * over the PlayScreen. The task keeps the screen and the next level number. It passes itself to
 * the three button listeners so they can reach both. It also sets gameOverShown so a recreated
 * screen can show the dialog again.
 */
package com.renlazo.sokoban;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

public final class LevelCompleteTask implements Runnable {
    /**
     * Level that the Next button opens; it is the number onGameOver received.
     */
    public final int nextLevel;
    public final PlayScreen playScreen;

    public LevelCompleteTask(PlayScreen playscreen, int nextLevel) {
        this.playScreen = playscreen;
        this.nextLevel = nextLevel;
    }

    @Override
    public void run() {
        SharedPreferences pref = playScreen.getSharedPreferences("levelPref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Stored progress only rises. With 0 stored and level 3 finished, 3 is written; finishing
        // level 2 later leaves 3. commit writes synchronously, before the dialog appears.
        int currentLevel = pref.getInt("levelState", 0);
        if (playScreen.levelNumber > currentLevel) {
            editor.putInt("levelState", playScreen.levelNumber);
            editor.commit();
        }
        playScreen.timerView.cancelTimer();
        // creating the level complete dialog
        playScreen.gameOverShown = Boolean.TRUE;
        PlayScreen.paused = Boolean.FALSE;
        playScreen.dialog = new Dialog(playScreen, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        playScreen.dialog.setContentView(R.layout.dialog_level_complete);
        playScreen.dialog.getWindow().getAttributes().windowAnimations = R.style.dialog;// change Animation
        ImageView menuButton = playScreen.dialog.findViewById(R.id.dialog_menu);
        ImageView replayButton = playScreen.dialog.findViewById(R.id.dialog_replay);
        ImageView nextButton = playScreen.dialog.findViewById(R.id.dialog_next);

        TextView moves = playScreen.dialog.findViewById(R.id.dialog_moves);
        TextView time = playScreen.dialog.findViewById(R.id.dialog_time);
        time.setText(playScreen.timerView.getTime());
        moves.setText(playScreen.level.moveCount + "");

        // listener are added here
        menuButton.setOnClickListener(new LevelMenuClickListener(this));
        replayButton.setOnClickListener(new LevelReplayClickListener(this));
        nextButton.setOnClickListener(new LevelNextClickListener(this));

        // With cancelling disabled, the player must leave through one of the three buttons.
        playScreen.dialog.setCancelable(false);// can't close by back button
        playScreen.dialog.setCanceledOnTouchOutside(false);// can't close when clicked around
        playScreen.dialog.show();
    }
}
