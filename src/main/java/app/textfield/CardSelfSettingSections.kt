/*
 * Builds the two sections of the card notification settings: the own card and the family cards,
 * both from the private CardSettingItem. Each section reports its top y inside its parent through
 * onPositioned on every layout. Every toggle change first sets the shared isEdited flag to false
 * and then forwards the event. Family events carry the card's userSerialNumber so one handler can
 * serve all family cards. Item indices give test tags that do not clash: the own card is 0 and
 * family cards are 1 to n.
 */
package app.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.CardUsageNotificationSettings
import app.model.CardSelfUserInfo
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CustomToggleButton
import cardnotification.ui.InputResult
import jp.co.jaldevik.my.R

/**
 * The own card: its notification switch and, while on, the timing and amount; [hasFamily] adds
 * the button that copies this setting to the family cards.
 */
@Composable
fun CardSelfSettingSection(
    card: CardSelfUserInfo,
    isAmountInvalid: Boolean,
    hasFamily: Boolean,
    isEdited: MutableState<Boolean>,
    onToggleChange: (Boolean) -> Unit,
    onAmountChange: (String, Boolean) -> Unit,
    onAlwaysNoticeChange: (Boolean) -> Unit,
    onSameSettingClick: () -> Unit,
    onPositioned: (Float) -> Unit,
) {
    // The y is measured relative to the parent, so the caller gets section offsets in its own
    // layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { onPositioned(it.positionInParent().y) }
            .testTag("my_self_card_setting_area")
    ) {
        Text(
            text = stringResource(R.string.personalCard),
            style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary),
        )
        Spacer(Modifier.height(8.dp))
        // The own card is always index 0, so its tags end in _0, and only this item can show the
        // same-setting button.
        CardSettingItem(
            card = card,
            index = 0,
            isAmountInvalid = isAmountInvalid,
            showSameSettingButton = hasFamily,
            onToggleChange = { checked ->
                isEdited.value = false
                onToggleChange(checked)
            },
            onAmountChange = onAmountChange,
            onAlwaysNoticeChange = onAlwaysNoticeChange,
            onSameSettingClick = onSameSettingClick,
        )
    }
}

/**
 * The family cards, one item each, keyed by their serial numbers in the events they send.
 */
@Composable
fun FamilySettingSection(
    cards: List<CardSelfUserInfo>,
    inputResult: InputResult,
    isEdited: MutableState<Boolean>,
    onToggleChange: (String, Boolean) -> Unit,
    onAmountChange: (String, String, Boolean) -> Unit,
    onAlwaysNoticeChange: (String, Boolean) -> Unit,
    onPositioned: (Float) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { onPositioned(it.positionInParent().y) }
            .testTag("family_card_setting_area")
    ) {
        Text(
            text = stringResource(R.string.familyCard),
            style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary),
        )
        // Each family card gets a spacer above it, and its index is shifted by one. Example: the
        // second family card has forEachIndexed index 1 and so gets index 2 and the tag
        // card_setting_item_2.
        cards.forEachIndexed { index, card ->
            Spacer(Modifier.height(8.dp))
            // Validity is looked up per serial number in inputResult. The same-setting button is
            // never shown here, so its click handler is empty.
            CardSettingItem(
                card = card,
                index = index + 1,
                isAmountInvalid = inputResult.isFamilyAmountInvalid(card.userSerialNumber),
                showSameSettingButton = false,
                onToggleChange = { checked ->
                    isEdited.value = false
                    onToggleChange(card.userSerialNumber, checked)
                },
                onAmountChange = { amount, focus -> onAmountChange(card.userSerialNumber, amount, focus) },
                onAlwaysNoticeChange = { onAlwaysNoticeChange(card.userSerialNumber, it) },
                onSameSettingClick = {},
            )
        }
    }
}

/**
 * One card's block: the name lines and toggle on top, then the amount settings and any error while
 * the toggle is on.
 */
@Composable
private fun CardSettingItem(
    card: CardSelfUserInfo,
    index: Int,
    isAmountInvalid: Boolean,
    showSameSettingButton: Boolean,
    onToggleChange: (Boolean) -> Unit,
    onAmountChange: (String, Boolean) -> Unit,
    onAlwaysNoticeChange: (Boolean) -> Unit,
    onSameSettingClick: () -> Unit,
) {
    // The state is remembered per serial number, so a different card in this slot starts from its
    // own flag.
    val checked = remember(card.userSerialNumber) { mutableStateOf(card.notificationEnabled == true) }
    // This runs on every recomposition, so the switch always follows card.notificationEnabled. A
    // local flip stays only if the caller updates the card. isAllUsage below is not re-synced this
    // way.
    checked.value = card.notificationEnabled == true
    // "1" is the amount that stands for every usage.
    val isAllUsage = remember(card.userSerialNumber) { mutableStateOf(card.notificationAmount == "1") }
    // White rounded block, tagged by index so tests can address each card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.white, RoundedCornerShape(8.dp))
            .testTag("card_setting_item_$index")
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Takes the remaining width, which pushes the toggle to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                // The holder line is left out entirely when userName is null. Otherwise the name
                // is formatted into the cardUsageNoNotification string.
                card.userName?.let {
                    Text(
                        text = stringResource(R.string.cardUsageNoNotification, it),
                        style = IconSize.SIZE_14.emphasized(color = AppColors.textPrimary),
                    )
                }
                // A null card name shows as empty text but still takes its line.
                Text(
                    text = card.cardName.orEmpty(),
                    style = IconSize.SIZE_12.textStyle(color = AppColors.textPrimary),
                )
            }
            // Sets the local state first so the switch moves at once, then forwards the new value.
            CustomToggleButton(
                modifier = Modifier.testTag("card_setting_toggle_$index"),
                checked = checked,
                onCheckedChange = {
                    checked.value = it
                    onToggleChange(it)
                },
            )
        }
        // Switching off removes the amount settings and the error message from the composition.
        if (checked.value) {
            // isAlwaysNotice receives showSameSettingButton, and onSetAmountClick is the
            // same-setting handler. The remembered isAllUsage state is handed over as
            // isSetAmountSelected, so the child can change it.
            CardUsageNotificationSettings(
                amount = card.notificationAmount,
                onValueChange = onAmountChange,
                onAlwaysNoticeChange = onAlwaysNoticeChange,
                onSetAmountClick = onSameSettingClick,
                isAlwaysNotice = showSameSettingButton,
                isSetAmountSelected = isAllUsage,
                index = index,
            )
            // Shown only when the caller marks the amount invalid, and only while the toggle is
            // on.
            if (isAmountInvalid) {
                Text(
                    text = stringResource(R.string.cardUsageNotificationsAmountTextFieldEmptyError),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp).testTag("amount_error_$index"),
                    style = IconSize.SIZE_12.emphasized(color = AppColors.errorColor500),
                )
            }
        }
    }
}
