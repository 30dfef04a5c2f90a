/*
 * Picks a Painter for a Drawable, cached per drawable instance across recompositions. Also
 * provides the main-thread handler used to schedule drawable frames.
 */
package painter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

/**
 * Created lazily without locking; the Handler is always bound to the main looper, whatever thread
 * first touches it.
 */
val mainHandler by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}

@Composable
fun rememberDrawablePainter(drawable: Drawable?): Painter = remember(drawable) {
    // Null gives an empty painter, and bitmap and color drawables use Compose's own painters. Any
    // other drawable is mutated first, so alpha or filter changes do not affect drawables that
    // share its state.
    when (drawable) {
        null -> EmptyPainter
        is BitmapDrawable -> BitmapPainter(drawable.bitmap.asImageBitmap())
        is ColorDrawable -> ColorPainter(Color(drawable.color))
        else -> DrawablePainter(drawable.mutate())
    }
}
