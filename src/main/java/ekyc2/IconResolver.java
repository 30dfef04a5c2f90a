package ekyc2;

import app.ui.CompositionLocals;

import composeruntime.Composer;

import graphics.Painter;

import painter.DrawablePainterKt;

import resources.DrawableResources;

/**
 * Resolves Compose icons in a composable generated context.
 */
public final class IconResolver {

    /**
     * Remembers a painter for a drawable resource.
     */
    public static Painter rememberIcon(Composer composer,
                                       int iconResId,
                                       Composer recomposer) {
        // The drawable is loaded with composer's context but remembered through recomposer.
        Painter painter = DrawablePainterKt.rememberDrawablePainter(
                DrawableResources.getDrawable(CompositionLocals.getContext(composer), iconResId), recomposer);
        return painter;
    }
}
