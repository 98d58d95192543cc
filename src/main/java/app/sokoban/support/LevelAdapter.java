/*
 * Fills a list of 55 rows, each holding four level buttons numbered position * 4 + 1 through
 * position * 4 + 4, so levels 1 to 220 are shown. getView recycles or inflates a row, starts a
 * scale animation on the four button layouts, draws each number from up to three digit images, and
 * marks each button open or locked by comparing its number with unlockedLevels. An open button
 * gets a click handler that builds a Level for its number, attaches it to the EventRouter
 * singleton, starts PlayScreen and finishes the hosting activity. The adapter holds no items;
 * everything is computed from the row position.
 */
package app.sokoban.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlazo.sokoban.PlayScreen;
import com.renlazo.sokoban.R;

import app.events.EventRouter;

/**
 * Adapter showing four animated level buttons per row, with their numbers and lock state.
 */

public final class LevelAdapter extends ArrayAdapter {
    /**
     * Used to inflate rows, fetch tile bitmaps, load animations and launch PlayScreen; the click
     * handlers cast it to Activity to finish it, so it must be an Activity.
     */
    public Context context;
    /**
     * Buttons up to unlockedLevels + 1 are open, e.g. a value of 3 opens levels 1 to 4 and locks
     * level 5 onward.
     */
    public int unlockedLevels;

    public LevelAdapter(Context context, int unlockedLevels) {
        // getView inflates the row itself and no items are ever added, so the row count comes only
        // from getCount.
        super(context, R.layout.single_row_level_layout);
        this.context = context;
        this.unlockedLevels = unlockedLevels;
    }

    @Override
    public final int getCount() {
        // Fixed row count, independent of unlockedLevels: 55 rows of four buttons give levels 1 to
        // 220.
        return 55;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every branch below must set all digit and lock images and replace
        // all click listeners; anything left unset would still show the previous row's level.
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the inflater does not apply layout parameters from
            // the root of the XML layout.
            rowView = inflater.inflate(R.layout.single_row_level_layout, null);
        }

        final RelativeLayout layout1 = rowView.findViewById(R.id.layout1);
        final RelativeLayout layout2 = rowView.findViewById(R.id.layout2);
        final RelativeLayout layout3 = rowView.findViewById(R.id.layout3);
        final RelativeLayout layout4 = rowView.findViewById(R.id.layout4);

        // One Animation instance is loaded per bind and shared by all four buttons, so they scale
        // in together each time a row is bound.
        final Animation levels = AnimationUtils.loadAnimation(context, R.anim.scale_levels);
        layout1.startAnimation(levels);
        layout2.startAnimation(levels);
        layout3.startAnimation(levels);
        layout4.startAnimation(levels);

        // Boxed and final so the anonymous click listeners below can capture them; each is
        // assigned exactly once by the lock check for its button.
        final Boolean clickable1;
        final Boolean clickable2;
        final Boolean clickable3;
        final Boolean clickable4;

        // The first button's views: three digit slots numPos1_1 to numPos3_1, plus two lock
        // overlays of which exactly one gets an image.
        ImageView lockLevel1 = rowView.findViewById(R.id.lockLevel1);
        ImageView numPos1_1 = rowView.findViewById(R.id.numPos1_1);
        ImageView numPos2_1 = rowView.findViewById(R.id.numPos2_1);
        ImageView numPos3_1 = rowView.findViewById(R.id.numPos3_1);
        ImageView locked1 = rowView.findViewById(R.id.locked1);

