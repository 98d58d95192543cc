package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.renlazo.sokoban.R;

import wrapper.ThemeOverlayContextWrapper;

public final class ThemeOverlayHelper {

  /**
   * Order matters: index 0 is the platform theme attribute and index 1 the app's own, and both are
   * read by position below.
   */
  public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
  public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

  /**
   * Returns an updated context if the theme overlay needs to be updated.
   *
   * <p>An overlay context is created only if there is a (non-zero) theme attribute for {@link
   * R.attr#materialThemeOverlay} defined.
   *
   * <p>If the provided {@code context} is already a wrapper for the same overlay resource then the
   * {@code context} that was passed in will be returned instead.
   *
   * @param context the context from which the theme should be obtained
   * @param attrs the attribute set to read the theme attributes from
   * @param defStyleAttr the default style attribute with which to obtain the theme
   * @param defStyleRes the default resource id with which to obtain the theme
   */
  public static Context createOverlayContext(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    int themeOverlayResId = a.getResourceId(0, 0);
    a.recycle();
    // Wraps only when an overlay is set and the context is not already a wrapper with that same
    // overlay, so repeated calls do not stack it.
    boolean wrapContext =
        themeOverlayResId != 0
            && !(context instanceof ThemeOverlayContextWrapper
                && ((ThemeOverlayContextWrapper) context).themeResId == themeOverlayResId);
    if (wrapContext) {
      ThemeOverlayContextWrapper wrappedContext =
          new ThemeOverlayContextWrapper(context, themeOverlayResId);
      a = context.obtainStyledAttributes(attrs, themeAttrs);
      int androidThemeResId = a.getResourceId(0, 0);
      int appCompatThemeResId = a.getResourceId(1, 0);
      a.recycle();
      // The platform attribute wins; the app attribute is used only when the platform one is
      // unset.
      androidThemeResId = androidThemeResId != 0 ? androidThemeResId : appCompatThemeResId;
      if (androidThemeResId != 0) {
        // Applied with force after the overlay, so a theme set on the view overrides overlay
        // values.
        wrappedContext.getTheme().applyStyle(androidThemeResId, true);
      }
      return wrappedContext;
    } else {
      return context;
    }
  }
}
