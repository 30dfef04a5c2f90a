package app.textfield

import androidx.compose.runtime.Composer
import cardnotification.ui.ContentChangeState
import kotlin.jvm.internal.Lambda
import e0.x0_2

/**
 * Composable body lambda that forwards its captured callbacks and state to ContentChangeSections
 * with remapped change flags.
 */
class TextFieldLambda(
    private val onFocusChange: (Boolean) -> Unit,
    private val onTextChange: (String, Boolean) -> Unit,
    private val onSubmit: (String, Boolean) -> Unit,
    private val onSelectionChange: (String, String, Boolean) -> Unit,
    private val onClick: () -> Unit,
    private val onHoverChange: (Boolean) -> Unit,
    private val onCommit: (String, Boolean) -> Unit,
    private val fieldState: ContentChangeState,
    private val enabledState: x0_2<Boolean>,
    private val onWidthChange: (Float) -> Unit,
    private val onHeightChange: (Float) -> Unit,
    private val changed: Int,
    private val changed1: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((flags and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Shifting changed right by 3 moves each parameter's change bits into the slots the
            // callee expects after the added arguments.
            val shifted = changed shr 3
            // Callee's change flags are rebuilt from the caller's: the low bits are kept, the
            // shifted groups are masked into 3-bit slots, and changed1 moves up 21 bits.
            ContentChangeSections(
                onFocusChange,
                onTextChange,
                onSubmit,
                onSelectionChange,
                onClick,
                onHoverChange,
                onCommit,
                fieldState,
                enabledState,
                onWidthChange,
                onHeightChange,
                composer,
                (0x70000000 and (changed shl 3)) or ((shifted and 0x380) or (0x1000000 or (changed and 0xe) or (changed and 0x70)) or (shifted and 0x1c00) or (0xe000 and shifted)
                        or (0x70000 and shifted) or (0x380000 and shifted) or (0xe000000 and (changed1 shl 21))),
                (changed shr 27) and 0xe,
            )
        }
    }
}
