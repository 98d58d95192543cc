/*
 * Applies moves and undo requests to a Level grid of tile codes and announces results to
 * listeners. handleMove rejects a step into tile 5 or a push of a 9 or 18 against 5, 9 or 18,
 * otherwise rewrites up to three cells and reports to MoveListeners through dispatch. When no cell
 * still holds 6, 12, 13, 14 or 15 it marks the level finished and tells TimerListeners through
 * notifyHandlers. getInstance keeps one lazily built router; the three-argument constructor
 * instead wires a RemoteTarget for onValue, which is why the fields are typed Object and cast at
 * each use.
 */
package app.events;

import android.os.RemoteException;

import app.listeners.MoveListener;
import app.listeners.TimerListener;

import java.util.Vector;

import ads.HandlerSet;
import ads.ListenerSet;
import ads.RemoteTarget;
import ads.ValueHolder;
import ads.ValueCallback;

import common.AdLogger;

import app.sokoban.support.Cell;
import app.sokoban.support.Level;
import app.sokoban.support.Cursor;

/**
 * onValue is the only ValueCallback method here; it casts target to RemoteTarget, whereas
 * attachBoard, handleMove and notifyHandlers treat target as a Level, so one router serves one of
 * the two roles.
 */
public final class EventRouter implements ValueCallback {

    /**
     * Set by getInstance on its first call, without locking; the three-argument constructor does
     * not touch it.
     */
    public static EventRouter instance = null;
    public Object target;
    /**
     * Object because the remote constructor stores a ListenerSet here while the no-argument one
     * stores a Vector; dispatch casts it to Vector<MoveListener>.
     */
    public Object listeners; //List<MoveListener>
    /**
     * Likewise holds a Vector from the no-argument constructor or a HandlerSet from the remote
     * one; notifyHandlers casts it to Vector<TimerListener>.
     */
    public Object handlers; //List<TimerListener>


    public EventRouter() {
        this.listeners = new Vector<MoveListener>();
        this.handlers = new Vector<TimerListener>();
    }


    public static EventRouter getInstance() {
        if (instance == null) {
            instance = new EventRouter();
        }

        return instance;
    }


    /**
     * The board is stored before 1001 goes out, so handlers running onBoardReady can already reach
     * it through target.
     */
    public final void attachBoard(Level target) {
        this.target = target;
        this.notifyHandlers(1001);
    }


