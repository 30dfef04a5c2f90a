/*
 * Renders the card-usage notification timing panel, a choice between an all-amount row and a
 * set-amount row that reveals an amount input. Selection lives in two MutableState flags, which
 * the caller may pass in or leave to remembered local defaults. Radio clicks flip these flags and
 * report the new mode through onAlwaysNoticeChange, while typed amounts go through
 * AmountChangeHandler to onValueChange. NotificationTimingItem supplies each rounded radio row and
 * hosts extra content beneath it.
 */
package app.appbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.ui.AppDivider
import app.ui.TitledRadioButton
import androidx.compose.material.Button
import jp.co.jaldevik.my.R

/**
 * isSetAmountSelected true selects the all-amount row, and false selects the set-amount row and
 * shows its input. isAlwaysNotice comes separately from the caller and only decides whether the
 * button appears. index suffixes the test tags.
 */
@Composable
fun CardUsageNotificationSettings(
    amount: String?,
    onValueChange: (String, Boolean) -> Unit,
    onAlwaysNoticeChange: (Boolean) -> Unit,
    onSetAmountClick: () -> Unit = NoOpAction.instance,
    isAlwaysNotice: Boolean,
    isAmountSelected: MutableState<Boolean> = remember { mutableStateOf(false) },
    isSetAmountSelected: MutableState<Boolean> = remember { mutableStateOf(false) },
    index: Int
) {

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        AppDivider()
        // Only the bottom corners are rounded, so the top edge meets the divider drawn just above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
                .background(AppColors.panelBackground)
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp)
        ) {
            // Captured here so the click handlers below can clear whatever holds focus, such as
            // the amount input, before acting.
            val focusManager = LocalFocusManager.current
            Text(
                text = stringResource(R.string.cardUsageNotificationsContentChangeTimingTitle),
                modifier = Modifier.testTag("notify_timing_title_$index"),
                style = IconSize.SIZE_12.toTextStyle(color = AppColors.titleText)
            )
            Spacer(modifier = Modifier.height(12.dp))
            NotificationTimingItem(
                amountSelected = isSetAmountSelected.value,
                text = stringResource(R.string.cardUsageNotificationsContentChangeTimingRadioButtonAllAmount),
                onClick = {
                    if (!isSetAmountSelected.value) {
                        // The check above makes a click on the already selected row do nothing.
                        // Otherwise focus is cleared, the all-amount flag is set, the amount flag
                        // is reset, and the caller receives true.
                        focusManager.clearFocus()
                        isSetAmountSelected.value = true
                        isAmountSelected.value = false
                        onAlwaysNoticeChange(true)
                    }
                },
                index = index
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Bottom padding is 16dp while this row is unselected and its input hidden, and 12dp
            // when the input sits below it.
            NotificationTimingItem(
                padding = if (isSetAmountSelected.value) 16.dp else 12.dp,
                amountSelected = !isSetAmountSelected.value,
                text = stringResource(R.string.cardUsageNotificationsContentChangeTimingRadioButtonSetAmount),
                onClick = {
                    if (isSetAmountSelected.value) {
                        // Mirrors the other row and runs only when switching away from all-amount,
                        // resetting both flags and reporting false. Focus is not cleared here.
                        isSetAmountSelected.value = false
                        isAmountSelected.value = false
                        onAlwaysNoticeChange(false)
                    }
                },
                index = index
            ) {
                // The input animates in when this row becomes selected and out when it is
                // deselected.
                AnimatedVisibility(visible = !isSetAmountSelected.value) {
                    // Edits pass through AmountChangeHandler, which may append three zeros before
                    // onValueChange sees them. The input also receives both selection flags
                    // directly.
                    SetAmountInput(
                        amount = amount,
                        isAmountSelected = isAmountSelected,
                        isSetAmountSelected = isSetAmountSelected,
                        onValueChange = AmountChangeHandler(amount, onValueChange)
                    )
                }
            }
            // Clicking clears focus first, then calls onSetAmountClick, which defaults to
            // NoOpAction.
            if (isAlwaysNotice) {
                Column(
                    modifier = Modifier.padding(start = 36.dp, top = 24.dp, end = 36.dp)
                ) {
                    Button(
                        onClick = {
                            focusManager.clearFocus()
                            onSetAmountClick()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("set_family_same_button")
                            .wrapContentHeight(),
                        enabled = true,
                        shape = Insets2.buttonShape,
                        contentPadding = PaddingValues(horizontal = 32.dp, vertical = 4.dp)
                    )
                    {

                    }
                }
            }
        }
    }
}

/**
 * Wraps a TitledRadioButton in a rounded, shaded column and places underTexts beneath it on the
 * same background. A null text becomes an empty title, and a null onClick becomes an empty lambda.
 */
@Composable
fun NotificationTimingItem(
    padding: Dp = 16.dp,
    amountSelected: Boolean,
    text: String?,
    onClick: (() -> Unit)?,
    index: Int,
    underTexts: @Composable ColumnScope.() -> Unit = {}
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.itemBackground)
    ) {
        // bottomPadding takes the raw dp number, so 12.dp passes 12f.
        TitledRadioButton(
            title = text.orEmpty(),
            selected = amountSelected,
            bottomPadding = padding.value,
            iconName = "notification_timing_$index",
            onClick = onClick ?: {}
        )
        underTexts()
    }
}
