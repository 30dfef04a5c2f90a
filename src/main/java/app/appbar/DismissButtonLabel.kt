package app.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ui.core.DialogState

/**
 * Casts to Shown, which throws for any other state. Shows confirmButtonMessage, or nothing if
 * null.
 */
class DismissButtonLabel(val state: DialogState) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope): Unit {
        (state as DialogState.Shown).confirmButtonMessage?.let { message ->
            Text(text = message)
        }
    }
}
