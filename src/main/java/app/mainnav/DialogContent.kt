/*
 * Content lambda that, unless the skip check lets the group be skipped, runs UsageHomeStateEffects
 * with the bottom sheet and dialog flags and a changed value built from bits of the stored changed
 * shifted right by 6.
 */
package app.mainnav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.usagestatus.usagehome.UsageHomeStateEffects

class DialogContent(
    private val showBottomSheet: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        if (((flags and 11) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            UsageHomeStateEffects(
                showBottomSheet,
                showDialog,
                composer,
                changed.shr(6).and(112).or(changed.shr(6).and(14)),
                0,
            )
        }
    }
}
