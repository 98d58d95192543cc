/*
 * Runs one level of the grid game as an Activity. It takes the current Level from the EventRouter
 * singleton, draws its grid as three layers of image tiles, and turns button taps and swipes into
 * Cursor moves sent through the router. Results come back through onMove, which animates the
 * player and pushed stones and plays sounds, and through onGameOver, which posts the
 * level-complete dialog. The screen joins the router's handler and listener lists in onCreate and
 * leaves them in finish and onDestroy. Timer time and the pause and completion flags survive
 * recreation through the saved-instance bundle.
 */
package com.renlazo.sokoban;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.events.EventRouter;
import app.sokoban.support.Cell;
import app.sokoban.support.Cursor;
import app.sokoban.support.ImageUtils;
import app.sokoban.support.Level;
import app.sokoban.support.MoveTileDownFromRowListener;
import app.sokoban.support.MoveTileDownListener;
import app.sokoban.support.MoveTileLeftListener;
import app.sokoban.support.MoveTileRightListener;
import app.sokoban.support.MoveTileUpListener;
import app.sokoban.support.MoveUpAnimationListener;
import app.sokoban.support.Offset;
import app.sokoban.support.ResetOneAboveListener;
import app.sokoban.support.ResetOneBelowListener;
import app.sokoban.support.ResetTwoAboveListener;
import app.sokoban.support.ResetTwoBelowListener;
import app.sokoban.support.ResetTwoLeftListener;
import app.sokoban.support.ResetTwoRightListener;
import app.sokoban.support.ShiftLeftAnimationListener;
import app.sokoban.support.ShiftRightAnimationListener;
import app.sokoban.support.SwapRightAnimationListener;
import app.sokoban.support.SwapLeftAnimationListener;
import app.sokoban.support.SwipeTouchListener;
import app.sokoban.support.TileBitmapCache;

import app.listeners.MoveListener;
import app.listeners.TimerListener;

import ads.AdError;
import ads.AdRequest;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

import java.util.Vector;

public class PlayScreen extends Activity implements TimerListener, MoveListener {
    /**
     * Shown in the level label and reused by Replay. When a completed level is restored, it is set
     * one below the Level's own number.
     */
    public int levelNumber;
    /**
     * Rows by columns of cells from the Level. Every row is taken to be as long as row 0, since
     * all sizes use board[0].length, and an empty grid fails at that index.
     */
    public Cell[][] board;
    public Level level;
    /**
     * Three layers sized to the same grid, each holding one ImageView per cell.
     */
    public PlayBoardViewGroup penguinBoard;
    public PlayBoardViewGroup bricksBoard;
    public PlayBoardViewGroup stoneBoard;
    /**
     * Parallel to board: [row][column] gives the view drawn for that cell in each layer.
     */
    public ImageView[][] brickViews;
    public ImageView[][] penguinViews;
    public ImageView[][] stoneViews;
    public Animation clickAnimation;
    /**
     * Running pixel offset of the player's translate animation. Each move adds or subtracts one
     * tile, and the next animation starts from here, since fillAfter leaves the view at its end
     * point.
     */
    public Offset playerPosition;
    public SharedPreferences soundPrefs;
    public TimerView timerView;
    /**
     * Swipe distance in pixels, set from 20 dp in setupTouchListener.
     */
    public int touchThreshold;
    public TextView movesText;
    public TextView levelText;
    public MediaPlayer jumpPlayer;
    public MediaPlayer coinPlayer = null;
    public ImageView soundButton;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Holds whichever dialog was built last, pause or level complete; onDestroy dismisses it.
     */
    public Dialog dialog;
    public Vibrator vibrator = null;
    public MediaPlayer secondJumpPlayer = null;

    /**
     * Null until an ad loads, and again after a load failure; finish shows it only when present.
     */
    public InterstitialAd interstitialAd;