        //  **********************************************************************************
        //  NUMBER AT POSITION 1
        //  **********************************************************************************
        if (position * 4 + 1 < 10) {
            //  Single digit.
            numPos1_1.setImageBitmap(null);
            numPos2_1.setImageBitmap(null);
            // A one-digit number fills only slot 3, the rightmost view; slots 1 and 2 are cleared
            // so a recycled row that showed 10 or more keeps no old digits.
            numPos3_1.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 1, 3)));
        } else if (position * 4 + 1 < 100) {
            //  Double digit.
            numPos1_1.setImageBitmap(null);
            // Two digits fill slots 2 and 3 with slot indices 2 and 3 passed to digitResourceId,
            // e.g. row position 3 gives level 13 here.
            numPos2_1.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 1, 2)));
            numPos3_1.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 1, 3)));
        } else {
            //  Triple digit.
            numPos1_1.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 1, 1)));
            // Numbers of 100 and above fill all three slots; the first such level is 100 on the
            // fourth button of position 24, and the last row ends at 220.
            numPos2_1.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 1, 2)));
            numPos3_1.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 1, 3)));
        }
        //  LOCKED OR UNLOCKED LEVELS
        if (position * 4 + 1 > unlockedLevels + 1) {
            // Locked: tile 202 goes on the locked view and lockLevel1 is cleared; the open branch
            // swaps the two, so exactly one overlay shows either way.
            locked1.setImageBitmap(TileBitmapCache.getTileBitmap(context, 202));
            lockLevel1.setImageBitmap(null);
            clickable1 = false;
        } else {
            // E.g. with unlockedLevels 0 only level 1 is open, since 1 > 0 + 1 is false while 2 >
            // 1 is true.
            locked1.setImageBitmap(null);
            lockLevel1.setImageBitmap(TileBitmapCache.getTileBitmap(context, 201));
            clickable1 = true;
        }

        // Buttons 2 to 4 repeat the same digit and lock steps with offsets +2, +3 and +4 and their
        // own view ids.
        ImageView lockLevel2 = rowView.findViewById(R.id.lockLevel2);
        ImageView numPos1_2 = rowView.findViewById(R.id.numPos1_2);
        ImageView numPos2_2 = rowView.findViewById(R.id.numPos2_2);
        ImageView numPos3_2 = rowView.findViewById(R.id.numPos3_2);
        ImageView locked2 = rowView.findViewById(R.id.locked2);

        //  **********************************************************************************
        //  NUMBER AT POSITION 2
        //  **********************************************************************************
        if (position * 4 + 2 < 10) {      //  Single digit.
            numPos1_2.setImageBitmap(null);
            numPos2_2.setImageBitmap(null);
            numPos3_2.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 2, 3)));
        } else if (position * 4 + 2 < 100) {      //  Double digit.
            numPos1_2.setImageBitmap(null);
            numPos2_2.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 2, 2)));
            numPos3_2.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 2, 3)));
        } else {
            //  Triple digit.
            numPos1_2.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 2, 1)));
            numPos2_2.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 2, 2)));
            numPos3_2.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 2, 3)));
        }
        //  LOCKED OR UNLOCKED LEVELS
        if (position * 4 + 2 > unlockedLevels + 1) {
            locked2.setImageBitmap(TileBitmapCache.getTileBitmap(context, 202));
            lockLevel2.setImageBitmap(null);
            clickable2 = false;
        } else {
            locked2.setImageBitmap(null);
            lockLevel2.setImageBitmap(TileBitmapCache.getTileBitmap(context, 201));
            clickable2 = true;
        }

        ImageView lockLevel3 = rowView.findViewById(R.id.lockLevel3);
        ImageView numPos1_3 = rowView.findViewById(R.id.numPos1_3);
        ImageView numPos2_3 = rowView.findViewById(R.id.numPos2_3);
        ImageView numPos3_3 = rowView.findViewById(R.id.numPos3_3);
        ImageView locked3 = rowView.findViewById(R.id.locked3);

        //  **********************************************************************************
        //  NUMBER AT POSITION 3
        //  **********************************************************************************
        if (position * 4 + 3 < 10) {      //  Single digit.
            numPos1_3.setImageBitmap(null);
            numPos2_3.setImageBitmap(null);
            numPos3_3.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 3, 3)));
        } else if (position * 4 + 3 < 100) {      //  Double digit.
            numPos1_3.setImageBitmap(null);
            numPos2_3.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 3, 2)));
            numPos3_3.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 3, 3)));
        } else {
            //  Triple digit.
            numPos1_3.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 3, 1)));
            numPos2_3.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 3, 2)));
            numPos3_3.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 3, 3)));
        }
        //  LOCKED OR UNLOCKED LEVELS
        if (position * 4 + 3 > unlockedLevels + 1) {
            locked3.setImageBitmap(TileBitmapCache.getTileBitmap(context, 202));
            lockLevel3.setImageBitmap(null);
            clickable3 = false;
        } else {
            locked3.setImageBitmap(null);
            lockLevel3.setImageBitmap(TileBitmapCache.getTileBitmap(context, 201));
            clickable3 = true;
        }

        ImageView lockLevel4 = rowView.findViewById(R.id.lockLevel4);
        ImageView numPos1_4 = rowView.findViewById(R.id.numPos1_4);
        ImageView numPos2_4 = rowView.findViewById(R.id.numPos2_4);
        ImageView numPos3_4 = rowView.findViewById(R.id.numPos3_4);
        ImageView locked4 = rowView.findViewById(R.id.locked4);

        //  **********************************************************************************
        //  NUMBER AT POSITION 4
        //  **********************************************************************************
        if (position * 4 + 4 < 10) {      //  Single digit.
            numPos1_4.setImageBitmap(null);
            numPos2_4.setImageBitmap(null);
            numPos3_4.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 4, 3)));
        } else {
            // Button 4 merges the two- and three-digit cases: slots 2 and 3 are always filled
            // here, and slot 1 gets a digit only from 100 on, otherwise it is cleared.
            if (position * 4 + 4 < 100) {
                numPos1_4.setImageBitmap(null);
            } else {
                numPos1_4.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                        ImageUtils.digitResourceId(position * 4 + 4, 1)));
            }
            //  Double / Triple digit.
            numPos2_4.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 4, 2)));
            numPos3_4.setImageBitmap(TileBitmapCache.getTileBitmap(context,
                    ImageUtils.digitResourceId(position * 4 + 4, 3)));
        }
        //  LOCKED OR UNLOCKED LEVELS
        if (position * 4 + 4 > unlockedLevels + 1) {
            // Same lock rule as the other buttons, e.g. position 0 with unlockedLevels 2 opens
            // levels 1 to 3 and locks level 4.
            locked4.setImageBitmap(TileBitmapCache.getTileBitmap(context, 202));
            lockLevel4.setImageBitmap(null);
            clickable4 = false;
        } else {
            locked4.setImageBitmap(null);
            lockLevel4.setImageBitmap(TileBitmapCache.getTileBitmap(context, 201));
            clickable4 = true;
        }
        //  **********************************************************************************
        //  FIRST LEVEL
        //  **********************************************************************************
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag was fixed when the row was bound, so a locked button ignores clicks;
                // the listener is replaced on every bind, so a recycled row never acts on an old
                // position.
                if (clickable1) {
                    final Animation level_click_anim = AnimationUtils.loadAnimation(context,
                            R.anim.level_click_anim);
                    layout1.startAnimation(level_click_anim);
                    // Recomputed from the captured position, e.g. position 5 gives level 21 for
                    // the first button.
                    int levelNumber = position * 4 + 1;
                    Level level = new Level(levelNumber);
                    EventRouter router = EventRouter.getInstance();
                    // The level goes to the EventRouter singleton before PlayScreen is started,
                    // since the intent carries no level data.
                    router.attachBoard(level);
                    Intent intent = new Intent(context, PlayScreen.class);
                    // The list activity is finished right after the start, so it does not stay
                    // behind PlayScreen.
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            }
        });
        //  **********************************************************************************
        //  SECOND LEVEL
        //  **********************************************************************************
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guarded flow as the first button, for level position * 4 + 2.
                if (clickable2) {
                    final Animation level_click_anim = AnimationUtils.loadAnimation(context,
                            R.anim.level_click_anim);
                    layout2.startAnimation(level_click_anim);
                    int levelNumber = position * 4 + 2;
                    Level level = new Level(levelNumber);
                    EventRouter router = EventRouter.getInstance();
                    router.attachBoard(level);
                    Intent intent = new Intent(context, PlayScreen.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            }
        });
        //  **********************************************************************************
        //  THIRD LEVEL
        //  **********************************************************************************
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guarded flow, for level position * 4 + 3.
                if (clickable3) {
                    final Animation level_click_anim = AnimationUtils.loadAnimation(context,
                            R.anim.level_click_anim);
                    layout3.startAnimation(level_click_anim);
                    int levelNumber = position * 4 + 3;
                    Level level = new Level(levelNumber);
                    EventRouter router = EventRouter.getInstance();
                    router.attachBoard(level);
                    Intent intent = new Intent(context, PlayScreen.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            }
        });
        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guarded flow, for level position * 4 + 4, e.g. position 54 gives 220, the
                // last level.
                if (clickable4) {
                    final Animation level_click_anim = AnimationUtils.loadAnimation(context,
                            R.anim.level_click_anim);
                    layout4.startAnimation(level_click_anim);
                    int levelNumber = position * 4 + 4;
                    Level level = new Level(levelNumber);
                    EventRouter router = EventRouter.getInstance();
                    router.attachBoard(level);
                    Intent intent = new Intent(context, PlayScreen.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            }
        });

        // The same recycled or new row is returned with its twelve digit views, eight lock views
        // and four listeners all set.
        return rowView;
    }
}
