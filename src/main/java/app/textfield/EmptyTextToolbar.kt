package app.textfield

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

/**
 * Text toolbar that never shows a menu, so copy, paste, cut and select-all actions are never
 * offered.
 */
class EmptyTextToolbar : TextToolbar {
    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    ) {
    }
    override fun hide() {}
    /**
     * Always reports Hidden, because showMenu never displays anything.
     */
    override val status: TextToolbarStatus
        get() = TextToolbarStatus.Hidden
}
