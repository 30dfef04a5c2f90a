package app.ui.extensions

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Throttled clickable with an [interactionSource] and no indication.
 */
fun Modifier.clickableOnceSimple(
    interactionSource: MutableInteractionSource,
    role: Role?,
    onClick: () -> Unit,
): Modifier = clickableOnce(interactionSource, null, role = role, onClick = onClick)
