package app.listeners;

/**
 * Level events sent by EventRouter.notifyHandlers: 1001 board ready, 1002 start, 1003 pause,
 * 1004 reset, 1005 resume and 1006 game over, with the next level's number.
 */
public interface TimerListener {
    void onBoardReady();

    void onLevelStart();

    void onLevelPause();

    void onLevelReset();

    void onLevelResume();

    void onGameOver(int levelNumber);
}
