/*
 * Shows a fixed-width alert dialog for DialogState.Shown and renders nothing for any other state.
 * The title and message come from the state, and the caller's content is drawn under the message.
 * Each of the two buttons takes its label from the state through DialogButtonLabel or
 * DismissButtonLabel and calls onDismiss or onConfirm through an action wrapper that is remembered
 * per callback. Back presses and outside taps never close the dialog, so the caller must change
 * the state to hide it.
 */
package app.appbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import app.theme2.AppColors
import app.theme2.IconSize
import ui.core.DialogState

/**
 * Renders nothing unless state is DialogState.Shown; every other state falls through to Unit.
 */
@Composable
@Suppress("LongMethod", "CyclomaticComplexMethod")
fun NoticeAmountDialog(
    modifier: Modifier = Modifier,
    state: DialogState = DialogState.Dismissed,
    onDismiss: () -> Unit = NoOpAction.instance,
    onConfirm: () -> Unit = NoOpCallback,
    content: @Composable () -> Unit = {},
) {
    when (state) {
        DialogState.Dismissed -> Unit
        is DialogState.Shown -> {
            val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()
            // The total side margin is 48 dp: a 411 dp screen gets 320 dp because 411 >= 368,
            // while a 360 dp screen gets 360 - 48 = 312 dp.
            val horizontalMargin = 24f * 2 // 24.dp left + 24.dp right
            // Prefer a fixed 320.dp width when it fits on-screen, otherwise fill minus margins
            val chosenWidthDp = if (screenWidthDp >= 320f + horizontalMargin) 320f else screenWidthDp - horizontalMargin
            val dialogModifier = modifier
                .width(chosenWidthDp.dp)
                .testTag("notice_amount_setting_dialog")
            // Outside taps are switched off here, and back presses go to onDismissRequest, which
            // is NoOpDismiss below, so neither one closes the dialog.
            val dialogProperties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                securePolicy = SecureFlagPolicy.Inherit
            )
            // Inside this branch state is always Shown, so onDismissRequest resolves to
            // NoOpDismiss and onDismiss is reached only through the button in the confirmButton
            // slot.
            AlertDialog(
                onDismissRequest = if (state is DialogState.Shown) NoOpDismiss else onDismiss,
                confirmButton = {
                    when (state) {
                        is DialogState.Shown -> {
                            // remember keyed on onDismiss keeps one HideDialogAction across
                            // recompositions and builds a new one only when the callback changes;
                            // the label shows dismissButtonMessage, and the cast inside
                            // DialogButtonLabel holds because state is Shown here.
                            TextButton(
                                onClick = remember(onDismiss) { HideDialogAction(onDismiss) },
                                content = { DialogButtonLabel(state)(this) },
                            )
                        }
                    }
                },
                modifier = dialogModifier,
                dismissButton = {
                    when (state) {
                        is DialogState.Shown -> {
                            // The dismissButton slot shows confirmButtonMessage and calls
                            // onConfirm, wrapped in HideDialogOnceAction and remembered on
                            // onConfirm in the same way.
                            TextButton(
                                onClick = remember(onConfirm) { HideDialogOnceAction(onConfirm) },
                                content = { DismissButtonLabel(state)(this) },
                            )
                        }
                    }
                },
                title = {
                    state.title?.let {
                        // A null title leaves the title slot empty; otherwise the title is centred
                        // across the full dialog width.
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = it,
                                style = IconSize.SIZE_16.toTextStyle(color = AppColors.translucentOrange),
                            )
                        }
                    }
                },
                text = {
                    state.message?.let {
                        // content() sits inside the message let, so a null message also hides the
                        // caller's content.
                        Column {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = it,
                                    style = IconSize.SIZE_14.toTextStyle(color = AppColors.translucentRed),
                                )
                            }
                            content()
                        }
                    }
                },
                properties = dialogProperties
            )
        }
        else -> Unit
    }
}
