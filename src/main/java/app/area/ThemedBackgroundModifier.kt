package app.area

import androidx.compose.runtime.Composable
import d.d_2
import image.a_2
import ui.insets.n_2
import p0.g_2

/**
 * The three Boolean arguments are accepted but ignored; output depends only on the modifier and
 * current insets.
 */
class ThemedBackgroundModifier constructor(
    mType: Boolean,
    fragmentInjector: Boolean,
    mPosition: Boolean
) {

    // Pads the modifier by the current window insets
    @Composable operator fun invoke(modfier: g_2): g_2 {
        // Start, end and bottom insets are applied; top is not requested here.
        return d_2.M(
            modfier,
            a_2.r(n_2.a_5.current.a(), applyStart = true, applyEnd = true, applyBottom = true)
        )
    }
}
