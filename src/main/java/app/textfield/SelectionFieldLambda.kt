package app.textfield

import androidx.compose.runtime.Composer
import cardnotification.ui.ContentChangeState
import kotlin.jvm.internal.Lambda
import e0.x0_2
import q.u1_2

/**
 * Restart lambda that calls ContentChangeBody again with the captured arguments whenever that
 * scope recomposes.
 */
class SelectionFieldLambda(
    private val onFocusChange: (Boolean) -> Unit,
    private val onTextChange: (String, Boolean) -> Unit,
    private val onClick: () -> Unit,
    private val onSubmit: (String, Boolean) -> Unit,
    private val onSelectionChange: (String, String, Boolean) -> Unit,
    private val onDismiss: () -> Unit,
    private val onHoverChange: (Boolean) -> Unit,
    private val onCommit: (String, Boolean) -> Unit,
    private val onWidthChange: (Float) -> Unit,
    private val onHeightChange: (Float) -> Unit,
    private val fieldState: ContentChangeState,
    private val selectionMenu: x0_2<Boolean>,
    private val actionSlider: u1_2,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Setting the lowest bit of changed forces the call instead of skipping it; changed1 and
        // defaults pass through unchanged.
        ContentChangeBody(
            onFocusChange,
            onTextChange,
            onClick,
            onSubmit,
            onSelectionChange,
            onDismiss,
            onHoverChange,
            onCommit,
            onWidthChange,
            onHeightChange,
            fieldState,
            selectionMenu,
            actionSlider,
            composer,
            changed or 1,
            changed1,
            defaults
        )
    }
}
