package app.sokoban.support;

import android.view.animation.Animation;

import com.renlazo.sokoban.PlayScreen;

/**
 * Blocks input while a move to the left is animated, then moves the view one column left in
 * the player view grid and enables input again.
 */

public final class ShiftLeftAnimationListener implements Animation.AnimationListener {
    public final PlayScreen screen;
    public final int row;
    public final int column;

    public ShiftLeftAnimationListener(PlayScreen screen, int row, int column) {
        this.screen = screen;
        this.row = row;
        this.column = column;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Column must be at least 1. The old slot keeps its reference, so the same view sits in
        // both cells afterwards.
        screen.penguinViews[row][column - 1] = screen.penguinViews[row][column];
        screen.inputEnabled = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Input stays off until the grid is updated at the end.
        screen.inputEnabled = false;
    }

}
