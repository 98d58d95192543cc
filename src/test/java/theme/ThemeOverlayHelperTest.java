/*
 * Tests ThemeOverlayHelper.createOverlayContext under Robolectric. An overlay named by the
 * materialThemeOverlay attribute wraps the context once, and a theme given by android:theme sits
 * above that overlay. When no overlay attribute is set, the context is returned untouched.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.renlazo.sokoban.R;

import wrapper.ThemeOverlayContextWrapper;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayHelperTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the resolved colorBackground of the context's theme, so the themes of two contexts can
     * be compared by one number.
     */
    static int background(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    @Test
    public void overlayIsAppliedOnceWithTheViewThemeOnTop() {
        AttributeSet overlayOnly = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/ThemeOverlay.Material.Dark").build();
        Context dark = ThemeOverlayHelper.createOverlayContext(context, overlayOnly, 0, 0);
        assertEquals(android.R.style.ThemeOverlay_Material_Dark, ((ThemeOverlayContextWrapper) dark).themeResId);
        // Passing the wrapped context back returns it as is, so the overlay is not stacked twice.
        assertSame(dark, ThemeOverlayHelper.createOverlayContext(dark, overlayOnly, 0, 0));

        AttributeSet withTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/ThemeOverlay.Material.Dark")
                .addAttribute(android.R.attr.theme, "@android:style/Theme.Material.Light").build();
        Context light = ThemeOverlayHelper.createOverlayContext(context, withTheme, 0, 0);
        // The light theme from android:theme wins over the dark overlay, so the two backgrounds
        // differ.
        assertNotEquals(background(dark), background(light));

        AttributeSet none = Robolectric.buildAttributeSet().build();
        // With no overlay attribute, the very same context comes back.
        assertSame(context, ThemeOverlayHelper.createOverlayContext(context, none, 0, 0));
    }
}
