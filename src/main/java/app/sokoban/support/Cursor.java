/*
 * Holds a mutable position record: a row and column, an index fixed at construction, and selected,
 * moved and locked flags.
 */
package app.sokoban.support;

final public class Cursor
{
    static public int nextId;
    public Boolean selected = false;
    public int row;
    public int column;
    public int index;
    public boolean moved = false;
    public boolean locked = false;

    public Cursor(int index)
    {
        this.index = index;
    }

}
