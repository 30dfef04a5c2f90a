/*
 * Shows a modal HTTP authentication prompt while the sign-in state is a Prompt, and draws nothing
 * for Dismissed or any other state. Two remembered text holders keep what the user types into the
 * dialog's two fields. The change actions write into those holders. The OK action gets the state
 * plus both holders, while Cancel gets only the state. The dialog goes away only when the caller
 * passes a state other than Prompt, because back presses and outside taps are ignored.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import jp.co.jaldevik.my.R
import ui.core.SignInState
import app.theme2.AppColors
import app.theme2.IconSize

@Composable
public fun HttpAuthDialog(modifier: Modifier = Modifier, state: SignInState) {
    // The else branch covers any other SignInState subtype, which renders nothing, just like
    // Dismissed.
    when (state) {
        is SignInState.Dismissed -> {
        }
        is SignInState.Prompt -> {
            // Not keyed on state, so typed text survives recompositions and a switch to another
            // Prompt instance, as long as this branch stays composed. It backs the field under the
            // name label, and realmState backs the field under the password label.
            val hostState = remember { mutableStateOf("") }
            val realmState = remember { mutableStateOf("") }
            // For example, a 360dp screen is narrower than 368dp and gets a 312dp dialog, while a
            // 411dp screen gets 320dp.
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            // 320dp wide, unless the screen cannot fit that plus a 24dp margin on each side
            val dialogWidth = if (screenWidth < 320.dp + 24.dp * 2) screenWidth - 24.dp * 2 else 320.dp
            val dialogModifier = modifier.width(dialogWidth)
            // An empty onDismissRequest together with DialogProperties(false, false, ...) turns
            // off dismissal by back press and by tapping outside.
            AlertDialog(
                onDismissRequest = { },
                buttons = {
                    Row(
                        modifier = Modifier.padding(8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val buttonStyle = IconSize.SIZE_14.createWithDensity(color = AppColors.accent)
                        TextButton(
                            onClick = remember(state) { HttpAuthCancelAction(state) },
                            modifier = Modifier.weight(1f),
                        ) {
                            Text(text = stringResource(android.R.string.cancel), style = buttonStyle)
                        }
                        TextButton(
                            onClick = remember(state, hostState, realmState) {
                                HttpAuthSubmitAction(state, hostState, realmState)
                            },
                            modifier = Modifier.weight(1f),
                        ) {
                            Text(text = stringResource(android.R.string.ok), style = buttonStyle)
                        }
                    }
                },
                modifier = dialogModifier,
                title = {
                    val titleStyle = IconSize.SIZE_16.createWithDensity(color = AppColors.titleText)
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Fills the title string's placeholders with the host and realm carried by
                        // the Prompt.
                        Text(
                            text = stringResource(R.string.titleHttpAuthenticationDialog, state.host, state.realm),
                            style = titleStyle
                        )
                    }
                },
                text = {
                    val labelStyle = IconSize.SIZE_14.createWithDensity(color = AppColors.inputText)
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = stringResource(R.string.inputNameHttpAuthenticationDialog), style = labelStyle)
                        TextField(
                            value = hostState.value,
                            onValueChange = remember(hostState) { UserNameChangeAction(hostState) },
                            textStyle = LocalTextStyle.current.copy(color = AppColors.inputText),
                            colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent),
                        )
                        Text(text = stringResource(R.string.inputPasswordHttpAuthenticationDialog), style = labelStyle)
                        TextField(
                            value = realmState.value,
                            onValueChange = remember(realmState) { PasswordChangeAction(realmState) },
                            textStyle = LocalTextStyle.current.copy(color = AppColors.inputText),
                            colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent),
                        )
                    }
                },
                properties = DialogProperties(false, false, SecureFlagPolicy.Inherit),
            )
        }
        else -> {
        }
    }
}