    /**
     * Gates up, down, left, right and undo; false while the pause dialog is open.
     */
    public Boolean inputEnabled = Boolean.TRUE;
    /**
     * Static, so one value is shared by every PlayScreen instance. It is saved as pauseClicked,
     * and while it is true onResume leaves the timer stopped.
     */
    public static Boolean paused = Boolean.FALSE;
    public RelativeLayout helpLayout = null;
    public LinearLayout helpPage1 = null;
    public LinearLayout helpPage2 = null;
    public CustomViewGroup_3L portraitLayout = null;
    public LinearLayout landscapeLayout = null;
    public int touchStartX = 0;
    public int touchStartY = 0;
    public int swipeDeltaX = 0;
    public int swipeDeltaY = 0;
    /**
     * Set by LevelCompleteTask and cleared by its buttons; saved as gameoverDialog.
     */
    public Boolean gameOverShown = Boolean.FALSE;

    public ImageView playPauseButton;
    public ImageView sokoIcon;
    public ImageView undoImage;
	public Animation undoEnableAnimation;
	public Animation undoDisableAnimation;    

	@Override
	public final void onLevelStart() {
    }

    @Override
    public final void finish() {
        // A loaded ad is shown as the screen closes; without one the screen simply closes.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
        // Leaving the router lists stops further moves and events reaching a closing screen.
        // onDestroy removes it again, which Vector.remove ignores when the element is absent.
        super.finish();
        // Remove from event router
        ((Vector) EventRouter.getInstance().handlers).remove(this);
        ((Vector) EventRouter.getInstance().listeners).remove(this);
    }

	@Override
	public final void onLevelReset() {
    }

    @Override
    public final void onLevelPause() {
    }

    @Override
    public final void onLevelResume() {
    }

