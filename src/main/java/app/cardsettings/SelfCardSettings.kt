/*
 * Renders the personal-card section of a settings screen. It shows a caption, then a zero-height
 * marker that reports its Y position in root coordinates, then a rounded panel with one row for
 * each main-member entry in state.cardSelfUserList. PersonalCardSettings filters each entry,
 * replaces its null fields with defaults and passes it to CardInfoRow along with the shared
 * callbacks and the shared disabled flag. CardInfoRow shows an optional badge, the card name and
 * number, and a toggle. Flipping the toggle writes the row's notification state, reports the new
 * value through onMySelfToggleChange, and shows or hides the amount input.
 */
package app.cardsettings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import app.appbar.CardBadge
import app.ui.CustomToggleButton
import zenrovan.ContentChangeState
import app.model.MemberType
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

/**
 * Only onPositionedY is called here; the other callbacks go unchanged to every row.
 * isToggleButtonDisabled is one state object shared by all rows, so a change to it reaches each
 * toggle.
 */
@Composable
fun PersonalCardSettings(
    state: ContentChangeState,
    onMySelfToggleChange: (Boolean) -> Unit,
    onValueChange:(String,Boolean) -> Unit,
    isToggleButtonDisabled: MutableState<Boolean>,
    onPositionedY: (Float) -> Unit,
) {
    Spacer(modifier = Modifier.height(12.dp))
    Text(
        text = stringResource(id = R.string.personalCard),
        style = IconSize.SIZE_14.textStyle(color = AppColors.slateGray)
    )
    // Zero-height marker that reports its vertical position
    Spacer(Modifier
        .height(0.dp)
        .onGloballyPositioned { coordinates ->
            val position = coordinates.positionInRoot()
            // onGloballyPositioned runs after layout whenever the marker's placement changes, for
            // example during scrolling, so the caller can receive many values. Each value is in
            // pixels relative to the root layout.
            onPositionedY(position.y)
        }
    )
    Spacer(modifier = Modifier.height(8.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AppColors.cardBackground, shape = RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Entries with any other registrationDivision are skipped. An empty list, or one with no
        // main members, leaves the panel with no rows.
        state.cardSelfUserList.forEach {
            if (it.registrationDivision == MemberType.MAIN_MEMBER) {
                // A null notificationEnabled counts as off. A null userName puts an empty name
                // into the formatted label, and a null cardNo shows an empty number line.
                val flag = it.notificationEnabled ?: false
                val name = it.userName ?: ""
                val message = stringResource(R.string.cardUsageNoNotification,name)
                // The flag state is created from the entry's notificationEnabled each time this
                // block composes.
                CardInfoRow(
                    cardName = message,
                    cardNo = it.cardNo ?: "",
                    notificationFlag = mutableStateOf(flag),
                    notificationAmount = it.notificationAmount,
                    state = state,
                    isToggleButtonDisabled = isToggleButtonDisabled,
                    onMySelfToggleChange = onMySelfToggleChange,
                    onValueChange = onValueChange
                )
            }
        }
    }
}

@Composable
fun CardInfoRow(
    cardName: String,
    cardNo: String,
    notificationFlag: MutableState<Boolean>,
    notificationAmount: String?,
    state: ContentChangeState,
    isToggleButtonDisabled: MutableState<Boolean>,
    onMySelfToggleChange: (Boolean) -> Unit,
    onValueChange:(String,Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("self_card_settings_area")
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge flag is read from the shared state, not from the entry, so it is the same
            // for every row.
            val showBadge = state.changedContentResult.mySelfContentResult
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (showBadge) {
                        CardBadge("self_card_badge")
                    } else {
                        // When there is no badge, this 6dp spacer takes its place before the card
                        // name.
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = cardName,
                        style = IconSize.SIZE_14.textStyle(color = AppColors.darkCharcoal)
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Box(modifier = Modifier.padding(start = 10.dp)) {
                    Text(
                        text = cardNo,
                        style = IconSize.SIZE_14.textStyle(color = AppColors.darkCharcoal)
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            val focusManager = LocalFocusManager.current
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    // The test tag includes the current flag value, so it reads
                    // "self_card_toggle_button_true" while the toggle is on and changes when the
                    // toggle is flipped.
                    CustomToggleButton(
                        Modifier.testTag("self_card_toggle_button_${notificationFlag.value}"),
                        checked = notificationFlag,
                        isToggleButtonDisabled
                    ) { checked ->
                        focusManager.clearFocus()
                        // The callback receives the value after the tap; it is stored and passed
                        // on.
                        notificationFlag.value = checked
                        // Focus is cleared before the state is written and the callback runs. A
                        // focused field, such as the amount input, is released before it can be
                        // animated out.
                        onMySelfToggleChange(notificationFlag.value)
                    }
                }
            }
        }
        // The amount input is shown only while the flag is true, and turning the flag off animates
        // the input away. Its error state comes from state.inputResult.isMySelfAmountInvalid(),
        // and "_self" is passed as its last positional argument.
        AnimatedVisibility(visible = notificationFlag.value) {
            AmountInput(notificationAmount,onValueChange,
                isError = state.inputResult.isMySelfAmountInvalid(),
                "_self"
            )
        }
    }
}
