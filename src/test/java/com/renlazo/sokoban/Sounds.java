package com.renlazo.sokoban;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Robolectric's media player knows no file: the play screen's placeholder sounds are registered. */
public final class Sounds {
    public static void register() {
        for (int id : new int[] {R.raw.jump, R.raw.pickup_coin2}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.renlazo.sokoban/" + id),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }
}
