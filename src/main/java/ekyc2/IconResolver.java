package ekyc2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.core.content.ContextCompat;

import com.google.accompanist.drawablepainter.DrawablePainterKt;

import app.ui.CompositionLocalsKt;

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
                ContextCompat.getDrawable(CompositionLocalsKt.getContext(composer, 0), iconResId), recomposer, 0);
        return painter;
    }
}
