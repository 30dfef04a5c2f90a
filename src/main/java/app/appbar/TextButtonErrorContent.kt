package app.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ui.core.DialogState

@Composable
fun RowScope.TextButtonErrorContent(
    alterationState: DialogState,
){
    // Callers must pass a DialogState.Shown; any other state throws ClassCastException here.
    val message = (alterationState as DialogState.Shown).message
    if (message != null) {
        Text(
            message
        )
    }
}
