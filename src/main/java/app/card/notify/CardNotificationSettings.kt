/*
 * Renders a titled settings section with a rounded panel that holds one notification row per
 * main-member entry in ContentChangeState.cardSelfUserList. SelfCardSection filters that list and
 * builds a SelfCardItem for each match. Each item shows a name and card number beside a toggle.
 * When the toggle is on, the item expands to show CardUsageNotificationSettings. The shared state
 * and the isToggleButtonDisabled flag are passed down unchanged, and every user action goes back
 * to the caller through the callbacks.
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
import androidx.compose.foundation.shape.RoundedCornerShape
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
import app.appbar.CardStatusIcon
import app.appbar.CardUsageNotificationSettings
import app.ui.CustomToggleButton
import app.theme2.AppColors
import app.theme2.IconSize
import cardinfo.RegistrationDivision
import cardnotification.ui.ContentChangeState
import jp.co.jaldevik.my.R

@Composable
fun SelfCardSection(
    state: ContentChangeState,
    isToggleButtonDisabled: MutableState<Boolean>,
    onMySelfToggleChange: (Boolean) -> Unit,
    onValueChange: (String, Boolean?) -> Unit,
    onAlwaysNoticeChange: (Boolean?) -> Unit,
    onSameSettingButtonClick: () -> Unit,
    onPositionedY: (Float) -> Unit
) {
    val cardList = state.cardSelfUserList
    Text(
        text = stringResource(R.string.personalCard),
        modifier =
        Modifier
            .testTag("self_column_title")
            .onGloballyPositioned { coordinates ->
                val boundsInParent = coordinates.positionInRoot()
                // positionInRoot gives the title's top-left corner in root coordinates, so
                // onPositionedY receives the y of its top edge. The callback runs again each time
                // layout places the title, not only once.
                onPositionedY(boundsInParent.y)
            },
        style = IconSize.SIZE_14.toTextStyle(color = AppColors.textPrimary)
    )
    Spacer(modifier = Modifier.height(8.dp))
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .background(AppColors.cardBackground, RoundedCornerShape(8.dp))
    ) {
        // Only MAIN_MEMBER entries become rows, and if none match, the panel draws empty. A null
        // userName or cardNo becomes an empty string, and a null notificationEnabled starts the
        // toggle off.
        Column(modifier = Modifier.fillMaxWidth()) {
            // 本人情報
            cardList
                .filter { it.registrationDivision == RegistrationDivision.MAIN_MEMBER }
                .forEach { userInfo ->
                    SelfCardItem(
                        cardName = stringResource(R.string.cardUsageNoNotification, userInfo.userName ?: ""),
                        cardNo = userInfo.cardNo ?: "",
                        notificationFlag = mutableStateOf(userInfo.notificationEnabled ?: false),
                        notificationAmount = userInfo.notificationAmount,
                        onMySelfToggleChange = onMySelfToggleChange,
                        onValueChange = onValueChange,
                        onAlwaysNoticeChange = onAlwaysNoticeChange,
                        onSameSettingButtonClick = onSameSettingButtonClick,
                        state = state,
                        isToggleButtonDisabled = isToggleButtonDisabled,
                    )
                }
        }
    }
}

@Composable
fun SelfCardItem(
    cardName: String,
    cardNo: String,
    notificationFlag: MutableState<Boolean>,
    notificationAmount: String?,
    onMySelfToggleChange: (Boolean) -> Unit,
    onValueChange: (String, Boolean?) -> Unit,
    onAlwaysNoticeChange: (Boolean?) -> Unit,
    onSameSettingButtonClick: () -> Unit,
    state: ContentChangeState,
    isToggleButtonDisabled: MutableState<Boolean>
) {
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .testTag("self_card_content_area"),
    ) {
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight takes all the width the toggle row does not need, so the toggle stays at
            // the right edge however long the name is.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // When no status icon is shown, a 6dp spacer sits in its place before the
                    // fixed 4dp gap that precedes the name.
                    if (state.cardStatus.showIcon) {
                        CardStatusIcon()
                    } else {
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = cardName,
                        modifier = Modifier.testTag("self_name_label"),
                        style = IconSize.SIZE_14.toTextStyle(color = AppColors.textPrimary)
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Box(modifier = Modifier.padding(start = 10.dp)) {
                    Text(
                        text = cardNo,
                        modifier = Modifier.testTag("self_card_label"),
                        style = IconSize.SIZE_14.toTextStyle(color = AppColors.textSecondary)
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            val focusManager = LocalFocusManager.current
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The tag embeds the current flag, for example "self_notify_switch_true", so tests
                // can read the toggle state from the tag alone.
                Box(modifier = Modifier.testTag("self_notify_switch_${notificationFlag.value}")) {
                    CustomToggleButton(
                        Modifier.testTag("self_notify_switch"),
                        notificationFlag,
                        isToggleButtonDisabled,
                    ) {
                        // Focus is cleared before the change is handled, so any focused field
                        // loses focus first. The flag is then set to the negation of the value the
                        // toggle passes, and that new value is forwarded to onMySelfToggleChange.
                        focusManager.clearFocus()
                        notificationFlag.value = !it
                        onMySelfToggleChange(notificationFlag.value)
                    }
                }
            }
        }
        // The settings panel exists only while the flag is true, and it animates in or out when
        // the toggle flips.
        AnimatedVisibility(visible = notificationFlag.value) {
            val isSettingChanged = remember { mutableStateOf(false) }
            // The remembered state keeps the same MutableState object across recompositions, but
            // its value is overwritten from changeState.isChanged on each pass, so it always
            // mirrors the shared state.
            isSettingChanged.value = state.changeState.isChanged
            val isAlwaysNotice = remember { mutableStateOf(true) }
            val mainMember = state.cardSelfUserList
                ?.firstOrNull { it.registrationDivision == RegistrationDivision.MAIN_MEMBER }
            // This is true only when the first main-member entry's notificationAmount is exactly
            // "1". It is false when no main member exists or the amount is null or any other
            // string.
            isAlwaysNotice.value = "1" == mainMember?.notificationAmount
            // True when any user in the list has division code "2"
            var hasOtherMember = false
            for (userInfo in state.cardSelfUserList) {
                if (userInfo.registrationDivision?.code == "2") {
                    hasOtherMember = true
                }
            }
            // notificationAmount comes from this item's own parameter, while isAlwaysNotice is
            // derived from the list's first main member. The two MutableStates set just above are
            // passed in, so the child reads their current values.
            CardUsageNotificationSettings(
                notificationAmount,
                onValueChange,
                onAlwaysNoticeChange,
                onSameSettingButtonClick,
                hasOtherMember,
                isSettingChanged,
                isAlwaysNotice,
                0,
            )
        }
    }
}
