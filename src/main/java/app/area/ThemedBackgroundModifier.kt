/*
 * Composable function object that extends a given Modifier with padding taken from the current
 * navigation-bar window insets, which it reads from LocalWindowInsets in the composition.
 */
package app.area

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

class ThemedBackgroundModifier constructor(
    mType: Boolean,
    fragmentInjector: Boolean,
    mPosition: Boolean
) {

    // Pads the modifier by the current window insets
    @Composable operator fun invoke(modfier: Modifier): Modifier {
        // The padding is appended after whatever modfier already holds, so an earlier background
        // modifier covers the padded inset area as well.
        return modfier.padding(
            rememberInsetsPaddingValues(LocalWindowInsets.current.navigationBars, applyStart = true, applyEnd = true, applyBottom = true)
        )
    }
}
