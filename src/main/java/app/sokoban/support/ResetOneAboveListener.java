/*
 * When a stone animation ends, redraws the stone bitmap (type 9) at [row][column] and sets the
 * view one row above to type 11. It does nothing at start, so input is left as it was.
 */
package app.sokoban.support;

import android.view.animation.Animation;

import com.renlazo.sokoban.PlayScreen;

final public class ResetOneAboveListener  implements Animation.AnimationListener
{
    public final PlayScreen screen;
    public final int row;
    public final int column;

    public ResetOneAboveListener(PlayScreen screen, int row, int column)
    {
        this.screen = screen;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        screen.stoneViews[row][column].setImageBitmap(TileBitmapCache.getTileBitmap(screen, 9));
        // Type 11 makes getTileBitmap return null, which clears this ImageView's image. The row -
        // 1 index needs row to be at least 1.
        screen.stoneViews[row - 1][column].setImageBitmap(TileBitmapCache.getTileBitmap(screen, 11));
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
