/*
 * When a stone animation ends, draws the stone bitmap (type 9) two rows below [row][column] and
 * sets the view one row below to type 11. It does nothing at start.
 */
package app.sokoban.support;

import android.view.animation.Animation;

import com.renlazo.sokoban.PlayScreen;

final public class ResetTwoBelowListener implements Animation.AnimationListener
{
    public final PlayScreen screen;
    public final int row;
    public final int column;

    public ResetTwoBelowListener(PlayScreen screen, int row, int column)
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
        screen.stoneViews[row + 2][column].setImageBitmap(TileBitmapCache.getTileBitmap(screen, 9));
        // Type 11 makes getTileBitmap return null, which clears this ImageView's image. The row +
        // 2 index must be inside stoneViews.
        screen.stoneViews[row + 1][column].setImageBitmap(TileBitmapCache.getTileBitmap(screen, 11));
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
