/*
 * Holds one grid square's current tile type and a saved copy. Both start at 11, for which
 * TileBitmapCache returns no bitmap.
 */
package app.sokoban.support;

final public class Cell
{
    public int tile;
    public int savedTile;
    {
        tile = 11;
        savedTile = 11;
    }
}
