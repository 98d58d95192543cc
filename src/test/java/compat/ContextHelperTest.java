/*
 * Exercises the ContextHelper compatibility calls under Robolectric against the application
 * context. The first test pins down the caching of color state lists: repeated lookups return one
 * object until the resources' configuration or the context's theme changes. The second covers
 * plain colors, drawables and permission checks. The third checks that each API-level helper hands
 * back what the context itself gives, or that the context records the intent it was asked to
 * start.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Vibrator;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.renlazo.sokoban.HomeScreen;
import com.renlazo.sokoban.R;

@RunWith(RobolectricTestRunner.class)
public class ContextHelperTest {
    final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void colorStateListsFromXmlAreCachedUntilConfigurationOrThemeChanges() {
        int id = android.R.color.primary_text_light;
        ColorStateList first = ContextHelper.getColorStateList(context, id);
        assertEquals(context.getColorStateList(id).getDefaultColor(), first.getDefaultColor());
        // The second call returning the very same object shows the first result was cached.
        assertSame(first, ContextHelper.getColorStateList(context, id));
        Configuration changed = new Configuration(context.getResources().getConfiguration());
        changed.fontScale = 2f;
        // Changing only the font scale is enough to make the next lookup build a new list, which
        // is then cached again, as the next two asserts show.
        context.getResources().updateConfiguration(changed, context.getResources().getDisplayMetrics());
        ColorStateList again = ContextHelper.getColorStateList(context, id);
        assertNotSame(first, again);
        assertSame(again, ContextHelper.getColorStateList(context, id));
        // A plain color resource also comes back as a list whose default color is that color:
        // opaque black is 0xff000000.
        assertEquals(0xff000000, ContextHelper.getColorStateList(context, android.R.color.black).getDefaultColor());

        Context themed = new ContextThemeWrapper(context, android.R.style.Theme_Material_Light);
        ColorStateList light = ContextHelper.getColorStateList(themed, id);
        assertSame(light, ContextHelper.getColorStateList(themed, id));
        // Applying a dark overlay to the wrapper's theme in place changes that theme, so the list
        // cached for the light theme is no longer handed out.
        themed.getTheme().applyStyle(android.R.style.ThemeOverlay_Material_Dark, true);
        assertNotSame(light, ContextHelper.getColorStateList(themed, id));
    }

    @Test
    public void colorsDrawablesAndPermissions() {
        assertEquals(0xff000000, ContextHelper.getColor(context, android.R.color.black));
        assertNotNull(ContextHelper.getDrawable(context, R.drawable.tile_wall));
        assertEquals(PackageManager.PERMISSION_DENIED, ContextHelper.checkSelfPermission(context, Manifest.permission.CAMERA));
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PackageManager.PERMISSION_GRANTED, ContextHelper.checkSelfPermission(context, Manifest.permission.CAMERA));
        assertEquals("permission must be non-null",
                assertThrows(NullPointerException.class, () -> ContextHelper.checkSelfPermission(context, null)).getMessage());
    }

    @Test
    public void apiHelpersReachTheContext() {
        assertEquals(context.getDataDir(), ContextHelper.DeviceStorageApi24.getDataDir(context));
        assertEquals(context.getNoBackupFilesDir(), ContextHelper.ContextCompatApi21.getNoBackupFilesDir(context));
        assertEquals(context.getCodeCacheDir(), ContextHelper.ContextCompatApi21.getCodeCacheDir(context));
        assertEquals("vibrator", ContextHelper.SystemServiceApi23.getSystemServiceName(context, Vibrator.class));
        assertNotNull(ContextHelper.SystemServiceApi23.getSystemService(context, Vibrator.class));
        // The intent carries FLAG_ACTIVITY_NEW_TASK because it is started from an application
        // context rather than an activity, which Android requires.
        ContextHelper.ActivityStartApi16.startActivity(context,
                new Intent(context, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null);
        // Robolectric only records the started intent, so the check reads it back instead of
        // expecting a running HomeScreen.
        assertEquals(HomeScreen.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
        ContextHelper.ForegroundServiceApi26.startForegroundService(context, new Intent("sync").setPackage("com.renlazo.sokoban"));
        assertEquals("sync", shadowOf(context).getNextStartedService().getAction());
    }
}
