package app.sokoban.support;

import com.renlazo.sokoban.HomeScreen;

/**
 * Holds the name of the app's package.
 */

public final class Constants {
    /**
     * The app's package, the one whose store page HomeScreen.rateApp opens.
     */
    public static final String packageName = HomeScreen.class.getPackage().getName();
}
