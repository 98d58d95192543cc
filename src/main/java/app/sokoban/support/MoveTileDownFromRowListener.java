/*
 * Listens to a downward one-row slide. It clears screen.inputEnabled when the animation starts and
 * sets it again when the animation ends, so input is off for the length of the slide.
 */
package app.sokoban.support;

import android.view.animation.Animation;

import com.renlazo.sokoban.PlayScreen;

final public class MoveTileDownFromRowListener implements Animation.AnimationListener
{
    public final PlayScreen screen;
    public final int row;
    public final int column;

    public MoveTileDownFromRowListener(PlayScreen screen, int row, int column)
    {
        this.screen = screen;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        screen.inputEnabled = false;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The cell below takes the moving view's reference. The source slot is not cleared here,
        // so both cells refer to the same view afterwards.
        screen.penguinViews[row + 1][column] = screen.penguinViews[row][column];
        screen.inputEnabled = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
