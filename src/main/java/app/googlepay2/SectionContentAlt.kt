/*
 * Renders SelfAuthStepTwo with the stored modifier; the incoming flags are ignored and the stored
 * changed value is sent with bit 1 set.
 */
package app.googlepay2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SectionContentAlt(
    private val composer: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composerState: Composer,
        flags: Int,
    ) {
        SelfAuthStepTwo(composer, composerState, changed or 1)
    }
}
