package app.sokoban.support;

import android.view.animation.Animation;

import com.renlazo.sokoban.PlayScreen;

/**
 * After the animation ends, sets tile image 9 on the current cell and tile image 11 on the cell
 * to its left.
 */

public final class SwapLeftAnimationListener implements Animation.AnimationListener {
    public final PlayScreen screen;
    public final int row;
    public final int column;

    public SwapLeftAnimationListener(PlayScreen screen, int row, int column) {
        this.screen = screen;
        this.row = row;
        this.column = column;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Tiles change only when the animation ends, so both cells show their old images while it
        // runs. Column must be at least 1. Input is not blocked here.
        screen.stoneViews[row][column].setImageBitmap(
                TileBitmapCache.getTileBitmap(screen, 9));
        screen.stoneViews[row][column - 1].setImageBitmap(
                TileBitmapCache.getTileBitmap(screen, 11));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
