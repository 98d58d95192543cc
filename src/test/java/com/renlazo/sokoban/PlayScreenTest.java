/*
 * Runs PlayScreen under Robolectric against small boards. The tests cover button and swipe moves,
 * undo, the completion dialog and saved progress, pause, the help pages, sound and vibration
 * settings, rotation, and the interstitial shown on leaving. open puts the boards in
 * LevelData.levels and attaches a Level to the EventRouter singleton before the activity is built.
 * The tests idle the main looper after each action so that posted work, such as the completion
 * dialog, has run. setUp resets the static router, pause flag and cursor counter, which otherwise
 * carry over between tests.
 */
package com.renlazo.sokoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.events.EventRouter;
import app.sokoban.support.Cursor;
import app.sokoban.support.Level;
import data.LevelData;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
    /**
     * One stone two cells from one target: two pushes in the 104 direction finish it.
     * LevelScreenTest also fills its list with this board.
     */
    static final String PUSH_TO_TARGET = "######\n#@$ .#\n#    #\n######\n";

    @Before
    public void setUp() {
        Sounds.register();
        EventRouter.instance = null;
        // paused is static and can be left true by an earlier test, such as the rotation test.
        PlayScreen.paused = Boolean.FALSE;
        Cursor.nextId = 0;
    }

    /**
     * The Level is attached before the activity is built, so the screen starts on this level.
     */
    static PlayScreen open(int levelNumber, String... boards) {
        LevelData.levels = boards;
        EventRouter.getInstance().attachBoard(new Level(levelNumber));
        return start();
    }

    static PlayScreen start() {
        PlayScreen screen = Robolectric.buildActivity(PlayScreen.class).setup().get();
        // 100 ms of idle looper time lets the screen's posted startup work run before the test
        // acts.
        idle(100);
        return screen;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * 101 is up, 103 down, 102 left and 104 right, and any other index undoes. Each press is
     * followed by 300 ms of idle time.
     */
    static void press(PlayScreen screen, int index) {
        switch (index) {
            case 101 -> screen.up(null);
            case 103 -> screen.down(null);
            case 102 -> screen.left(null);
            case 104 -> screen.right(null);
            default -> screen.undo(null);
        }
        idle(300);
    }

    /**
     * findPlayer fills the given cursor's row and column, and a fresh Cursor(0) just carries them
     * back.
     */
    static int[] player(PlayScreen screen) {
        Cursor cursor = new Cursor(0);
        screen.level.findPlayer(cursor);
        return new int[] {cursor.row, cursor.column};
    }

    static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Clicks a dialog view by id, then idles 100 ms so the result can post.
     */
    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(100);
    }

    @Test
    public void buttonsMoveThePlayerAndPushTheStone() {
        // The board is 4 rows by 7 columns, so 28 tile views. Down, up and two rights leave the
        // player at row 1, column 3 with the stone pushed to column 4, and four moves are counted.
        // The stone image moves with it, and one of the two jump players has started.
        PlayScreen screen = open(1, "#######\n#@ $ .#\n#     #\n#######\n");
        assertEquals(28, screen.bricksBoard.getChildCount());
        assertEquals(1, ((Level) EventRouter.getInstance().target).levelNumber);
        press(screen, 103);
        press(screen, 101);
        press(screen, 104);
        press(screen, 104);
        assertTrue(Arrays.equals(new int[] {1, 3}, player(screen)));
        assertEquals(9, screen.board[1][4].tile);
        assertEquals("4", screen.movesText.getText().toString());
        assertEquals("1", screen.levelText.getText().toString());
        assertNotNull(bitmap(screen.stoneViews[1][4]));
        assertNull(bitmap(screen.stoneViews[1][3]));
        assertTrue(shadowOf(screen.jumpPlayer).getState() == ShadowMediaPlayer.State.STARTED
                || shadowOf(screen.secondJumpPlayer).getState() == ShadowMediaPlayer.State.STARTED);
    }

    @Test
    public void swipesMoveInTheLongerDirection() {
        // helpSkip closes the first-play help so touches reach the board. Each swipe starts at
        // (160, 200), and the larger offset picks the direction: (80, -30) goes right, (-30, -80)
        // up, (-80, 30) left and (30, 80) down. The diagonal (50, 50) and the short (10, -10)
        // leave the player where it is, even though the cell below is open.
        PlayScreen screen = open(1, "#######\n#.    #\n#  @  #\n#     #\n#######\n");
        screen.helpSkip(null);
        View board = screen.portraitLayout;
        int[][] swipes = {{80, -30}, {-30, -80}, {-80, 30}, {30, 80}, {50, 50}, {10, -10}};
        int[][] expected = {{2, 4}, {1, 4}, {1, 3}, {2, 3}, {2, 3}, {2, 3}};
        for (int i = 0; i < swipes.length; i++) {
            long now = SystemClock.uptimeMillis();
            board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 200, 0));
            board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                    160 + swipes[i][0], 200 + swipes[i][1], 0));
            idle(300);
            assertTrue("swipe " + i, Arrays.equals(expected[i], player(screen)));
        }
    }

    @Test
    public void undoTakesBackTheLastPushOnce() {
        // One push and one undo put the player back at column 1 and the stone at column 2, and the
        // stone image returns with it. A second undo leaves the board as it was.
        PlayScreen screen = open(1, PUSH_TO_TARGET);
        press(screen, 104);
        press(screen, 105);
        assertTrue(Arrays.equals(new int[] {1, 1}, player(screen)));
        assertEquals(9, screen.board[1][2].tile);
        press(screen, 105);
        assertEquals(9, screen.board[1][2].tile);
        assertEquals("1", screen.movesText.getText().toString());
        assertNotNull(bitmap(screen.stoneViews[1][2]));
        assertNull(bitmap(screen.stoneViews[1][3]));
    }

    @Test
    public void completedLevelShowsDialogAndSavesProgress() {
        // Two pushes finish level 1, and the coin sound leaves its prepared state. After 1600 ms
        // the completion dialog shows the move count and the timer text. Progress 1 is saved under
        // levelState, and next finishes the screen, starts a new PlayScreen and targets level 2.
        PlayScreen screen = open(1, PUSH_TO_TARGET, PUSH_TO_TARGET);
        press(screen, 104);
        press(screen, 104);
        assertNotEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(screen.coinPlayer).getState());
        idle(1600);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("2", ((TextView) dialog.findViewById(R.id.dialog_moves)).getText().toString());
        assertEquals(screen.timerView.getTime(), ((TextView) dialog.findViewById(R.id.dialog_time)).getText().toString());
        assertEquals(1, screen.getSharedPreferences("levelPref", Context.MODE_PRIVATE).getInt("levelState", 0));
        click(dialog, R.id.dialog_next);
        assertTrue(screen.isFinishing());
        assertEquals(PlayScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, ((Level) EventRouter.getInstance().target).levelNumber);
    }

    @Test
    public void completeDialogReplaysOrLeavesAndLastLevelReturnsToTheList() {
        // On level 220, the last board, next opens LevelScreen instead of another PlayScreen.
        // Replay on level 7 keeps level 7 as the target and restarts PlayScreen. Stored progress
        // stays 220, so finishing a lower level does not lower it. Menu on level 3 just finishes
        // the screen.
        String[] levels = new String[220];
        Arrays.fill(levels, PUSH_TO_TARGET);
        PlayScreen screen = open(220, levels);
        press(screen, 104);
        press(screen, 104);
        idle(1600);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_next);
        assertEquals(LevelScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen = open(7, levels);
        press(screen, 104);
        press(screen, 104);
        idle(1600);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_replay);
        assertEquals(7, ((Level) EventRouter.getInstance().target).levelNumber);
        assertEquals(PlayScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(220, screen.getSharedPreferences("levelPref", Context.MODE_PRIVATE).getInt("levelState", 0));

        screen = open(3, levels);
        press(screen, 104);
        press(screen, 104);
        idle(1600);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_menu);
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pauseBlocksMovesUntilContinue() {
        // The pause button shows a dialog, sets the static paused flag and stops the timer, so a
        // move while paused leaves the count at 0. Continue hides the dialog and restarts the
        // timer, and the next move counts.
        PlayScreen screen = open(1, PUSH_TO_TARGET);
        screen.findViewById(R.id.playPause).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(PlayScreen.paused);
        assertNull(screen.timerView.timer);
        press(screen, 103);
        assertEquals(0, screen.level.moveCount);
        click(dialog, R.id.dialog_continue);
        assertFalse(dialog.isShowing());
        assertNotNull(screen.timerView.timer);
        press(screen, 103);
        assertEquals(1, screen.level.moveCount);

        // Back also opens the pause dialog. Replay finishes the screen and leaves a target with a
        // move count of 0. Menu on the replayed screen finishes it and clears paused.
        screen.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.dialog_replay);
        assertTrue(screen.isFinishing());
        assertEquals(0, ((Level) EventRouter.getInstance().target).moveCount);
        PlayScreen replay = start();
        replay.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.dialog_menu);
        assertTrue(replay.isFinishing());
        assertFalse(PlayScreen.paused);
    }

    @Test
    public void helpShowsOnFirstPlayOnlyAndSkipStartsTheTimer() throws Exception {
        // Help shows on the first play of a level, with the timer not yet running. Next and
        // previous swap the two pages, and skip hides help and starts the timer. A real 1300 ms
        // sleep comes before the check for at least one counted second. Opening level 1 again
        // skips help and has the timer running at once.
        PlayScreen screen = open(1, PUSH_TO_TARGET);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutHelp).getVisibility());
        assertNull(screen.timerView.timer);
        screen.helpNext(null);
        assertEquals(View.VISIBLE, screen.helpPage2.getVisibility());
        assertEquals(View.GONE, screen.helpPage1.getVisibility());
        screen.helpPrevious(null);
        assertEquals(View.VISIBLE, screen.helpPage1.getVisibility());
        screen.helpSkip(null);
        assertEquals(View.GONE, screen.helpLayout.getVisibility());
        Thread.sleep(1300);
        assertTrue(screen.timerView.getSeconds() >= 1);
        screen.finish();

        PlayScreen again = open(1, PUSH_TO_TARGET);
        assertEquals(View.GONE, again.findViewById(R.id.layoutHelp).getVisibility());
        assertNotNull(again.timerView.timer);
    }

    /**
     * Clicks the sound and vibration toggles in SettingScreen once each, then opens level 1 and
     * finishes it with two pushes. The preferences last for the whole test, so a second call turns
     * both settings back.
     */
    static PlayScreen toggleSettingsAndPlay() {
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        settings.findViewById(R.id.soundButton).performClick();
        settings.findViewById(R.id.vibrationButton).performClick();
        PlayScreen screen = open(1, PUSH_TO_TARGET);
        press(screen, 104);
        press(screen, 104);
        return screen;
    }

    @Test
    public void soundAndVibrationFollowTheSettings() {
        // After the first call sound is off: the button shows sound_off, the coin and jump players
        // stay prepared, and nothing vibrates. After the second, the coin sound plays and the
        // vibrator has run 200 ms. Tapping the screen's own sound button then writes soundStatus
        // false and shows sound_off again.
        PlayScreen screen = toggleSettingsAndPlay();
        assertEquals(R.drawable.sound_off, shadowOf(screen.soundButton.getDrawable()).getCreatedFromResId());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(screen.coinPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(screen.jumpPlayer).getState());
        assertEquals(0, shadowOf(screen.vibrator).getMilliseconds());
        screen.finish();

        screen = toggleSettingsAndPlay();
        assertNotEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(screen.coinPlayer).getState());
        assertEquals(200, shadowOf(screen.vibrator).getMilliseconds());
        screen.findViewById(R.id.soundButton).performClick();
        assertFalse(screen.soundPrefs.getBoolean("soundStatus", true));
        assertEquals(R.drawable.sound_off, shadowOf(screen.soundButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rotationBringsBackTimerAndDialogs() {
        // An open pause dialog and a timer at 42 seconds come through a rotation. The recreated
        // screen has its landscape layout and the timer at 42. The old dialog is gone and a new
        // one is showing, and paused is still set.
        LevelData.levels = new String[] {PUSH_TO_TARGET, PUSH_TO_TARGET};
        EventRouter.getInstance().attachBoard(new Level(1));
        ActivityController<PlayScreen> controller = Robolectric.buildActivity(PlayScreen.class).setup();
        controller.get().timerView.setSeconds(42);
        controller.get().onBackPressed();
        Dialog before = ShadowDialog.getLatestDialog();
        // Setting the qualifier and then calling configurationChange and recreate makes
        // Robolectric rebuild the activity in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        controller.recreate();
        PlayScreen rotated = controller.get();
        assertNotNull(rotated.landscapeLayout);
        assertEquals(42, rotated.timerView.getSeconds());
        assertFalse(before.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(PlayScreen.paused);

        // Continue, then two pushes finish the level. A recreate with the dialogs reset shows the
        // completion dialog again, with level 1 and saved progress 1, and its next button targets
        // level 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_continue).performClick();
        press(rotated, 104);
        press(rotated, 104);
        idle(1600);
        ShadowDialog.reset();
        controller.recreate();
        idle(1600);
        assertTrue(controller.get().gameOverShown);
        assertEquals("1", controller.get().levelText.getText().toString());
        assertEquals(1, controller.get().getSharedPreferences("levelPref", 0).getInt("levelState", 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_next).performClick();
        assertEquals(2, ((Level) EventRouter.getInstance().target).levelNumber);
    }

    @Test
    public void leavingShowsTheLoadedInterstitial() {
        // The loaded interstitial is shown when the screen finishes. InterstitialCallback logs
        // under TAG, so the test looks there for its dismissed message.
        PlayScreen screen = open(1, PUSH_TO_TARGET);
        assertNotNull(screen.interstitialAd);
        screen.finish();
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("The ad was dismissed.")));
    }
}