    @Override
    public final void onGameOver(int levelNumber) {
        // The icon fade plays during the 1500 ms wait before the dialog is built.
        Animation sokoanim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.game_over_alpha);
        sokoIcon.startAnimation(sokoanim);
        // The argument becomes the task's nextLevel, which the Next button opens.
        LevelCompleteTask levelComplete = new LevelCompleteTask(this, levelNumber);
        // run the task
        Handler h = new Handler();
        // new Handler() binds to the calling thread's looper, and the dialog is built 1.5 seconds
        // after this call.
        h.postDelayed(levelComplete, 1500);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_screen);

        // Loading starts at once and completes asynchronously; interstitialAd stays null until
        // then.
        loadInterstitialAd();

        // initialize vibrator, audio, animation etc.
        jumpPlayer = MediaPlayer.create(getApplicationContext(), R.raw.jump);
        // A second player for the same sound lets onMove start a jump while the first is still
        // playing.
        secondJumpPlayer = MediaPlayer.create(getApplicationContext(), R.raw.jump);
        coinPlayer = MediaPlayer.create(getApplicationContext(), R.raw.pickup_coin2);
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.level_click_anim);
        undoEnableAnimation = AnimationUtils.loadAnimation(this, R.anim.undo_enable);
        undoDisableAnimation = AnimationUtils.loadAnimation(this, R.anim.undo_disable);
        // fillAfter keeps the undo icon in the end state of its last animation, and the icon
        // starts in the disabled state.
        undoEnableAnimation.setFillAfter(true);
        undoDisableAnimation.setFillAfter(true);
        // Holds the sound, vibration and help-counter settings, shared across levels.
        soundPrefs = getSharedPreferences("soundPreference", MODE_PRIVATE);
        prefsEditor = soundPrefs.edit();

        portraitLayout = (CustomViewGroup_3L) findViewById(R.id.customViewGroupL1);
        landscapeLayout = (LinearLayout) findViewById(R.id.myLinearLayoiut);
        soundButton = findViewById(R.id.soundButton);
        sokoIcon = findViewById(R.id.sokoIcon);
        undoImage = findViewById(R.id.undoImage);
        undoImage.startAnimation(undoDisableAnimation);
        playPauseButton = findViewById(R.id.playPause);
        movesText = findViewById(R.id.moves);
        levelText = findViewById(R.id.level);

        timerView = findViewById(R.id.timerView1);
        // Timer text is drawn in black at 0xCC alpha, about 80% opaque, at 14 dp.
        timerView.textPaint.setColor(0xCC000000);
        timerView.textPaint.setAntiAlias(true);
        timerView.textPaint.setTextSize(ImageUtils.dpToPixels(timerView.getContext(), 14));
        bricksBoard = findViewById(R.id.playBoard_Bricks);
        penguinBoard = findViewById(R.id.playBoard_Penguin);
        stoneBoard = findViewById(R.id.playBoard_Stone);
        // Each layer gets its own alpha animation as the level appears.
        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.alpha_1);
        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_2);
        Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.alpha_3);
        penguinBoard.startAnimation(anim1);
        stoneBoard.startAnimation(anim2);
        bricksBoard.startAnimation(anim3);

        // setup level board graphics
        level = (Level) EventRouter.getInstance().target;
        board = level.grid;
        levelNumber = level.levelNumber;

        // Restoration runs after the views above are found, because onBackPressed and onGameOver
        // use playPauseButton, timerView and sokoIcon. An open pause dialog is reopened; a shown
        // level-complete dialog is rebuilt for the level that was played. EventRouter has already
        // raised the Level's number, which is what nextLevel received before.
        if (savedInstanceState != null) {
            timerView.setMin(savedInstanceState.getInt("savedMin", 0));
            timerView.setSeconds(savedInstanceState.getInt("savedSec", 0));
            if (savedInstanceState.getBoolean("pauseClicked")) {
                onBackPressed();
            } else if (savedInstanceState.getBoolean("gameoverDialog")) {
                levelNumber = level.levelNumber - 1;
                onGameOver(level.levelNumber);
            }
        }

        // The label and layer sizes are set after restoration, so a restored completed level shows
        // the lowered levelNumber.
        levelText.setText(levelNumber + "");
        bricksBoard.setRow(board.length);
        bricksBoard.setCol(board[0].length);
        penguinBoard.setRow(board.length);
        penguinBoard.setCol(board[0].length);
        stoneBoard.setRow(board.length);
        stoneBoard.setCol(board[0].length);
        playerPosition = new Offset();

        movesText.setText(level.moveCount + "");

        // The arrays match the grid so onMove can index views by the Cursor's row and column.
        brickViews = new ImageView[board.length][board[0].length];
        penguinViews = new ImageView[board.length][board[0].length];
        stoneViews = new ImageView[board.length][board[0].length];

        // Views are added row by row, so in each layer child i*cols + j belongs to cell (i, j).
        for (int i = 0; i < board.length; i++) {
            for (int j = 0; j < board[0].length; j++) {
                // Setup one level of tiles
                ImageView brickTile = new ImageView(this);
                ImageView playerTile = new ImageView(this);
                ImageView stoneTile = new ImageView(this);
                brickTile.setAdjustViewBounds(true);
                playerTile.setAdjustViewBounds(true);
                stoneTile.setAdjustViewBounds(true);

                // Brick layer: tiles 5 and 6 draw their own bitmap, and tiles 18 and 12 to 15 draw
                // bitmap 6 beneath the other layers' image. Every other tile leaves the cell
                // empty.
                switch (board[i][j].tile) {
                    case 5:
                    case 6:
                        brickTile.setImageBitmap(TileBitmapCache.getTileBitmap(this,
                                board[i][j].tile));
                        break;
                    case 18:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        brickTile.setImageBitmap(TileBitmapCache
                                .getTileBitmap(this, 6));
                        break;
                    default:
                        brickTile.setImageBitmap(null);
                        break;
                }
                brickViews[i][j] = brickTile;
                bricksBoard.addView(brickViews[i][j]);

                // Player layer: tiles 1 to 4 draw their own bitmap and tiles 12 to 15 draw bitmap
                // 1. For example, tile 13 shows bitmap 6 in the brick layer and bitmap 1 here.
                switch (board[i][j].tile) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        playerTile.setImageBitmap(TileBitmapCache.getTileBitmap(this,
                                board[i][j].tile));
                        break;
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        playerTile.setImageBitmap(TileBitmapCache.getTileBitmap(this,
                                1));
                        break;

                    default:
                        playerTile.setImageBitmap(null);
                        break;
                }
                penguinViews[i][j] = playerTile;
                penguinBoard.addView(penguinViews[i][j]);

                // Stone layer: tile 9 draws itself and tile 18 draws bitmap 9, so a tile 18 cell
                // shows bitmap 9 over brick bitmap 6.
                switch (board[i][j].tile) {
                    case 9:
                        stoneTile.setImageBitmap(TileBitmapCache.getTileBitmap(this,
                                board[i][j].tile));
                        break;
                    case 18:
                        stoneTile.setImageBitmap(TileBitmapCache.getTileBitmap(this,
                                9));
                        break;
                    default:
                        stoneTile.setImageBitmap(null);
                        break;
                }
                stoneViews[i][j] = stoneTile;
                stoneBoard.addView(stoneViews[i][j]);
            }

        }

        // Touch goes to whichever root layout the current orientation uses.
        ViewGroup v;

        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            v = landscapeLayout;
        } else {
            v = portraitLayout;
        }
        setupTouchListener(v);
        // Register this screen with the event router
        EventRouter handlerRouter = EventRouter.getInstance();
        // contains keeps this instance from being added twice to either list.
        if (!((Vector) handlerRouter.handlers).contains(this)) {
            ((Vector) handlerRouter.handlers).add(this);
        }
        EventRouter listenerRouter = EventRouter.getInstance();
        if (!((Vector) listenerRouter.listeners).contains(this)) {
            ((Vector) listenerRouter.listeners).add(this);
        }
    }

    /**
     * Requests an interstitial asynchronously; the result arrives on the callback, and no ad can
     * be shown until it has loaded.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(requestBuilder);

        InterstitialAd.load(
                this,
                getString(R.string.ADMOB_INTERSTITIAL_ID),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(Object loadedAd) {
                        // The interstitial reference stays null until
                        // an ad is loaded.
                        interstitialAd = (InterstitialAd) loadedAd;
                        Log.i("Ads", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
                    }

                    @Override
                    public final void onAdFailedToLoad(AdError loadAdError) {
                        Log.i("Ads", loadAdError.message);
                        // Clearing the field makes finish skip the ad.
                        interstitialAd = null;
                    }
                });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy..............", "onDestroy..............");
        // Releases the three sound players created in onCreate; they can't be used after this.
        jumpPlayer.release();
        secondJumpPlayer.release();
        coinPlayer.release();
        // An open dialog is dismissed so its window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        ((Vector) EventRouter.getInstance().handlers).remove(this);
        ((Vector) EventRouter.getInstance().listeners).remove(this);
    }

    /**
     * Tap handler for the up button. A null v skips the button animation but still sends the move.
     * The codes sent are 101 up, 102 left, 103 down, 104 right and 105 undo, which onMove matches.
     */
    public void up(View v) {
        if (v != null) {
            v.startAnimation(clickAnimation);
        }
        if (inputEnabled) {
            EventRouter.getInstance().handleMove(new Cursor(101));
        }

    }

    public void down(View v) {
        if (v != null) {
            v.startAnimation(clickAnimation);
        }
        if (inputEnabled) {
            EventRouter.getInstance().handleMove(new Cursor(103));
        }

    }

    public void left(View v) {
        if (v != null) {
            v.startAnimation(clickAnimation);
        }
        if (inputEnabled) {
            EventRouter.getInstance().handleMove(new Cursor(102));
        }

    }

    public void right(View v) {
        if (v != null) {
            v.startAnimation(clickAnimation);
        }
        if (inputEnabled) {
            EventRouter.getInstance().handleMove(new Cursor(104));
        }
    }

    /**
     * Undo has no tap animation; onMove reverses the move recorded in Cursor.nextId.
     */
    public void undo(View v) {
        if (inputEnabled) {
            EventRouter.getInstance().handleMove(new Cursor(105));
        }
    }

    @Override
    public final void onBoardReady() {
        // Nothing to do here
    }

    @Override
    public final void onBoardCleared() {
        // Nothing to do here
    }

    /**
     * helpPage1, helpPage2 and helpLayout are looked up only in onResume when help is shown, so
     * these handlers depend on that having run.
     */
    public void helpNext(View view) {
        helpPage1.setVisibility(View.GONE);
        helpPage2.setVisibility(View.VISIBLE);
    }

    public void helpPrevious(View view) {
        helpPage1.setVisibility(View.VISIBLE);
        helpPage2.setVisibility(View.GONE);
    }

    /**
     * Starts the timer that onResume held back while help was showing.
     */
    public void helpSkip(View view) {
        helpLayout.setVisibility(View.GONE);
        timerView.startTimer();
    }

    /**
     * The threshold is 20 dp converted to pixels for this screen, and the swipe listener receives
     * the screen itself.
     */
    public final void setupTouchListener(ViewGroup view) {
        touchThreshold = ImageUtils.dpToPixels(this, 20);
        view.setOnTouchListener(new SwipeTouchListener(this));
    }

    /**
     * Back never closes the screen directly: it disables input, stops the timer and opens the
     * pause dialog, whose three buttons are the only exits. onCreate also calls it to restore an
     * open pause dialog.
     */
    @Override
    public final void onBackPressed() {
        // creating new dailog box for pause button
        paused = Boolean.TRUE;
        playPauseButton.setImageResource(R.drawable.pause_off);
        inputEnabled = Boolean.FALSE;
        timerView.cancelTimer();
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_pause_button_click);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog;
        LinearLayout continueButton = dialog.findViewById(R.id.dialog_continue);
        LinearLayout replayButton = dialog.findViewById(R.id.dialog_replay);
        LinearLayout menuButton = dialog.findViewById(R.id.dialog_menu);

        // Continue undoes each pause step: it clears paused, restores the icon, enables input and
        // restarts the timer.
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                paused = Boolean.FALSE;
                playPauseButton.setImageResource(R.drawable.pause_on);
                inputEnabled = Boolean.TRUE;
                timerView.startTimer();
                dialog.dismiss();
            }
        });

        // Replay resets Cursor.nextId to 0 so undo finds no move to reverse. It attaches a fresh
        // Level with the same number to the router and starts a new screen before finishing this
        // one.
        replayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                paused = Boolean.FALSE;
                Cursor.nextId = 0;
                Level newLevel = new Level(levelNumber);
                EventRouter.getInstance().attachBoard(newLevel);
                Intent intent = new Intent(PlayScreen.this, PlayScreen.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });

        // Menu leaves by finishing, which shows a loaded interstitial first.
        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                paused = Boolean.FALSE;
                Cursor.nextId = 0;
                dialog.dismiss();
                finish();
            }
        });

        // With cancelling disabled, neither back nor an outside tap can close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.play_screen, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The timer stops whenever the screen is hidden; onResume restarts it unless paused or
        // help is showing.
        timerView.cancelTimer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sound counts as on when the setting was never stored.
        if (soundPrefs.getBoolean("soundStatus", true)) {
            soundButton.setImageResource(R.drawable.sound_on);
        } else {
            soundButton.setImageResource(R.drawable.sound_off);
        }
        // While paused, the timer stays stopped until Continue is tapped.
        if (!paused) {
            int shownCount = soundPrefs.getInt("helpCounter", 0);
            // Help shows only once. With the counter at 0, help appears and 1 is stored; on every
            // later resume the counter is 1, so the timer starts here instead.
            if (shownCount < 1) {
                helpLayout = findViewById(R.id.layoutHelp);
                helpPage1 = findViewById(R.id.helpDialog1);
                helpPage2 = findViewById(R.id.helpDialog2);
                helpLayout.setVisibility(View.VISIBLE);
                prefsEditor.putInt("helpCounter", shownCount + 1);
                prefsEditor.commit();
            } else {
                timerView.startTimer();
            }

        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys are read back in onCreate, where paused and gameOverShown decide which dialog
        // is rebuilt.
        outState.putInt("savedMin", timerView.getMin());
        outState.putInt("savedSec", timerView.getSeconds());
        outState.putBoolean("pauseClicked", paused);
        outState.putBoolean("gameoverDialog", gameOverShown);
        super.onSaveInstanceState(outState);
    }

    /**
     * Flips soundStatus, which counts as on when unset, and swaps the icon; onMove reads the
     * setting before each sound.
     */
    public void soundOnOf(View view) {
        if (soundPrefs.getBoolean("soundStatus", true)) {
            soundButton.setImageResource(R.drawable.sound_off);
            prefsEditor.putBoolean("soundStatus", false);
            prefsEditor.commit();
        } else {
            soundButton.setImageResource(R.drawable.sound_on);
            prefsEditor.putBoolean("soundStatus", true);
            prefsEditor.commit();
        }
        view.startAnimation(clickAnimation);
    }

    /**
     * Tap handler for the pause button: after a tap animation it builds the same pause dialog as
     * onBackPressed.
     */
    public void playPause(View view) {
        view.startAnimation(clickAnimation);
        // creating new dailog box for pause button
        paused = Boolean.TRUE;
        playPauseButton.setImageResource(R.drawable.pause_off);
        inputEnabled = Boolean.FALSE;
        timerView.cancelTimer();
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_pause_button_click);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog;

        LinearLayout continueButton = dialog.findViewById(R.id.dialog_continue);
        LinearLayout replayButton = dialog.findViewById(R.id.dialog_replay);
        LinearLayout menuButton = dialog.findViewById(R.id.dialog_menu);

        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                paused = Boolean.FALSE;
                playPauseButton.setImageResource(R.drawable.pause_on);
                inputEnabled = Boolean.TRUE;
                timerView.startTimer();
                dialog.dismiss();
            }
        });

        replayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                paused = Boolean.FALSE;
                Cursor.nextId = 0;
                Level newLevel = new Level(levelNumber);
                EventRouter.getInstance().attachBoard(newLevel);
                Intent intent = new Intent(PlayScreen.this, PlayScreen.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });

        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                paused = Boolean.FALSE;
                Cursor.nextId = 0;
                dialog.dismiss();
                finish();
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Animates the result of one move reported by the router. r and cl are the Cursor's cell. For
     * codes 101 to 104, a selected cursor also slides the neighbouring stone view one tile, and
     * the player view slides one tile from playerPosition, which is then advanced. Undo reads
     * Cursor.nextId to reverse that direction. Each animation gets a listener built with this
     * screen and the cell.
     */
    @Override
    public final void onMove(Cursor c) {

        int r = c.row;
        int cl = c.column;
        movesText.setText(level.moveCount + "");
        // animation for undo-enable
        if (c.index == 101) {
			undoImage.startAnimation(undoEnableAnimation);

            // for upper stone
            if (c.selected) {
                TranslateAnimation trans = new TranslateAnimation(0, 0, 0,
                        -stoneViews[r][cl].getHeight());
                trans.setDuration(150);

                stoneViews[r - 1][cl].startAnimation(trans);
                trans.setAnimationListener(new ResetTwoAboveListener(this, r, cl));

            }
            // For Player
            TranslateAnimation trans = new TranslateAnimation(playerPosition.x,
                    playerPosition.x, playerPosition.y,
                    playerPosition.y - penguinViews[r][cl].getHeight());
            trans.setDuration(150);
            trans.setFillAfter(true);
            // Example with 60 px tiles: the animation runs from y 0 to -60, and -60 is stored so
            // the next move starts there.
            playerPosition.y = playerPosition.y - penguinViews[r][cl].getHeight();
            // An up move shows bitmap 2 in the player view; down, left and right use 1, 3 and 4.
            penguinViews[r][cl].setImageBitmap(TileBitmapCache.getTileBitmap(this, 2));
            penguinViews[r][cl].startAnimation(trans);
            trans.setAnimationListener(new MoveTileUpListener(this, r, cl));

        }
        // Down (103) mirrors up: the stone one row below and the player both move down by a tile
        // height.
        if (c.index == 103) {
            undoImage.startAnimation(undoEnableAnimation);
            if (c.selected) {
                // for lower stone
                TranslateAnimation trans = new TranslateAnimation(0, 0, 0, stoneViews[r][cl].getHeight());
                trans.setDuration(150);
                stoneViews[r + 1][cl].startAnimation(trans);
                trans.setAnimationListener(new ResetTwoBelowListener(this, r, cl));
            }
            // For Player (down)
            TranslateAnimation trans = new TranslateAnimation(playerPosition.x, playerPosition.x, playerPosition.y, penguinViews
                            [r][cl].getHeight() + playerPosition.y);
            trans.setDuration(150);
            trans.setFillAfter(true);
            playerPosition.y += penguinViews[r][cl].getHeight();
            penguinViews[r][cl].setImageBitmap(TileBitmapCache.getTileBitmap(this, 1));
            penguinViews[r][cl].startAnimation(trans);
            trans.setAnimationListener(new MoveTileDownListener(this, r, cl));

        }

        // Left (102) moves along x by the view width, with the stone one column to the left.
        if (c.index == 102) {
			undoImage.startAnimation(undoEnableAnimation);
            if (c.selected) {
                // for left stone
                TranslateAnimation trans = new TranslateAnimation(0, -stoneViews
                        [r][cl].getWidth(), 0, 0);
                trans.setDuration(150);
                stoneViews[r][cl - 1].startAnimation(trans);
                trans.setAnimationListener(new ResetTwoLeftListener(this, r, cl));
            }
            // animation for player...
            TranslateAnimation trans = new TranslateAnimation(playerPosition.x, playerPosition.x - penguinViews
                            [r][cl].getWidth(), playerPosition.y, playerPosition.y);
            trans.setDuration(150);
            trans.setFillAfter(true);
            playerPosition.x = playerPosition.x - penguinViews[r][cl].getWidth();
            penguinViews[r][cl].setImageBitmap(TileBitmapCache.getTileBitmap(this, 3));
            penguinViews[r][cl].startAnimation(trans);
            trans.setAnimationListener(new MoveTileLeftListener(this, r, cl));

        }

        // Right (104) mirrors left, with the stone one column to the right.
        if (c.index == 104) {
            undoImage.startAnimation(undoEnableAnimation);
            if (c.selected) {
                // for right stone
                TranslateAnimation trans = new TranslateAnimation(0, stoneViews
                        [r][cl].getWidth(), 0, 0);
                trans.setDuration(150);
                stoneViews[r][cl + 1].startAnimation(trans);
                trans.setAnimationListener(new ResetTwoRightListener(this, r, cl));
            }

            // For player...
            TranslateAnimation trans = new TranslateAnimation(playerPosition.x, playerPosition.x + penguinViews
                            [r][cl].getWidth(), playerPosition.y, playerPosition.y);
            trans.setDuration(150);
            trans.setFillAfter(true);
            playerPosition.x = playerPosition.x + penguinViews[r][cl].getWidth();
            penguinViews[r][cl].setImageBitmap(TileBitmapCache.getTileBitmap(this, 4));
            penguinViews[r][cl].startAnimation(trans);
            trans.setAnimationListener(new MoveTileRightListener(this, r, cl));
        }
        // Undo (105): each branch resets Cursor.nextId to 0, so at most one reversal runs per call
        // and a repeated undo finds 0.
        if (c.index == 105) {
            // Reversing an up move: the undo icon goes back to disabled. If the cell's tile is 9
            // or 18 the stone view above slides back down; otherwise the stone view at the cell is
            // set to bitmap 11. The player then slides down one tile.
            if (Cursor.nextId == 101) {

				undoImage.startAnimation(undoDisableAnimation);
                int tile = board[r][cl].tile;
                if (tile == 9 || tile == 18) {
                    // for upper stone
                    TranslateAnimation trans = new TranslateAnimation(0, 0, 0,
                            stoneViews[r][cl].getHeight());
                    trans.setDuration(150);
                    stoneViews[r - 1][cl].startAnimation(trans);
                    trans.setAnimationListener(new ResetOneAboveListener(this, r, cl));
                } else {
                    stoneViews[r][cl].setImageBitmap
                            (TileBitmapCache.getTileBitmap(this, 11));

                }
                // For Player (back down)
                TranslateAnimation trans = new TranslateAnimation(playerPosition.x, playerPosition.x, playerPosition.y, penguinViews
                                [r][cl].getHeight() + playerPosition.y);
                trans.setDuration(150);
                trans.setFillAfter(true);
                // playerPosition moves back by the same tile, returning to where it stood before
                // the up move.
                playerPosition.y = playerPosition.y + penguinViews[r][cl].getHeight();
                penguinViews[r][cl].startAnimation(trans);
                trans.setAnimationListener(new MoveTileDownFromRowListener(this, r, cl));
                Cursor.nextId = 0;
            }
            // Reversing a down move mirrors the up case: the stone below slides up and the player
            // moves up one tile.
            if (Cursor.nextId == 103) {
				undoImage.startAnimation(undoDisableAnimation);
                int tile = board[r][cl].tile;
                if (tile == 9 || tile == 18) {
                    // for stone
                    TranslateAnimation trans = new TranslateAnimation(0, 0, 0,
                            -stoneViews[r][cl].getHeight());
                    trans.setDuration(150);
                    stoneViews[r + 1][cl].startAnimation(trans);
                    trans.setAnimationListener(new ResetOneBelowListener(this, r, cl));
                } else {
                    stoneViews[r][cl].setImageBitmap(TileBitmapCache.getTileBitmap(this, 11));
                }

                // for Player (down to up)
                TranslateAnimation trans = new TranslateAnimation(playerPosition.x, playerPosition.x, playerPosition.y,
                        playerPosition.y - penguinViews[r][cl].getHeight());
                trans.setDuration(150);
                trans.setFillAfter(true);
                playerPosition.y = playerPosition.y - penguinViews[r][cl].getHeight();

                penguinViews[r][cl].startAnimation(trans);
                trans.setAnimationListener(new MoveUpAnimationListener(this, r, cl));
                Cursor.nextId = 0;
            }
            // Reversing a left move slides the stone view at cl - 1 right and moves the player
            // right one tile.
            if (Cursor.nextId == 102) {
				undoImage.startAnimation(undoDisableAnimation);
                int tile = board[r][cl].tile;
                if (tile == 9 || tile == 18) {
                    // for left stone
                    TranslateAnimation trans = new TranslateAnimation(0, stoneViews
                            [r][cl].getWidth(), 0, 0);
                    trans.setDuration(150);
                    stoneViews[r][cl - 1].startAnimation(trans);
                    trans.setAnimationListener(new SwapLeftAnimationListener(this, r, cl));
                } else {
                    stoneViews[r][cl].setImageBitmap(
                            TileBitmapCache.getTileBitmap(this, 11));
                }

                // for player (left to right)
                TranslateAnimation trans = new TranslateAnimation(playerPosition.x, playerPosition.x + penguinViews
                        [r][cl].getWidth(), playerPosition.y, playerPosition.y);
                trans.setDuration(150);
                trans.setFillAfter(true);
                playerPosition.x = playerPosition.x + penguinViews[r][cl].getWidth();
                penguinViews[r][cl].startAnimation(trans);
                trans.setAnimationListener(new ShiftRightAnimationListener(this, r, cl));
                Cursor.nextId = 0;
            }
            // Reversing a right move mirrors the left case, using the stone view at cl + 1.
            if (Cursor.nextId == 104) {
				undoImage.startAnimation(undoDisableAnimation);
                int tile = board[r][cl].tile;
                if (tile == 9 || tile == 18) {
                    // for right stone

                    TranslateAnimation trans = new TranslateAnimation(0, -stoneViews
                            [r][cl].getWidth(), 0, 0);
                    trans.setDuration(150);
                    stoneViews[r][cl + 1].startAnimation(trans);
                    trans.setAnimationListener(new SwapRightAnimationListener(this, r, cl));
                } else {
                    stoneViews[r][cl].setImageBitmap(
                            TileBitmapCache.getTileBitmap(this, 11));
                }

                // For player (right to left)
                TranslateAnimation trans = new TranslateAnimation(playerPosition.x, playerPosition.x - penguinViews
                        [r][cl].getWidth(), playerPosition.y, playerPosition.y);
                trans.setDuration(150);
                trans.setFillAfter(true);
                playerPosition.x = playerPosition.x - penguinViews[r][cl].getWidth();
                penguinViews[r][cl].startAnimation(trans);
                trans.setAnimationListener(new ShiftLeftAnimationListener(this, r, cl));
                Cursor.nextId = 0;
            }
        }
        // A locked result plays the coin sound. Otherwise a moved result plays a jump, on the
        // second player if the first is still playing, so quick moves overlap.
        if (soundPrefs.getBoolean("soundStatus", true)) {
            /* for locked tile */
            if (c.locked) {
                coinPlayer.start();

            }
		/* for UnLocked tile */
            else if (c.moved) {
                if (jumpPlayer.isPlaying()) {
                    secondJumpPlayer.start();
                } else {
                    jumpPlayer.start();
                }
            }
        }

        // Vibration counts as on when unset, and this screen only reads the setting; a locked
        // result vibrates for 200 ms.
        if (soundPrefs.getBoolean("vibrationStatus", true)) {
            if (c.locked) {
                Log.d("Vibrate.....", "Vibrate.....");
                vibrator.vibrate(200);
            }
        }
    }


}
