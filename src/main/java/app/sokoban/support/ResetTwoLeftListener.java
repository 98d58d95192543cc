/*
 * When a stone animation ends, draws the stone bitmap (type 9) two columns left of [row][column]
 * and sets the view one column left to type 11. It does nothing at start.
 */
package app.sokoban.support;

import android.view.animation.Animation;

import com.renlazo.sokoban.PlayScreen;

final public class ResetTwoLeftListener implements Animation.AnimationListener
{
    public final PlayScreen screen;
    public final int row;
    public final int column;

    public ResetTwoLeftListener(PlayScreen screen, int row, int column)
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
        screen.stoneViews[row][column - 2].setImageBitmap(TileBitmapCache.getTileBitmap(screen, 9));
        // Type 11 makes getTileBitmap return null, which clears this ImageView's image. Both
        // indices need column to be at least 2.
        screen.stoneViews[row][column - 1].setImageBitmap(TileBitmapCache.getTileBitmap(screen, 11));
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
