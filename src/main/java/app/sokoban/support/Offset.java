package app.sokoban.support;

final public class Offset
{
    /**
     * Both coordinates start at 0 and are updated directly.
     */
    public int x = 0;
    public int y = 0;
}
