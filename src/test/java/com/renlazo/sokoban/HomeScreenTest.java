/*
 * Exercises HomeScreen under Robolectric: the banner and interstitial set up at start, the rate
 * prompt driven by a launch count, the buttons and menu that open other screens, the play path
 * that loads the levels, and the back path through ExitActivity. start builds a fully set up
 * activity and drains the main looper so posted work such as ad loading has run. dialogButton
 * finds a button in the latest dialog by the start of its label. ShadowDialog is reset before each
 * test so latest-dialog checks see only that test's dialogs.
 */
package com.renlazo.sokoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.sokoban.support.TileBitmapCache;
import data.LevelData;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Before
    public void setUp() {
        ShadowDialog.reset();
    }

    static HomeScreen start() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * The dialog's content view holds one group whose children include the buttons. The first
     * Button whose text starts with the prefix is returned, and a missing one fails the test with
     * the prefix as the message.
     */
    static Button dialogButton(String text) {
        ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup list = (ViewGroup) buttons.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof Button && ((Button) list.getChildAt(i)).getText().toString().startsWith(text)) {
                return (Button) list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void homeScreenAddsBannerThatShowsOnceLoaded() {
        // By the time start returns, the single banner child is visible with an anchored adaptive
        // size and the unit id from resources. The interstitial is already loaded, and the rate
        // button has an animation set.
        HomeScreen home = start();
        LinearLayout adViewLayout = home.findViewById(R.id.adViewLayout);
        assertEquals(1, adViewLayout.getChildCount());
        AdView banner = (AdView) adViewLayout.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.adSize.anchoredAdaptive);
        assertEquals(home.getString(R.string.ADMOB_BANNER_ID), banner.adUnitId);
        assertNotNull(home.interstitialAd);
        assertNotNull(home.rateButton.getAnimation());
    }

    @Test
    public void ratePromptFromThirdFreshStartUntilRated() {
        // The launch count lives in the apprater preferences. The first two starts show nothing
        // and the third shows the prompt. Remind closes it without opening the store, and the
        // prompt returns on the fourth start. Rate opens the store page, and after that a fifth
        // start shows no prompt and the count stays at 4.
        start();
        start();
        assertNull(ShadowDialog.getLatestDialog());
        HomeScreen third = start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialogButton("Remind").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(third).getNextStartedActivity());

        HomeScreen fourth = start();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        dialogButton("Rate").performClick();
        assertFalse(prompt.isShowing());
        assertEquals("market://details?id=com.renlazo.sokoban",
                shadowOf(fourth).getNextStartedActivity().getData().toString());
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(4, fourth.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
    }

    @Test
    public void savedStateIsNotCountedAsAStart() {
        // recreate brings the activity back from saved state, which is not counted: three
        // creations still leave the count at 1, so no prompt appears.
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        controller.recreate();
        controller.recreate();
        assertEquals(1, controller.get().getSharedPreferences("apprater", 0).getLong("launch_count", 0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeButtonsOpenStoreSearchSettingsAndMenu() {
        // Rate and more open store URIs, settings starts SettingScreen, and the action bar's menu
        // holds the settings item.
        HomeScreen home = start();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.renlazo.sokoban", shadow.getNextStartedActivity().getData().toString());
        home.findViewById(R.id.more).performClick();
        assertEquals("market://search?q=pub:Sample+Studio", shadow.getNextStartedActivity().getData().toString());
        home.findViewById(R.id.settings).performClick();
        assertEquals(SettingScreen.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The action bar is found by the framework's own action_bar id, and the decor holds it as
        // a Toolbar.
        Toolbar actionBar = home.getWindow().getDecorView().findViewById(
                home.getResources().getIdentifier("action_bar", "id", "android"));
        assertNotNull(actionBar.getMenu().findItem(R.id.action_settings));
    }

    @Test
    public void playShowsTheInterstitialThenReadsLevelsAndOpensTheList() {
        // Pressing play shows the loaded interstitial and clears the field. Once the looper
        // drains, a different interstitial has been loaded, LevelData.levels holds 220 boards each
        // starting with #, and LevelScreen has been started.
        HomeScreen home = start();
        Object shown = home.interstitialAd;
        home.findViewById(R.id.play).performClick();
        assertNull(home.interstitialAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.interstitialAd);
        assertTrue(home.interstitialAd != shown);
        assertEquals(220, LevelData.levels.length);
        assertTrue(LevelData.levels[0].startsWith("#"));
        assertEquals(LevelScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensExitScreenWhoseExitClosesTheApp() {
        HomeScreen home = start();
        // A tile is cached first so the test can see the cache emptied once the app exits.
        TileBitmapCache.getTileBitmap(home, 5);
        // Frames are paused so that the exit screen's endless animation still lets setup go idle.
        ShadowChoreographer.setPaused(true);
        home.onBackPressed();
        // Back starts ExitActivity for a result with request code 52443. Cancel finishes it with
        // 52442, which leaves HomeScreen open. Exit returns 52441, which finishes HomeScreen and
        // empties TileBitmapCache.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(52443, request.requestCode);
        assertEquals(ExitActivity.class.getName(), request.intent.getComponent().getClassName());

        // The exit screen is built from the intent the home screen sent. Robolectric does not pass
        // results between the two activities, so receiveResult delivers each one by hand.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, request.intent).setup().get();
        exit.cancelButton.performClick();
        assertTrue(exit.isFinishing());
        assertEquals(52442, shadowOf(exit).getResultCode());
        shadowOf(home).receiveResult(request.intent, 52442, null);
        assertFalse(home.isFinishing());

        exit = Robolectric.buildActivity(ExitActivity.class, request.intent).setup().get();
        exit.exitButton.performClick();
        assertEquals(52441, shadowOf(exit).getResultCode());
        shadowOf(home).receiveResult(request.intent, shadowOf(exit).getResultCode(), null);
        assertTrue(home.isFinishing());
        assertTrue(TileBitmapCache.bitmapCache.isEmpty());
    }
}
