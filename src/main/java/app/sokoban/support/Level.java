/*
 * Turns the text of a 1-based level number from LevelData.levels into a grid of Cells holding
 * numeric tile codes, then counts the loose stones in it. The constructor runs create before
 * countStones because counting walks the finished grid. saveSnapshot copies every current tile
 * into savedTile. findPlayer writes the player's row and column into a Cursor that the caller
 * supplies.
 */
package app.sokoban.support;

import android.util.Log;

import data.LevelData;

final public class Level
{
    public Cell[][] grid;
    public int levelNumber;
    public Boolean finished = false;
    public int moveCount = 0;
    public int totalStones = 0;


    public Level(int levelNumber)
    {
        this.levelNumber = levelNumber;
        this.grid = create(levelNumber);
        this.totalStones = countStones();
    }

    /**
     * Each text row becomes one grid row and each character one column: '#' is 5, '@' 1, '$' 9,
     * '.' 6, '*' 18 and '+' 12. Spaces and any other character keep the Cell default of 11.
     */
    private Cell[][] create(int levelNumber)
    {
        final char wall = '#';
        final char stone = '$';
        final char player= '@';
        final char target = '.';
        final char stoneOnTarget = '*';
        final char playerOnTarget = '+';
        String[] levels = LevelData.levels;

        int j;
        int col = 0;
        // Converts the number to a 0-based index, so level 1 reads levels[0]. A value of 0, or one
        // past the array's end, throws ArrayIndexOutOfBoundsException.
        levelNumber-=1;
        if(levels == null)
        {
            return null;
        }
        String singleLevel = levels[levelNumber];

        Log.d("Single level....... ////////// .......>", singleLevel.toString());
        String[] rows = singleLevel.split("\n");

        // The grid width is the longest row. For example, rows "####", "#@.#" and "##" give a 3 by
        // 4 grid whose last row keeps 11 in columns 2 and 3.
        for(int i = 0; i < rows.length; i++)
        {
            col = Math.max(col, rows[i].length());
        }

        Log.d("Row ::::::::::::??????",""+rows.length);
        Log.d("col ::::::::::::??????",""+col);

        // Every row gets col cells, so grid[0].length is the width of all rows.
        Cell[][] grid = new Cell[rows.length][col];
        for (int a = 0; a < grid.length; a++)
        {
            for (int b = 0; b < (grid[0].length); b++)
            {
                grid[a][b] = new Cell();
            }
        }

        // grid[i][j] stays in range because j stays below row.length(), which is at most col.
        for(int i = 0; i < rows.length; i++)
        {
            String row = rows[i];
            Log.d("first row :::::::::::::::::::??????>>>", row);

            for(j = 0; j < row.length(); j++)
            {
                char symbol = row.charAt(j);
                if(symbol == wall)
                {
                    grid[i][j].tile = 5;
                }
                else if(symbol == player)
                {
                    grid[i][j].tile = 1;
                }
                else if(symbol == stone)
                {
                    grid[i][j].tile = 9;
                }
                else if(symbol == target)
                {
                    grid[i][j].tile = 6;
                }
                else if(symbol == stoneOnTarget)
                {
                    grid[i][j].tile = 18;
                }
                else if(symbol == playerOnTarget)
                {
                    grid[i][j].tile = 12;
                }
            }
        }
        return grid;

    }
    public int countStones()
    {
        int count = 0;
        for(int i = 0; i < this.grid.length; i++)
        {
            for(int j = 0; j < this.grid[0].length; j++)
            {
                // Only tile 9 counts, so a '*' stone that already sits on a target (18) is left
                // out of totalStones.
                if(this.grid[i][j].tile == 9)
                {
                    count++;
                }
            }
        }
        // During construction this logs 0, because totalStones is assigned only after countStones
        // returns.
        Log.d("totalStone ..>", ""+totalStones);
        Log.d("stone ..>", ""+count);
        return count;
    }

    /**
     * Overwrites savedTile in every cell with the current tile, replacing any earlier snapshot.
     */
    public void saveSnapshot()
    {
        for(int i = 0; i < this.grid.length; i++)
        {
            for(int j = 0; j < this.grid[0].length; j++)
            {
                this.grid[i][j].savedTile = this.grid[i][j].tile;
            }
        }

    }

    // Records the first player tile of each row, so the last row holding one wins
    public void findPlayer(Cursor player)
    {
        for(int i = 0; i < this.grid.length; i++)
        {
            for(int j = 0; j < this.grid[0].length; j++)
            {
                int k = this.grid[i][j].tile;
                // Codes 1 to 4 are the four player facings that TileBitmapCache draws, and 12 is
                // the '+' start code. If no cell matches, the Cursor keeps its old row and column.
                if(k == 2 || k == 4 || k == 3 || k == 1
                    || k == 13 || k == 12 || k == 14 || k == 15)
                {
                    player.row = i;
                    player.column = j;
                    break;
                }
            }
        }
    }
}
