package app.sokoban.support;

/**
 * Holds the name of this package.
 */

public final class Constants {
    /**
     * Read from this class's own package at class load, so moving the class changes it.
     */
    public static final String packageName = Constants.class.getPackage().getName();
}
