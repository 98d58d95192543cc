/*
 * Checks, under Robolectric, that the settings screen's sound and vibration buttons flip the
 * stored booleans "soundStatus" and "vibrationStatus", and that each button's icon follows the
 * stored value. It also checks that a fresh activity, built after the first is torn down, shows
 * the stored state.
 */
package com.renlazo.sokoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {
    @Test
    public void togglesAreStoredAndIconsFollowTheStoredState() {
        ActivityController<SettingScreen> controller = Robolectric.buildActivity(SettingScreen.class).setup();
        SettingScreen settings = controller.get();
        // With nothing stored yet, the sound icon starts as on.
        assertEquals(R.drawable.on, shadowOf(settings.soundButton.getDrawable()).getCreatedFromResId());
        settings.findViewById(R.id.soundButton).performClick();
        settings.findViewById(R.id.vibrationButton).performClick();
        assertFalse(settings.prefs.getBoolean("soundStatus", true));
        assertFalse(settings.prefs.getBoolean("vibrationStatus", true));
        assertEquals(R.drawable.off, shadowOf(settings.vibrationButton.getDrawable()).getCreatedFromResId());

        // Tearing down the first activity and building a second proves the off icons come from the
        // preferences and not from views left over from the first instance.
        settings = controller.pause().stop().destroy().get();
        settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        assertEquals(R.drawable.off, shadowOf(settings.soundButton.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.off, shadowOf(settings.vibrationButton.getDrawable()).getCreatedFromResId());
        settings.findViewById(R.id.soundButton).performClick();
        // The default of false makes this assertion fail unless true was actually written by the
        // click.
        assertTrue(settings.prefs.getBoolean("soundStatus", false));
        assertEquals(R.drawable.on, shadowOf(settings.soundButton.getDrawable()).getCreatedFromResId());
    }
}
