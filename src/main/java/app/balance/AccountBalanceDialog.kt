/*
 * Shows a destructive-style notice dialog where the amount is edited without its trailing "000"
 * and handed back to onAmountChange in full yen on confirm. showDialog controls visibility from
 * outside. amountValue and resetFlag are shared with AmountInputUpdater, which writes each edit
 * and the error flag that AmountSettingArea receives. Confirm either raises resetFlag, clears the
 * entry and leaves the dialog open, or closes it and emits the amount with "000" appended. Dismiss
 * closes it and clears the error.
 */
package app.balance

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.AmountSettingArea
import app.appbar.NoticeAmountDialog
import app.auth.state.containsAny
import ui.core.AlertType
import ui.core.DialogState
import jp.co.jaldevik.my.R

@Composable
fun AccountBalanceDialog(
    showDialog: MutableState<Boolean> = remember { mutableStateOf(false) },
    initialAmount: String? = null,
    onAmountChange: (String) -> Unit = AmountTextListener
) {
    // Error flag set by a rejected confirm and cleared by dismiss. The next edit also clears it,
    // unless that edit is empty and not allowed.
    val resetFlag = remember { mutableStateOf(false) }
    // Holds the amount without the trailing "000" while editing. It is seeded from
    // initialAmount each time the dialog opens or closes and when initialAmount changes.
    // 円単位の金額から末尾の000を外して表示する
    val amountValue = remember(initialAmount, showDialog.value) { mutableStateOf(initialAmount?.removeSuffix("000") ?: "") }

    val focusManager = LocalFocusManager.current
    val amountIsZeroMessage = stringResource(R.string.zero)
    val dialogState = if (showDialog.value) {
        DialogState.Shown(
            type = AlertType.Destructive,
            title = stringResource(R.string.accountBalanceNotificationDialogTitle),
            message = stringResource(R.string.accountBalanceNotificationDialogMessage),
            confirmButtonMessage = stringResource(R.string.setting),
            dismissButtonMessage = stringResource(R.string.cancel),
            neutralButtonMessage = null
        )
    } else {
        DialogState.Dismissed
    }

    val onConfirm = {
        // フォーカスを外す
        focusManager.clearFocus()
        if (amountValue.value.containsAny("", amountIsZeroMessage)) {
            // 金額が未入力または0の場合の処理
            resetFlag.value = true
            amountValue.value = ""
        } else {
            // Closing first makes the next recomposition reseed amountValue from initialAmount,
            // because showDialog.value is a remember key. onAmountChange still reads the appended
            // text now, so "12" becomes "12000".
            showDialog.value = false
            // 末尾に000を付けて円単位に戻す
            amountValue.value = amountValue.value + "000"
            onAmountChange(amountValue.value)
        }
    }

    // Keyed on the state objects rather than their values, so one lambda is reused across
    // recompositions. Clearing resetFlag lets the next opening start without an error.
    val onDismiss = remember(showDialog, resetFlag) {
        {
            showDialog.value = false
            resetFlag.value = false
        }
    }

    NoticeAmountDialog(
        modifier = Modifier.wrapContentHeight(),
        state = dialogState,
        onConfirm = { onConfirm() },
        onDismiss = { onDismiss() },
        content = {
            CompositionLocalProvider(
                // テキスト選択ツールを無効化
                LocalTextToolbar provides EmptyTextToolbar()
            ) {
                AmountSettingArea(
                    isError = resetFlag.value,
                    amount = amountValue,
                    maxLength = 9,
                    isReadOnly = false,
                    contentPadding = PaddingValues(top = 16.dp),
                    onValueChange = remember(amountValue, resetFlag) {
                        // Remembered per state pair so the same updater instance survives
                        // recompositions.
                        AmountInputUpdater(amountValue, resetFlag)
                    },
                )
            }
        }
    )
}
