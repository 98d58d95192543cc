/*
 * Drives EventRouter.handleMove on small boards and records what its listeners are told, covering
 * steps, pushes, refused moves, undo and level completion. load puts one board into
 * LevelData.levels, builds Level 1 from it and makes it the router's target. row renders one grid
 * row as its tile codes, and move sends one new Cursor per index. The boards use the usual Sokoban
 * text notation: # wall, @ player, $ stone, . target.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.listeners.MoveListener;
import app.listeners.TimerListener;
import app.sokoban.support.Cursor;
import app.sokoban.support.Level;
import data.LevelData;

/** The move, push, undo and completion rules that the play screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class EventRouterTest {
    /**
     * Every listener callback appends one line here, so each test compares the whole ordered
     * sequence the router sent.
     */
    final List<String> events = new ArrayList<>();
    EventRouter router;
    Level level;

    @Before
    public void setUp() {
        // Cursor.nextId is static, so it is zeroed before each test; the completion test checks it
        // is still 0 at the end.
        Cursor.nextId = 0;
        router = new EventRouter();
        ((Vector) router.listeners).add(new MoveListener() {
            // A move is logged with its index, plus "push" when the cursor comes back selected and
            // "locked" when it comes back locked.
            public void onMove(Cursor cursor) {
                events.add("move " + cursor.index + (cursor.selected ? " push" : "") + (cursor.locked ? " locked" : ""));
            }

            // Logged as "refused"; in these tests the router sends this each time a move is
            // blocked.
            public void onBoardCleared() {
                events.add("refused");
            }
        });
        ((Vector) router.handlers).add(new TimerListener() {
            public void onBoardReady() {}
            public void onLevelStart() {}
            public void onLevelPause() {}
            public void onLevelReset() {}
            public void onLevelResume() {}

            // Game over is the only level event recorded; finishing level 1 reports 2.
            public void onGameOver(int levelNumber) {
                events.add("complete " + levelNumber);
            }
        });
    }

    /**
     * Level 1 is built from the single board given here.
     */
    void load(String board) {
        LevelData.levels = new String[] {board};
        level = new Level(1);
        router.target = level;
    }

    /**
     * Joins the tile codes of one row with spaces, so a whole row can be checked in one assert.
     */
    String row(int r) {
        StringBuilder s = new StringBuilder();
        for (int c = 0; c < level.grid[r].length; c++) {
            s.append(level.grid[r][c].tile).append(' ');
        }
        return s.toString().trim();
    }

    /**
     * Each index becomes a fresh Cursor handed to handleMove, in the order given.
     */
    void move(int... indexes) {
        for (int index : indexes) {
            router.handleMove(new Cursor(index));
        }
    }

    @Test
    public void stepsAndPushesMoveThePlayerAndTheStone() {
        // On "#@ $ .#" the first 104 is a plain step up to the stone and the second pushes it one
        // cell on. Both count, giving moveCount 2.
        load("#######\n#@ $ .#\n#######\n");
        move(104);
        assertEquals("5 11 4 9 11 6 5", row(1));
        move(104);
        assertEquals("5 11 11 4 9 6 5", row(1));
        assertEquals(List.of("move 104", "move 104 push"), events);
        assertEquals(2, level.moveCount);
    }

    @Test
    public void aStoneOnTheLastTargetLocksAndCompletesTheLevel() {
        // Two pushes bring the stone onto the only target. The second push is reported as locked
        // and is followed by game over with number 2. After that the level is finished, and
        // further moves send no events at all.
        load("######\n#@$ .#\n######\n");
        move(104, 104);
        assertEquals("5 11 11 4 18 5", row(1));
        assertEquals(List.of("move 104 push", "move 104 push locked", "complete 2"), events);
        assertTrue(level.finished);
        move(102, 105);
        assertEquals(3, events.size());
        assertEquals(0, Cursor.nextId);
    }

    @Test
    public void wallsAndBlockedStonesRefuseTheMove() {
        // On the first board, 101 and 102 hit walls and 104 meets two stones in a row, so all
        // three are refused. 103 then steps into the open second row, where four 104s succeed and
        // the fifth hits the wall. On the second board the stone has a wall behind it, so the push
        // is refused and the row stays as loaded.
        load("#######\n#@$$. #\n#    .#\n#######\n");
        move(101, 102, 104);
        assertEquals("5 1 9 9 6 11 5", row(1));
        move(103, 104, 104, 104, 104, 104);
        assertEquals("5 11 11 11 11 15 5", row(2));
        load("#####\n# @$#\n#  .#\n#####\n");
        move(104);
        assertEquals("5 11 1 9 5", row(1));
        assertEquals(List.of("refused", "refused", "refused", "move 103", "move 104", "move 104", "move 104",
                "move 104", "refused", "refused"), events);
    }

    @Test
    public void undoRestoresTheCellsOfTheLastMove() {
        // 105 undoes. With nothing done yet it is refused. After the walk round and the push, undo
        // puts the player and the stone back where row 1 started, and it is logged as a plain
        // move.
        load("######\n#@$ .#\n#    #\n######\n");
        move(105);
        move(103, 101, 104);
        assertEquals("5 11 4 9 6 5", row(1));
        move(105);
        assertEquals("5 2 9 11 6 5", row(1));
        assertEquals(List.of("refused", "move 103", "move 101", "move 104 push", "move 105"), events);
    }

    @Test
    public void adCallbackHandsTheHoldersValueToTheAdTarget() {
        // onValue passes the holder's value to the target's send. In the second case, a
        // RemoteException thrown by send does not leave onValue, or the test would fail there.
        ads.RemoteTarget target = new ads.RemoteTarget();
        new EventRouter(new ads.HandlerSet(), target, new ads.ListenerSet()).onValue(new ads.ValueHolder("ad"));
        assertEquals(List.of("ad"), target.received);
        ads.RemoteTarget failing = new ads.RemoteTarget() {
            @Override
            public void send(Object value) throws android.os.RemoteException {
                throw new android.os.RemoteException("gone");
            }
        };
        new EventRouter(new ads.HandlerSet(), failing, new ads.ListenerSet()).onValue(new ads.ValueHolder("ad"));
    }
}
