package app.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ui.core.DialogState

@Composable
fun RowScope.TextButtonErrorContent(
    alterationState: DialogState,
){
    // Callers must pass a DialogState.Alert; any other state throws ClassCastException here.
    val message = (alterationState as DialogState.Alert).message
    if (message != null) {
        Text(
            message
        )
    }
}
