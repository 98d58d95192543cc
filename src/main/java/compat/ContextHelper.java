/*
 * Picks the Context or Resources call that fits the running API level when reading colors, color
 * state lists and drawables, and checks the app's own permissions. getColorStateList adds a cache
 * kept in ResourcesHelper: lookups and inserts run under colorStateCacheLock, entries are keyed by
 * Resources and Theme and then by resource id, and an entry is reused only while its configuration
 * and theme hash still match. The nested classes wrap Context methods that exist only from the API
 * level in their names, so calls to them must be guarded by a Build.VERSION.SDK_INT check, as
 * getColor and getDrawable do.
 */
package compat;

import res.ColorStateListInflater;
import res.ResourcesHelper;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.File;
import java.util.WeakHashMap;

/**
 * Helper for accessing features in {@link Context}.
 */
@SuppressLint("PrivateConstructorForUtilityClass")
public class ContextHelper {
    public static final Object cacheLock = new Object();

    /**
     * Return the appropriate color based on APIs available
     */
    public static int getColor(Context context, int id) {
        // From API 23 Context.getColor resolves the color with the context's theme; older levels
        // fall back to Resources.getColor, which takes no theme.
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextHelper.SystemServiceApi23.getColor(context, id);
        }
        return context.getResources().getColor(id);
    }

    /**
     * Returns the color state list of a resource; lists inflated from XML are cached per
     * resources and theme.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ResourcesHelper.CacheKey key = new ResourcesHelper.CacheKey(resources, theme);
        ColorStateList inflated = null;
        ColorStateList result = null;
        synchronized (ResourcesHelper.colorStateCacheLock) {
            SparseArray<ResourcesHelper.CacheEntry> entries = ResourcesHelper.colorStateCaches.get(key);
            if (entries != null && entries.size() > 0) {
                ResourcesHelper.CacheEntry entry = entries.get(id);
                if (entry != null) {
                    // An entry is valid only for the same configuration and theme: a null theme
                    // must match a stored hash of 0, otherwise the current theme's hash; e.g.
                    // after a rotation the configuration differs and the entry is dropped.
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0
                            || theme != null && entry.themeHash == theme.hashCode())) {
                        result = entry.value;
                    } else {
                        entries.remove(id);
                    }
                }
            }
        }
        if (result == null) {
            // A per-thread TypedValue is reused so lookups do not allocate one per call and
            // threads never share it.
            ThreadLocal<TypedValue> typedValues = ResourcesHelper.tempTypedValue;
            TypedValue value = typedValues.get();
            if (value == null) {
                value = new TypedValue();
                typedValues.set(value);
            }
            // Passing true follows references down to the final value, so the type read next tells
            // whether the id is a plain color.
            resources.getValue(id, value, true);
            int type = value.type;
            // Plain color values are not inflated from XML
            if (type < 28 || type > 31) {
                // Types 28 to 31 are the TypedValue color-int range; any other type is read as an
                // XML color state list.
                XmlResourceParser xml = resources.getXml(id);
                try {
                    inflated = ColorStateListInflater.inflate(resources, xml, theme);
                } catch (Exception e) {
                    // A failure is only logged; inflated stays null and the framework fallbacks
                    // below handle the id.
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            if (inflated != null) {
                // The map is read again under the lock because another thread may have created
                // this key's array since the first lookup.
                synchronized (ResourcesHelper.colorStateCacheLock) {
                    WeakHashMap<ResourcesHelper.CacheKey, SparseArray<ResourcesHelper.CacheEntry>> caches =
                            ResourcesHelper.colorStateCaches;
                    SparseArray<ResourcesHelper.CacheEntry> entries = caches.get(key);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        caches.put(key, entries);
                    }
                    // The entry records the configuration and theme at insert time, which the
                    // validity check above later compares against.
                    entries.append(id, new ResourcesHelper.CacheEntry(inflated,
                            key.resources.getConfiguration(), theme));
                    result = inflated;
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                // Framework results are not cached; from API 23 they are themed, while
                // resources.getColorStateList below that level gets no theme.
                result = ResourcesHelper.Api23.getColorStateList(resources, id, theme);
            } else {
                result = resources.getColorStateList(id);
            }
        }
        return result;
    }

    /**
     * Return a drawable object associated with a particular resource ID.
     * Starting in {@link Build.VERSION_CODES#LOLLIPOP}, the returned
     * Drawable may be styled for the specific theme.
     */
    public static Drawable getDrawable(Context context, int id) {
        // From API 21 Context.getDrawable styles the drawable with the context's theme; earlier
        // levels read it without one.
        if (Build.VERSION.SDK_INT >= 21) {
            return ContextHelper.ContextCompatApi21.getDrawable(context, id);
        }
        return context.getResources().getDrawable(id);
    }

    /**
     * Checks self permission
     *
     * @param context    The context object.
     * @param permission The permission to request.
     */
    public static int checkSelfPermission(Context context,
                                          String permission) {
        // A null permission fails here with its own message before any system call is made.
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Checked against this process's pid and uid, so the result is
        // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the app itself.
        return context.checkPermission(permission, android.os.Process.myPid(),
                android.os.Process.myUid());
    }

    public static final class ActivityStartApi16 {
        public static void startActivities(Context context,
                                           Intent[] intents, Bundle options) {
            context.startActivities(intents, options);
        }

        public static void startActivity(
                Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }

    public static final class DeviceStorageApi24 {
        public static File getDataDir(Context context) {
            return context.getDataDir();
        }

        public static Context createDeviceProtectedStorageContext(Context context) {
            return context.createDeviceProtectedStorageContext();
        }

        public static boolean isDeviceProtectedStorage(Context context) {
            return context.isDeviceProtectedStorage();
        }
    }

    public static final class ForegroundServiceApi26 {
        public static ComponentName startForegroundService(Context context, Intent service) {
            return context.startForegroundService(service);
        }
    }

    public static final class SystemServiceApi23 {
        public static <T> T getSystemService(Context context, Class<T> serviceClass) {
            return context.getSystemService(serviceClass);
        }

        public static String getSystemServiceName(Context context, Class<?> serviceClass) {
            return context.getSystemServiceName(serviceClass);
        }

        public static int getColor(Context context, int res) {
            return context.getColor(res);
        }
    }

    public static final class ContextCompatApi21 {

        public static File getCodeCacheDir(Context context) {
            return context.getCodeCacheDir();
        }

        public static File getNoBackupFilesDir(Context context) {
            return context.getNoBackupFilesDir();
        }

        public static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }

    }
}
