// Stand-in for the material library's theme overlay context: a context theme wrapper that keeps
// its overlay theme id.
package wrapper;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class ThemeOverlayContextWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeOverlayContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
