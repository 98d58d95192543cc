package data;

/**
 * Holds every level read from res/raw/level3, one string each; HomeScreen.play fills it and Level
 * reads it.
 */
public final class LevelData {
    public static String[] levels;
}
