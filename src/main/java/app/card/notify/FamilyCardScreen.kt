/*
 * Renders the family-card section of a notification settings screen: a title, a zero-height
 * position marker, then one card block for each FAMILY_MEMBER entry in state.cardSelfUserList.
 * renderFamilyMembers walks the list and hands each matching entry to renderCardItem. It wraps the
 * per-card value callback so the card's userSerialNumber is prepended. Each card shows an optional
 * badge, a name, a number and a toggle switch; while the toggle is on, an animated amount input
 * appears. Toggle and always-notice changes go back up through callbacks keyed by
 * userSerialNumber, and every card switch shares the same isToggleButtonDisabled state.
 */
package app.card.notify

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cardnotification.ui.ContentChangeState
import common.ToggleSwitch
import jp.co.jaldevik.my.R
import app.model.MemberType
import notice.NoticeBadge
import notice.NotificationAmountInput
import app.theme2.AppColors
import theme.TextSize

/**
 * The index handed to each card is its position in the whole cardSelfUserList, not among family
 * entries only, so test tags can skip numbers; for example, if entry 0 is not a family member, the
 * first family card gets index 1.
 */
@Composable
fun renderFamilyMembers(
    state: ContentChangeState,
    isToggleButtonDisabled: MutableState<Boolean>,
    onFamilyToggleChange: (String, Boolean) -> Unit,
    onValueChange: (String, String, Boolean) -> Unit,
    onAlwaysNoticeChange: (String, Boolean) -> Unit,
    onPositionedY: (Float) -> Unit
) {
    Text(
        text = stringResource(R.string.familyCard),
        modifier = Modifier.testTag("family_column_tilte"),
        style = TextSize.SIZE_14.toStyle(color = AppColors.titleText)
    )
    // Zero-height marker that reports the section's vertical position
    Spacer(modifier = Modifier.height(0.dp).onGloballyPositioned { coordinates ->
        onPositionedY(coordinates.positionInRoot().y)
    })
    Spacer(modifier = Modifier.height(8.dp))
    // Entries with any other registrationDivision render nothing, not even their trailing 12dp
    // spacer, and an empty list leaves only the title and marker.
    state.cardSelfUserList.forEachIndexed { index, cardInfo ->
        if (cardInfo.registrationDivision == MemberType.FAMILY_MEMBER) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.cardBackground)
                    .padding(top = 8.dp)
            ) {
                // A null cardName becomes an empty string inside the formatted label, a null
                // cardNo shows as empty, and a null notificationEnabled is treated as off.
                renderCardItem(
                    cardName = stringResource(R.string.cardUsageNoNotification, cardInfo.cardName ?: ""),
                    cardNo = cardInfo.cardNo ?: "",
                    isFamilyToggleOn = cardInfo.notificationEnabled ?: false,
                    notificationAmount = cardInfo.notificationAmount,
                    onFamilyToggleChange = onFamilyToggleChange,
                    userSerialNumber = cardInfo.userSerialNumber,
                    onValueChange = { value, isValid ->
                        onValueChange(cardInfo.userSerialNumber, value, isValid)
                    },
                    onAlwaysNoticeChange = onAlwaysNoticeChange,
                    state = state,
                    isToggleButtonDisabled = isToggleButtonDisabled,
                    index = index
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

@Composable
fun renderCardItem(
    cardName: String,
    cardNo: String,
    isFamilyToggleOn: Boolean,
    notificationAmount: String?,
    onFamilyToggleChange: (String, Boolean) -> Unit,
    userSerialNumber: String,
    onValueChange: (String, Boolean) -> Unit,
    onAlwaysNoticeChange: (String, Boolean) -> Unit,
    state: ContentChangeState,
    isToggleButtonDisabled: MutableState<Boolean>,
    index: Int
) {
    // checked is remembered but overwritten from isFamilyToggleOn on every recomposition, so the
    // caller's value wins; a flip made in the switch callback lasts only until the next
    // recomposition brings a different input.
    val checked = remember { mutableStateOf(false) }
    checked.value = isFamilyToggleOn
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("family_card_content_area_$index")
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge flag is looked up by this card's userSerialNumber in familyContentResults,
            // and a missing key counts as no badge.
            val flag = state.changedContentResult.familyContentResults[userSerialNumber] ?: false
            Column(modifier = Modifier.weight(1f)) {
                val cardNameStyle = TextSize.SIZE_14.toStyle(color = AppColors.cardText)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (flag) {
                        NoticeBadge("family_card_badge")
                    } else {
                        // Without a badge, this 6dp spacer keeps the name indented.
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(text = cardName, style = cardNameStyle)
                }
                Spacer(modifier = Modifier.height(8.dp))
                Box(modifier = Modifier.padding(start = 10.dp)) {
                    Text(
                        text = cardNo,
                        style = TextSize.SIZE_14.toStyle(color = AppColors.cardText)
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            val focusManager = LocalFocusManager.current
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The outer tag embeds the current checked value, so tests can read the switch
                // state from it, for example family_notify_switch_2_true.
                Box(modifier = Modifier.testTag("family_notify_switch_${index}_${checked.value}")) {
                    ToggleSwitch(
                        Modifier.testTag("family_notify_switch_$index"),
                        checked,
                        isToggleButtonDisabled,
                        { isChecked ->
                            focusManager.clearFocus()
                            // The stored value is the negation of what the switch reports, and
                            // that new value is passed on; receiving true sets checked to false
                            // and calls onFamilyToggleChange(serial, false). Focus is cleared
                            // first, so a focused amount field loses focus before the change.
                            checked.value = !isChecked
                            onFamilyToggleChange(userSerialNumber, checked.value)
                        }
                    )
                }
            }
        }
        // The amount input is composed only while checked is true, and it animates in and out when
        // the toggle changes.
        AnimatedVisibility(visible = checked.value) {
            val alwaysNotice = remember { mutableStateOf(false) }
            // Like checked, alwaysNotice is reset from state on each recomposition, so
            // state.alwaysNoticeResult is the source of truth.
            alwaysNotice.value = state.alwaysNoticeResult.isAlwaysNotice(userSerialNumber)
            val isDefaultAmount = remember { mutableStateOf(true) }
            // isDefaultAmount is true only when notificationAmount is exactly the string "1"; null
            // or any other text, even "01", gives false.
            isDefaultAmount.value = "1" == notificationAmount
            // onValueChange here is the per-card lambda built in renderFamilyMembers, so it
            // already carries the serial number, while the always-notice callback is wrapped on
            // this line to add it.
            NotificationAmountInput(
                notificationAmount,
                onValueChange,
                { onAlwaysNoticeChange(userSerialNumber, it) },
                readOnly = false,
                isAlwaysNotice = alwaysNotice,
                isDefaultAmount = isDefaultAmount,
                index = index
            )
        }
    }
}
