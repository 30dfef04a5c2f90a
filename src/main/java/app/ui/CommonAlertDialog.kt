/*
 * Renders a Material alert dialog from a DialogState, drawing only for the Shown variant and
 * reading its title, message and three optional button labels. The caller owns visibility: the
 * dialog's own dismiss request does nothing, so it stays up until the caller passes a different
 * state or stops calling it. Each label that is present becomes an AlertButton wired to the
 * matching onNeutral, onConfirm or onDismiss callback, and these default to the no-op objects in
 * this package. The width is worked out from the configured screen width before layout. Test tags
 * on the dialog, title, message and buttons give tests fixed handles.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce
import ui.core.DialogState

/**
 * Shows nothing when the state is Dismissed; a Shown state renders a dialog whose title, message
 * and buttons each appear only when their text is non-null.
 */
@Composable
fun CommonAlertDialog(
    modifier: Modifier = Modifier,
    state: DialogState = DialogState.Dismissed,
    onNeutral: () -> Unit = NoOpAction,
    onConfirm: () -> Unit = NoOpConfirm,
    onDismiss: () -> Unit = NoOpCancel,
) {
    // Only a Shown state draws this dialog; the sign-in states (SignInState) have their own dialog.
    when (state) {
        // A Dismissed state, or any other DialogState subtype, leaves before the width is read or
        // anything is built.
        DialogState.Dismissed -> return
        is DialogState.Shown -> {}
        else -> return
    }

    // Narrow screens keep a 24dp margin on each side, wider ones cap the dialog at 320dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val paddingDp = 24.dp
    val maxWidthDp = 320.dp
    // For a 300dp screen, 300 < 320 + 48, so the width is 300 - 48 = 252dp; a 400dp screen gets
    // 320dp.
    val dialogWidth = if (screenWidth < maxWidthDp.value + (paddingDp.value * 2))
        screenWidth - (paddingDp.value * 2) else
        maxWidthDp.value
    // Back press reaches onDismissRequest, which is NoOpDismiss here, so it neither calls
    // onDismiss nor hides the dialog; closing depends on the caller changing state.
    AlertDialog(
        onDismissRequest = NoOpDismiss,
        buttons = {
            state.neutralButtonMessage?.let {
                // Buttons are emitted in the order neutral, confirm, dismiss, and a null label
                // skips that button.
                AlertButton(
                    text = it,
                    onClick = onNeutral
                )
            }

            state.confirmButtonMessage?.let {
                AlertButton(
                    text = it,
                    onClick = onConfirm
                )
            }

            state.dismissButtonMessage?.let {
                // Only the dismiss button is followed by the 24dp HorizontalSpacer, so with no
                // dismiss label that spacer is not drawn.
                Column {
                    AlertButton(
                        text = it,
                        onClick = onDismiss
                    )
                    HorizontalSpacer(Modifier, 24.dp)
                }
            }
        },
        modifier = modifier
            .width(dialogWidth.dp)
            .testTag("common_alert_dialog"),
        title = {
            state.title?.let {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Title and message take IconSize styles with only the color replaced through
                    // copy.
                    Text(
                        text = it,
                        modifier = Modifier.testTag("common_alert_dialog_title"),
                        style = IconSize.SIZE_16.copy(color = AppColors.translucentOrange)
                    )
                }
            }
        },
        text = {
            state.message?.let {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = it,
                        modifier = Modifier.testTag("common_alert_dialog_message"),
                        style = IconSize.SIZE_14.copy(color = AppColors.translucentRed)
                    )
                }
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            securePolicy = SecureFlagPolicy.Inherit
        ),
    )
}

/**
 * Right-aligned text button with 24dp side insets; taps go through clickableOnce.
 */
@Composable
fun AlertButton(text: String, onClick: () -> Unit = {}) {
    // Filling the width is what gives CenterEnd room to move the inner box to the end.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Padding comes after clickableOnce in the chain, so the 8dp by 12dp padding is part of
        // the tappable area, not just the text.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .testTag("common_alert_dialog_button")
                .clickableOnce(
                    enabled = true,
                    onClick = { onClick() }
                )
                .padding(horizontal = 8.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                modifier = Modifier.testTag("common_alert_dialog_button_text"),
                style = IconSize.SIZE_14.copy(color = AppColors.royalBlue)
            )
        }
    }
}