    /**
     * 處理一次移動：方向 101 上、103 下、102 左、104 右，105 還原上一步。
     *
     * @param cursor 移動資訊
     */
    public final void handleMove(Cursor cursor) {
        // Once the completion check below sets finished, every later call returns here with no
        // dispatch, undo included.
        if (((Level) this.target).finished) return;
        Level level = (Level) this.target;
        // findPlayer writes the player position into cursor.row and cursor.column; all cell
        // indexes below are offsets of one or two from it, so the grid must reach that far in the
        // moved direction or an ArrayIndexOutOfBoundsException is thrown.
        level.findPlayer(cursor);
        int r = cursor.row;
        int c = cursor.column;
        // break invalidMove skips every cell update and lands on dispatch(2002); an accepted
        // request instead runs to the return inside the block, so each call past the finished
        // check sends exactly one of 2001 and 2002.
        invalidMove:
        {
            // First pass: a step whose neighbouring cell in the chosen direction holds 5 is
            // rejected.
            if (cursor.index == 101) {
                if ((level.grid[r - 1][c].tile == 5)) {
                    break invalidMove;
                }
            }
            if (cursor.index == 103) {
                if ((level.grid[r + 1][c].tile == 5)) {
                    break invalidMove;
                }
            }
            if (cursor.index == 102) {
                if ((level.grid[r][c - 1].tile == 5)) {
                    break invalidMove;
                }
            }
            if (cursor.index == 104) {
                if ((level.grid[r][c + 1].tile == 5)) {
                    break invalidMove;
                }
            }
            // Second pass: a neighbouring 9 or 18 moves only if the cell beyond it is free of 5, 9
            // and 18. Example: moving up with grid[r-1][c] = 9 and grid[r-2][c] = 18 breaks out,
            // leaving the grid untouched.
            if (cursor.index == 101) {
                if (((level.grid[r - 1][c].tile == 9)) || ((level.grid[r - 1][c].tile == 18))) {
                    if ((level.grid[r - 2][c].tile == 5) || (level.grid[r - 2][c].tile == 9) || (level.grid[r - 2][c].tile == 18)) {
                        break invalidMove;
                    }
                }
            }
            if (cursor.index == 103) {
                if (((level.grid[r + 1][c].tile == 9)) || ((level.grid[r + 1][c].tile == 18))) {
                    if ((level.grid[r + 2][c].tile == 5) || (level.grid[r + 2][c].tile == 9) || (level.grid[r + 2][c].tile == 18)) {
                        break invalidMove;
                    }
                }
            }
            if (cursor.index == 102) {
                if (((level.grid[r][c - 1].tile == 9)) || ((level.grid[r][c - 1].tile == 18))) {
                    if ((level.grid[r][c - 2].tile == 5) || (level.grid[r][c - 2].tile == 9) || (level.grid[r][c - 2].tile == 18)) {
                        break invalidMove;
                    }
                }
            }
            if (cursor.index == 104) {
                if (((level.grid[r][c + 1].tile == 9)) || ((level.grid[r][c + 1].tile == 18))) {
                    if ((level.grid[r][c + 2].tile == 5) || (level.grid[r][c + 2].tile == 9) || (level.grid[r][c + 2].tile == 18)) {
                        break invalidMove;
                    }
                }
            }
            // Undo is refused when Cursor.nextId is 0, the value the completion check resets it
            // to.
            if (cursor.index == 105) {
                if ((Cursor.nextId == 0)) {
                    break invalidMove;
                }
            }

            // 有效移動：更新玩家與石頭所在的格子。
            if (cursor.index == 101) {
                // The step is counted, its direction is recorded and saveSnapshot runs before any
                // cell changes. Undo later restores cells from savedTile.
                level.moveCount++;
                Cursor.nextId = 101;
                level.saveSnapshot();
                Cell[][] grid = level.grid;
                Cell next = grid[r - 1][c];
                int nextTile = next.tile;
                // Plain step: the entered cell becomes 13 if it held 6, else 2, and the cell left
                // becomes 6 if it held 13, 12, 14 or 15, else 11. Example: stepping up from 12
                // onto 6 writes 13 above and 6 below.
                if (nextTile != 9 && nextTile != 18) {
                    if (nextTile == 6) {
                        next.tile = 13;
                    } else {
                        next.tile = 2;
                    }
                    Cell current = grid[r][c];
                    int currentTile = current.tile;
                    if (currentTile == 13 || currentTile == 12 || currentTile == 14 || currentTile == 15) {
                        current.tile = 6;
                    } else {
                        current.tile = 11;
                    }
                } else {
                    // selected is only ever set to TRUE here, never cleared, so a plain step leaves
                    // its earlier value.
                    cursor.selected = Boolean.TRUE;
                    Cell beyond = grid[r - 2][c];
                    int beyondTile = beyond.tile;
                    // The pushed tile lands as 18 on a 6 and as 9 on anything else.
                    if (beyondTile != 5 && beyondTile != 9 && beyondTile != 18) {
                        if (beyondTile == 6) {
                            beyond.tile = 18;
                        } else {
                            beyond.tile = 9;
                        }
                        // next still holds its old code here, so a pushed 18 leaves the player
                        // code 13 behind and a pushed 9 leaves 2; the cell the player left follows
                        // the same rule as a plain step.
                        if (next.tile == 18) {
                            next.tile = 13;
                        } else {
                            next.tile = 2;
                        }
                        Cell current = grid[r][c];
                        int currentTile = current.tile;
                        if (currentTile == 13 || currentTile == 12 || currentTile == 14 || currentTile == 15) {
                            current.tile = 6;
                        } else {
                            current.tile = 11;
                        }
                    }
                }
            }
            // Down, left and right mirror the up case with offsets flipped; only the player codes
            // differ: 12 or 1 down, 14 or 3 left, 15 or 4 right, the first of each pair written
            // where the entered cell held 6 or 18.
            if (cursor.index == 103) {
                level.moveCount++;
                Cursor.nextId = 103;
                level.saveSnapshot();
                Cell[][] grid = level.grid;
                Cell next = grid[r + 1][c];
                int nextTile = next.tile;
                if (nextTile != 9 && nextTile != 18) {
                    if (nextTile == 6) {
                        next.tile = 12;
                    } else {
                        next.tile = 1;
                    }
                    Cell current = grid[r][c];
                    int currentTile = current.tile;
                    if (currentTile == 13 || currentTile == 12 || currentTile == 14 || currentTile == 15) {
                        current.tile = 6;
                    } else {
                        current.tile = 11;
                    }
                } else {
                    cursor.selected = Boolean.TRUE;
                    Cell beyond = grid[r + 2][c];
                    int beyondTile = beyond.tile;
                    if (beyondTile != 5 && beyondTile != 9 && beyondTile != 18) {
                        if (beyondTile == 6) {
                            beyond.tile = 18;
                        } else {
                            beyond.tile = 9;
                        }
                        if (next.tile == 18) {
                            next.tile = 12;
                        } else {
                            next.tile = 1;
                        }
                        Cell current = grid[r][c];
                        int currentTile = current.tile;
                        if (currentTile == 13 || currentTile == 12 || currentTile == 14 || currentTile == 15) {
                            current.tile = 6;
                        } else {
                            current.tile = 11;
                        }
                    }
                }
            }
            if (cursor.index == 102) {
                level.moveCount++;
                Cursor.nextId = 102;
                level.saveSnapshot();
                // Horizontal moves work on one row array, so only the column index is offset.
                Cell[] row = level.grid[r];
                Cell next = row[c - 1];
                int nextTile = next.tile;
                if (nextTile != 9 && nextTile != 18) {
                    if (nextTile == 6) {
                        next.tile = 14;
                    } else {
                        next.tile = 3;
                    }
                    Cell current = row[c];
                    int currentTile = current.tile;
                    if (currentTile == 13 || currentTile == 12 || currentTile == 14 || currentTile == 15) {
                        current.tile = 6;
                    } else {
                        current.tile = 11;
                    }
                } else {
                    cursor.selected = Boolean.TRUE;
                    Cell beyond = row[c - 2];
                    int beyondTile = beyond.tile;
                    if (beyondTile != 5 && beyondTile != 9 && beyondTile != 18) {
                        if (beyondTile == 6) {
                            beyond.tile = 18;
                        } else {
                            beyond.tile = 9;
                        }
                        if (next.tile == 18) {
                            next.tile = 14;
                        } else {
                            next.tile = 3;
                        }
                        Cell current = row[c];
                        int currentTile = current.tile;
                        if (currentTile == 13 || currentTile == 12 || currentTile == 14 || currentTile == 15) {
                            current.tile = 6;
                        } else {
                            current.tile = 11;
                        }
                    }
                }
            }
            if (cursor.index == 104) {
                level.moveCount++;
                Cursor.nextId = 104;
                level.saveSnapshot();
                Cell[] row = level.grid[r];
                Cell next = row[c + 1];
                int nextTile = next.tile;
                if (nextTile != 9 && nextTile != 18) {
                    if (nextTile == 6) {
                        next.tile = 15;
                    } else {
                        next.tile = 4;
                    }
                    Cell current = row[c];
                    int currentTile = current.tile;
                    if (currentTile == 13 || currentTile == 12 || currentTile == 14 || currentTile == 15) {
                        current.tile = 6;
                    } else {
                        current.tile = 11;
                    }
                } else {
                    cursor.selected = Boolean.TRUE;
                    Cell beyond = row[c + 2];
                    int beyondTile = beyond.tile;
                    if (beyondTile != 5 && beyondTile != 9 && beyondTile != 18) {
                        if (beyondTile == 6) {
                            beyond.tile = 18;
                        } else {
                            beyond.tile = 9;
                        }
                        if (next.tile == 18) {
                            next.tile = 15;
                        } else {
                            next.tile = 4;
                        }
                        Cell current = row[c];
                        int currentTile = current.tile;
                        if (currentTile == 13 || currentTile == 12 || currentTile == 14 || currentTile == 15) {
                            current.tile = 6;
                        } else {
                            current.tile = 11;
                        }
                    }
                }
            }
            if (cursor.index == 105) {
                // 還原上一步所動到的三格
                level.findPlayer(cursor);
                int row = cursor.row;
                int col = cursor.column;
                // Undo leaves moveCount and Cursor.nextId unchanged; it reads the direction of the
                // last recorded step from nextId.
                int last = Cursor.nextId;
                if (last == 101) {
                    Cell[][] grid = level.grid;
                    grid[row - 1][col].tile = grid[row - 1][col].savedTile;
                    grid[row][col].tile = grid[row][col].savedTile;
                    grid[row + 1][col].tile = grid[row + 1][col].savedTile;
                }
                if (last == 103) {
                    Cell[][] grid = level.grid;
                    grid[row + 1][col].tile = grid[row + 1][col].savedTile;
                    grid[row][col].tile = grid[row][col].savedTile;
                    grid[row - 1][col].tile = grid[row - 1][col].savedTile;
                }
                if (last == 102) {
                    Cell[] cells = level.grid[row];
                    cells[col - 1].tile = cells[col - 1].savedTile;
                    cells[col].tile = cells[col].savedTile;
                    cells[col + 1].tile = cells[col + 1].savedTile;
                }
                if (last == 104) {
                    Cell[] cells = level.grid[row];
                    cells[col + 1].tile = cells[col + 1].savedTile;
                    cells[col].tile = cells[col].savedTile;
                    cells[col - 1].tile = cells[col - 1].savedTile;
                }
            }

            // countStones is compared with the stored total: a lower count sets locked, clears
            // moved and stores it; an equal count sets moved and clears locked; a higher count
            // does the same and stores it. Example: total 4, count 3 gives moved false, locked
            // true, total 3.
            int numberOfStones = level.countStones();
            if (numberOfStones < level.totalStones) {
                cursor.moved = false;
                cursor.locked = true;
                level.totalStones = numberOfStones;
            } else if (numberOfStones == level.totalStones) {
                cursor.moved = true;
                cursor.locked = false;
            } else if (numberOfStones > level.totalStones) {
                cursor.moved = true;
                cursor.locked = false;
                level.totalStones = numberOfStones;
            }
            // Sent for every accepted request, undo included, before the completion scan, so
            // MoveListeners see the new grid before any 1006 notice.
            this.dispatch(2001, cursor);


            var board = (Level) this.target;
            // Width is taken from grid[0].length for every row; the scan stops at the first cell
            // holding 6, 12, 13, 14 or 15, and only a grid with none of them counts as complete.
            boolean complete = true;
            outerLoop:
            for (int i = 0; i < board.grid.length; i++) {
                for (int j = 0; j < board.grid[0].length; j++) {
                    if ((board.grid[i][j].tile == 6) || (board.grid[i][j].tile == 13) || (board.grid[i][j].tile == 12) || (board.grid[i][j].tile == 14) || (board.grid[i][j].tile == 15)) {
                        complete = false;
                        break outerLoop;
                    }
                }
            }
            if (complete) {
                // Resetting nextId also blocks undo, finished makes later calls return at the top,
                // and levelNumber rises before 1006 so onGameOver gets the incremented value, e.g.
                // 3 becomes 4.
                Cursor.nextId = 0;
                board.finished = true;
                board.levelNumber = board.levelNumber + 1;
                this.notifyHandlers(1006);
            }

            return;
        }

        // Reached only through break invalidMove: the grid, moveCount and Cursor.nextId are as
        // they were before the call.
        this.dispatch(2002, cursor);
    }


