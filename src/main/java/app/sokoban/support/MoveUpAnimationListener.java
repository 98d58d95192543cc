package app.sokoban.support;

import android.view.animation.Animation;

import com.renlazo.sokoban.PlayScreen;

/**
 * Blocks input while an upward move animation runs, then moves the view one row up in the
 * player view grid and enables input again.
 */

public final class MoveUpAnimationListener implements Animation.AnimationListener {
    public final PlayScreen screen;
    public final int row;
    public final int column;

    public MoveUpAnimationListener(PlayScreen screen, int row, int column) {
        this.screen = screen;
        this.row = row;
        this.column = column;
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        // Row must be at least 1. The old slot keeps its reference, so the same view sits in both
        // cells afterwards.
        screen.penguinViews[row - 1][column] = screen.penguinViews[row][column];
        screen.inputEnabled = true;
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {

    }

    @Override
    public final void onAnimationStart(Animation anim) {
        // Input stays off until the grid is updated at the end.
        screen.inputEnabled = false;
    }
}
