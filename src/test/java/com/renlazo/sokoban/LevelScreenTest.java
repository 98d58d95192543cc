/*
 * Checks LevelScreen's list with stored progress 5 and 220 copies of one test board. The 220
 * levels fill 55 rows of four. Levels beyond progress plus one get lock images and ignore taps.
 * Numbers are drawn from digit tiles. A tap on an open level targets it and starts PlayScreen.
 * setUp clears the router singleton, writes levelState before building the activity and drains the
 * looper so the adapter is ready. image and tile let tests compare bitmaps by identity with the
 * shared TileBitmapCache.
 */
package com.renlazo.sokoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.events.EventRouter;
import app.sokoban.support.Level;
import app.sokoban.support.TileBitmapCache;
import data.LevelData;

@RunWith(RobolectricTestRunner.class)
public class LevelScreenTest {
    LevelScreen screen;
    ListAdapter adapter;

    @Before
    public void setUp() {
        // EventRouter.instance is static; clearing it keeps a target left by an earlier test away
        // from the lock test's null check.
        EventRouter.instance = null;
        // With levelState 5, level 6 is the highest playable one. Row 1 holds levels 5 to 8, so
        // its second cell opens level 6 and its third, level 7, is locked.
        RuntimeEnvironment.getApplication().getSharedPreferences("levelPref", Activity.MODE_PRIVATE)
                .edit().putInt("levelState", 5).commit();
        LevelData.levels = new String[220];
        java.util.Arrays.fill(LevelData.levels, PlayScreenTest.PUSH_TO_TARGET);
        screen = Robolectric.buildActivity(LevelScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        adapter = screen.levelList.getAdapter();
    }

    /**
     * The views hold BitmapDrawables, so a null here means an empty drawable; a view with no
     * drawable at all would throw instead.
     */
    Bitmap image(View row, int id) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * Tiles come from the same cache the screen uses, so assertSame proves the row shows the
     * cached bitmap itself.
     */
    Bitmap tile(int type) {
        return TileBitmapCache.getTileBitmap(screen, type);
    }

    @Test
    public void listShowsBannerAndOpensAnUnlockedLevel() {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adView).getVisibility());
        assertEquals(55, adapter.getCount());
        View row = adapter.getView(1, null, screen.levelList);
        row.findViewById(R.id.layout2).performClick();
        assertEquals(6, ((Level) EventRouter.getInstance().target).levelNumber);
        assertEquals(PlayScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void levelsAboveProgressPlusOneAreLockedAndIgnoreTaps() {
        View row = adapter.getView(1, null, screen.levelList);
        // Level 6 has image 201 in its lockLevel slot and level 7 has image 202 in its locked
        // slot, each with its other slot empty. The tap on level 7 sets no target and starts
        // nothing.
        assertSame(tile(201), image(row, R.id.lockLevel2));
        assertNull(image(row, R.id.locked2));
        assertSame(tile(202), image(row, R.id.locked3));
        assertNull(image(row, R.id.lockLevel3));
        row.findViewById(R.id.layout3).performClick();
        assertNull(EventRouter.getInstance().target);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void numbersAreDrawnRightAlignedFromDigitTiles() {
        // Digits fill three slots from the right, using tile 1000 plus the digit. Level 5 fills
        // only slot 3, level 12 slots 2 and 3, and level 220 all three. Row 54's first cell is
        // level 217, so its last slot shows 1007. Tile 1000 is pixel for pixel the same image as
        // tile 7.
        View row = adapter.getView(1, null, screen.levelList);
        assertNull(image(row, R.id.numPos1_1));
        assertNull(image(row, R.id.numPos2_1));
        assertSame(tile(1005), image(row, R.id.numPos3_1));
        // The previous row is passed back as convertView, so every slot must be refilled on reuse;
        // the left slot that was empty for level 8 stays empty for level 12.
        row = adapter.getView(2, row, screen.levelList);
        assertNull(image(row, R.id.numPos1_4));
        assertSame(tile(1001), image(row, R.id.numPos2_4));
        assertSame(tile(1002), image(row, R.id.numPos3_4));
        row = adapter.getView(54, row, screen.levelList);
        assertSame(tile(1002), image(row, R.id.numPos1_4));
        assertSame(tile(1002), image(row, R.id.numPos2_4));
        assertSame(tile(1000), image(row, R.id.numPos3_4));
        assertSame(tile(1007), image(row, R.id.numPos3_1));
        assertTrue(tile(1000).sameAs(tile(7)));
    }
}
