package app.sokoban.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

final public class ImageUtils
{
    /**
     * Decodes with a power-of-two inSampleSize chosen so each side stays at least width x height.
     * Images already within the target decode at full size.
     */
    static public Bitmap decodeSampledBitmap(Resources resources, int resId, int width, int height)
    {
        Log.d("inside get small ", "inside get small");
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, and no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);

        int scalefactor = 1;
        final int originalHeight = options.outHeight;
        final int originalWidth = options.outWidth;
        if (originalHeight > height || originalWidth > width)
        {
            final int halfHeight = originalHeight / 2;
            final int halfWidth = originalWidth / 2;

            // Doubles while both halved sides still exceed the target. Example: 2000x1000 into
            // 400x200 stops at 4, giving 500x250.
            while ((halfHeight / scalefactor) > height && (halfWidth / scalefactor) > width)
            {
                scalefactor *= 2;
            }
        }
        options.inSampleSize = scalefactor;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);

    }

    /**
     * Scales by the physical horizontal dpi, not the density bucket. At xdpi 320, 10 dp is 20 px.
     */
    static public int dpToPixels(Context context, int dpValue)
    {
        // Horizontal pixels per inch of the screen
        final float scale = context.getResources().getDisplayMetrics().xdpi;
        // Convert the dps to pixels, based on the 160 dpi baseline
        return Math.round(dpValue * (scale / 160));
    }

    /**
     * index 1 picks hundreds, 2 picks tens, and anything else picks units, so 347 gives 3, 4, 7.
     * From 1000 up the hundreds value exceeds 9 and maps to 1000.
     */
    static public int digitResourceId(int number, int index)
    {
        int hundreds = number / 100;
        int tens = number / 10 % 10;
        int units = number % 10;

        if (index == 1)
            return toResourceId(hundreds);
        else if (index == 2)
            return toResourceId(tens);
        else
            return toResourceId(units);
    }

    // Maps a digit to its tile type in TileBitmapCache (1000 + digit, 1000 for anything else)
    static public int toResourceId(int digit)
    {
        return switch (digit)
        {
            case 1 -> 1001;
            case 2 -> 1002;
            case 3 -> 1003;
            case 4 -> 1004;
            case 5 -> 1005;
            case 6 -> 1006;
            case 7 -> 1007;
            case 8 -> 1008;
            case 9 -> 1009;
            default -> 1000;
        };
    }
}
