/*
 * Captures a flag and two callbacks at construction and, when invoked inside a composition,
 * renders FendeNiaScreen with them in that order.
 */
package app.area

import androidx.compose.runtime.Composable

class ScreenContentWrapper constructor(
    private val mType: Boolean,
    private val fragmentInjector: () -> Unit,
    private val mPosition: () -> Unit,
    private val mDirection: Int,
    private val mFlag: Int
) {

    // Re-runs ScreenContent with the captured arguments on recomposition
    @Composable operator fun invoke() {
        FendeNiaScreen(mType, fragmentInjector, mPosition)
    }
}
