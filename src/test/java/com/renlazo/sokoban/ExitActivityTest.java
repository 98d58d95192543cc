/*
 * Checks ExitActivity's rotating promotion images. Each opening advances a stored offset, the
 * image views show the drawables for that offset, and a tap opens the matching store page. The
 * offset lives in the ExitActivity shared preferences under exit_ad_count, so two openings in one
 * test see two successive windows. Frames are paused before each test so that setup can reach
 * idle.
 */
package com.renlazo.sokoban;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    @Before
    public void pauseFrames() {
        // The pulse never ends: frames come only when the clock moves, so setup can go idle.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Builds and fully sets up a new ExitActivity, and each call counts as one more opening.
     */
    static ExitActivity open() {
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    @Test
    public void offsetAdvancesOnEachOpeningAndTapsOpenStorePages() {
        // The first opening shows the starting window. The second moves adCycle to 6, and tapping
        // its first or fourth image starts the store page for the app shown there.
        ExitActivity first = open();
        assertEquals(R.drawable.ad_sms_collection, shadowOf(first.adViewOne.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ad_photo_back, shadowOf(first.adViewFour.getDrawable()).getCreatedFromResId());
        ExitActivity second = open();
        assertEquals(6, second.adCycle);
        assertEquals(R.drawable.ad_sim_info, shadowOf(second.adViewOne.getDrawable()).getCreatedFromResId());
        second.adViewOne.performClick();
        assertEquals("market://details?id=com.sampledev.siminfo",
                shadowOf(second).getNextStartedActivity().getData().toString());
        second.adViewFour.performClick();
        assertEquals("market://details?id=com.sampleapps.callernamespeaker",
                shadowOf(second).getNextStartedActivity().getData().toString());
    }

    @Test
    public void offsetWrapsToTheStartAfterTheLastWindow() {
        // commit writes synchronously, so the count of 15 is in place before the activity reads
        // it. This opening falls on the last window.
        RuntimeEnvironment.getApplication().getSharedPreferences("ExitActivity", Context.MODE_PRIVATE)
                .edit().putLong("exit_ad_count", 15).commit();
        ExitActivity last = open();
        assertEquals(R.drawable.ad_taking_sms, shadowOf(last.adViewFour.getDrawable()).getCreatedFromResId());
        last.adViewFour.performClick();
        assertEquals("market://details?id=com.sampleapps.smspopupspeaker",
                shadowOf(last).getNextStartedActivity().getData().toString());
        // The opening after the last window wraps adCycle back to 0.
        ExitActivity wrapped = open();
        assertEquals(0, wrapped.adCycle);
        assertEquals(R.drawable.ad_photo_blur, shadowOf(wrapped.adViewOne.getDrawable()).getCreatedFromResId());
    }
}