    /**
     * 通知所有 TimerListener：依事件 ID 分類呼叫
     *
     * @param id 事件 ID（1001–1006）
     */
    public final void notifyHandlers(int id) {
        // Each case walks the handler Vector by index, reading size on every pass, and calls one
        // TimerListener method; 1006 also passes the board's levelNumber, and ids outside 1001 to
        // 1006 do nothing.
        switch (id) {
            case 1001:
                for (int i = 0; i < ((Vector<TimerListener>) handlers).size(); i++) {
                    ((Vector<TimerListener>) this.handlers).get(i).onBoardReady();
                }
                break;
            case 1002:
                for (int i = 0; i < ((Vector<TimerListener>) handlers).size(); i++) {
                    ((Vector<TimerListener>) this.handlers).get(i).onLevelStart();
                }
                break;
            case 1003:
                for (int i = 0; i < ((Vector<TimerListener>) handlers).size(); i++) {
                    ((Vector<TimerListener>) this.handlers).get(i).onLevelPause();
                }
                break;
            case 1004:
                for (int i = 0; i < ((Vector<TimerListener>) handlers).size(); i++) {
                    ((Vector<TimerListener>) this.handlers).get(i).onLevelReset();
                }
                break;
            case 1005:
                for (int i = 0; i < ((Vector<TimerListener>) handlers).size(); i++) {
                    ((Vector<TimerListener>) this.handlers).get(i).onLevelResume();
                }
                break;
            case 1006:
                for (int i = 0; i < ((Vector<TimerListener>) handlers).size(); i++) {
                    ((Vector<TimerListener>) this.handlers).get(i).onGameOver(((Level) this.target).levelNumber);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 廣播移動事件給所有 MoveListener
     *
     * @param id 2001 移動完成，2002 無效移動
     * @param cursor 移動資訊
     */
    public final void dispatch(int id, Cursor cursor) {
        // 2001 hands the cursor to each onMove; 2002 calls onBoardCleared, which takes no
        // argument; any other id is ignored. The shared counter starts at 0 since one case runs
        // per call.
        int i = 0;
        switch (id) {
            case 2001:
                for (; i < ((Vector<MoveListener>) this.listeners).size(); i++) {
                    ((Vector<MoveListener>) this.listeners).get(i).onMove(cursor);
                }
                break;
            case 2002:
                for (; i < ((Vector<MoveListener>) this.listeners).size(); i++) {
                    ((Vector<MoveListener>) this.listeners).get(i).onBoardCleared();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unlike getInstance this leaves instance unset; target becomes a RemoteTarget that onValue
     * casts back, and the two sets are stored in the Object-typed listener fields.
     */
    public EventRouter(HandlerSet handlers, RemoteTarget target, ListenerSet listeners) {
        this.handlers = handlers;
        this.target = target;
        this.listeners = listeners;
    }


    /**
     * Sends the holder's current value straight to the remote target; nothing is cached.
     */
    @Override
    public final void onValue(ValueHolder holder) {
        // A RemoteException from the call is passed to AdLogger.error and not rethrown.
        try {
            ((RemoteTarget) this.target).send(holder.getValue());
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }
}
