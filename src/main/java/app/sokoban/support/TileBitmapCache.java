/*
 * Lazily decodes one Bitmap per tile type and keeps it in a static table, so later calls for the
 * same type reuse the first decode. A lookup tries the table first, and on a miss a switch maps
 * the type to a drawable, decodes it, stores it and returns it. Type 11 bypasses all of this and
 * yields null. The type codes line up with those produced by Level.create and
 * ImageUtils.toResourceId.
 */
package app.sokoban.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renlazo.sokoban.R;

import java.util.Hashtable;

final public class TileBitmapCache
{

    /**
     * A raw Hashtable keyed by the tile type's decimal string, for example "9", with decoded
     * Bitmaps as values. Because it is static, its entries are shared by every caller and every
     * Context, and nothing in this class removes them.
     */
    static public Hashtable bitmapCache = new Hashtable();

    /**
     * Returns the bitmap for tileType, decoding it from resources on the first request and taking
     * it from the cache afterwards. The context is used only on a miss, to reach its Resources.
     */
    static public Bitmap getTileBitmap(Context context, int tileType)
    {
        // Type 11 is answered with null before any lookup, so it is never decoded or cached.
        // Passing that null to an ImageView leaves it empty.
        if (tileType == 11)
            return null;
        // If decodeResource ever returns null on a miss, the following put throws
        // NullPointerException, because Hashtable accepts no null values.
        Bitmap tileBitMap = (Bitmap) bitmapCache.get("" + tileType);
        // A hit returns the cached bitmap without touching the context.
        if (tileBitMap == null)
        {
            // Each case decodes at full resolution with default options, unlike
            // ImageUtils.decodeSampledBitmap, then stores the result and returns it.
            switch (tileType)
            {
                // Codes 201 and 202 are the open and locked level-tile images, and 500 is the
                // timer badge.
                case 201:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_level_open);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 202:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_level_lock);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 500:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_timer_badge);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                // The player facings are 2 up, 1 down, 3 left and 4 right. These are among the
                // player codes that Level.findPlayer scans for.
                case 2:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_player_up);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 1:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_player_down);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 3:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_player_left);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 4:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_player_right);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                // Codes 5 (wall), 6 (target) and 9 (stone) are the codes Level.create assigns to
                // '#', '.' and '$'.
                case 5:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_wall);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 6:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_target);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 9:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_stone);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                // Codes 1000 to 1009 are the digit images that ImageUtils.toResourceId returns for
                // digits 0 to 9. For example, digit 7 gives 1007 and tile_digit_7.
                case 1001:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_digit_1);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 1002:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_digit_2);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 1003:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_digit_3);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 1004:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_digit_4);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 1005:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_digit_5);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 1006:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_digit_6);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 1007:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_digit_7);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 1008:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_digit_8);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                case 1009:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_digit_9);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                // Code 1000 is digit 0, which toResourceId also returns for any value outside 1 to
                // 9.
                case 1000:
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_digit_0);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

                // Any other type decodes the type-1000 bitmap but is cached under its own key, so
                // every unknown type gets a separate entry.
                default:
                    // This case is also reached by codes 12 and 18, which Level.create assigns to
                    // '+' and '*'.
                    tileBitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile_digit_0);
                    bitmapCache.put("" + tileType, tileBitMap);
                    return tileBitMap;

            }
        }
        else
        { return tileBitMap; }


    }
}
