/*
 * Wraps a Context in a ThemedContextWrapper carrying the materialThemeOverlay resolved from the
 * given attributes, default attribute and style. Any explicit theme attribute is then applied on
 * top, so it takes precedence over the overlay. The original context comes back unchanged when no
 * overlay is set or the context already wraps that same overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import themes.ThemedContextWrapper;

import jp.co.jaldevik.my.R;

public class ThemeOverlays {


    /**
     * Index 0 is android:theme and index 1 the app theme; a nonzero android:theme is used before
     * the app one.
     */
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

    // Wraps the context with the materialThemeOverlay, unless it is already applied
    public static Context resolveThemeOverlay(
            Context context,
            AttributeSet attrs,
            int themeAttr,
            int defaultStyleRes) {
        TypedArray overlayArray = context.obtainStyledAttributes(attrs, overlayAttrs, themeAttr, defaultStyleRes);
        int themeOverlay = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // Stops a second wrap when the method is called again on a context that already carries
        // this overlay.
        boolean hasContextOverlay = context instanceof ThemedContextWrapper && ((ThemedContextWrapper) context).themeResource == themeOverlay;
        boolean hasOverlay = themeOverlay != 0 && !hasContextOverlay;

        if (hasOverlay) {
            ThemedContextWrapper themedContext = new ThemedContextWrapper(context, themeOverlay);
            TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeId = a.getResourceId(0, 0);
            int appThemeId = a.getResourceId(1, 0);
            a.recycle();
            int theme = androidThemeId != 0 ? androidThemeId : appThemeId;
            if (theme != 0) {
                // force=true lets the explicit theme replace values the overlay already set.
                themedContext.getTheme().applyStyle(theme, true);
            }
            return themedContext;
        }

        return context;
    }
}
