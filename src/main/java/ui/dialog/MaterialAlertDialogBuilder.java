/*
 * Builds an AlertDialog whose window background is a shape drawable filled with the theme's
 * surface color and inset by amounts read from the dialog style. The two static helpers choose the
 * themed context and theme id passed to the superclass constructor. The constructor then reads the
 * four insets, orders them for layout direction and builds the background. The overridden a()
 * wraps that background in an InsetDrawable on the dialog window and installs OutsideTouchListener
 * with the same insets. a() reads both public fields at the moment it runs, so a background or
 * inset changed after construction is the one applied.
 */
package ui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import app.theme.ThemeOverlays;

import attrs.AttrResolver;

import elevation.ElevationOverlay;

import java.util.WeakHashMap;

import jp.co.jaldevik.my.R;

import shape.ShapeBackground;
import shape.ShapeModel;

import styleable.Styleables;

import themecheck.ThemeEnforcer;

import themed.ThemedContext;

import viewsupport.ViewAnimator;
import viewsupport.ViewSupport;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {

    /**
     * May be replaced before a() runs; a() sets elevation only while it is still a
     * ShapeBackground, but insets any Drawable.
     */
    public Drawable background;
    /**
     * The reference is final but the coordinates can still be changed in place; a() passes this
     * same object to OutsideTouchListener, which copies only left and top.
     */
    public final Rect backgroundInsets;

    /**
     * Wraps the context in two stages: first the overlay found through alertDialogStyle with the
     * MaterialAlertDialog style, then a ThemedContext, but only when materialAlertDialogTheme
     * resolves to a nonzero id. An unresolved attribute gives 0, and the overlay context is
     * returned alone.
     */
    private static Context createMaterialAlertDialogThemedContext(Context context) {
        TypedValue typedValue = AttrResolver.resolve(context, R.attr.materialAlertDialogTheme);
        int themeResId;
        if (typedValue == null) {
            themeResId = 0;
        } else {
            themeResId = typedValue.data;
        }
        Context context2 = ThemeOverlays.resolveThemeOverlay(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        return themeResId != 0 ? new ThemedContext(context2, themeResId) : context2;
    }

    /**
     * Static because it runs inside the super(...) argument list, before the instance exists; it
     * repeats the lookup above so the superclass receives the same id, or 0.
     */
    private static int getOverridingThemeResId(Context context) {
        TypedValue typedValue = AttrResolver.resolve(context, R.attr.materialAlertDialogTheme);
        return typedValue == null ? 0 : typedValue.data;
    }

    public MaterialAlertDialogBuilder(Context context) {
        super(createMaterialAlertDialogThemedContext(context), getOverridingThemeResId(context));
        int left;
        int right;
        Resources.Theme theme = a.a.getTheme();
        Context context2 = a.a;
        ThemeEnforcer.checkTheme(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Uses the same styleable, attribute and default style as the obtainStyledAttributes call
        // below, so the checks cover the values that call reads.
        ThemeEnforcer.checkAttributes(context2, null, Styleables.materialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, new int[0]);
        TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(null, Styleables.materialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Going by their fallbacks, indices 2, 3, 1 and 0 hold the start, top, end and bottom
        // insets; any missing value falls back to the matching mtrl dimension.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize4 = obtainStyledAttributes.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // The array is recycled right after the four reads and must not be touched past this
        // point.
        obtainStyledAttributes.recycle();
        // Start and end insets swap sides in right-to-left layouts.
        if (context2.getResources().getConfiguration().getLayoutDirection() == 1) {
            left = dimensionPixelSize3;
        } else {
            left = dimensionPixelSize;
        }
        if (context2.getResources().getConfiguration().getLayoutDirection() == 1) {
            right = dimensionPixelSize;
        } else {
            right = dimensionPixelSize3;
        }
        // Worked example: with start 24 px and end 16 px, left-to-right gives left 24 and right
        // 16; the swapped direction gives left 16 and right 24.
        this.backgroundInsets = new Rect(left, dimensionPixelSize2, right, dimensionPixelSize4);
        Context context3 = a.a;
        int surfaceColor = AttrResolver.resolveOrThrow(context3, R.attr.colorSurface, MaterialAlertDialogBuilder.class.getCanonicalName());
        ShapeBackground shapeBackground = new ShapeBackground(context3, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // The overlay is stored in the drawable's shared state before initElevationOverlay is
        // called.
        shapeBackground.state.elevationOverlay = new ElevationOverlay(context3);
        shapeBackground.initElevationOverlay();
        // A single-color ColorStateList, so the fill does not vary with view state.
        shapeBackground.setFillColor(ColorStateList.valueOf(surfaceColor));
        if (Build.VERSION.SDK_INT >= 28) {
            // Use the platform dialog corner radius when the theme sets it as a dimension.
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(a.a.getResources().getDisplayMetrics());
            // The dimension is computed before the type is known, but it is used only when the
            // type test passes and the value is not negative; a radius of 0 passes.
            if (typedValue.type == 5 && dimension >= 0.0f) {
                // withCornerSize returns a model that replaces the stored one; invalidateSelf then
                // requests a redraw with the new corners.
                ShapeModel shape = shapeBackground.state.shapeModel.withCornerSize(dimension);
                shapeBackground.state.shapeModel = shape;
                shapeBackground.invalidateSelf();
            }
        }
        this.background = shapeBackground;
    }

    /**
     * Each call builds a fresh dialog through the superclass, then styles its window and creates a
     * new InsetDrawable and a new touch listener.
     */
    @Override
    public AlertDialog a() {
        AlertDialog dialog = super.a();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        Drawable drawable = this.background;
        if (drawable instanceof ShapeBackground) {
            ShapeBackground shapeBackground = (ShapeBackground) drawable;
            WeakHashMap<View, ViewAnimator> weakHashMap = ViewSupport.animators;
            // Matching the decor view's elevation keeps the elevation overlay tint in step with
            // the window.
            shapeBackground.setElevation(ViewSupport.Compat.getElevation(decorView));
        }
        Rect rect = this.backgroundInsets;
        // Nothing is drawn in the inset margins, so the visible dialog sits inside them; the
        // listener set next uses the same Rect to tell the two areas apart.
        window.setBackgroundDrawable(new InsetDrawable(this.background, rect.left, rect.top, rect.right, rect.bottom));
        decorView.setOnTouchListener(new OutsideTouchListener(dialog, this.backgroundInsets));
        return dialog;
    }
}
