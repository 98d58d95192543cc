package app.listeners;

import app.sokoban.support.Cursor;

/**
 * Move events sent by EventRouter.dispatch: 2001 a move was made, 2002 a move was refused.
 */
public interface MoveListener {
    void onMove(Cursor cursor);

    void onBoardCleared();
}
