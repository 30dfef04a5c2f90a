/*
 * Builds the family-card part of the card notification settings screen in Compose: a heading, a
 * zero-height marker that reports the section's vertical position, and one rounded block per
 * family-member card. familyCardList filters the cards in state.cardSelfUserList and hands each
 * one to cardSettingsItem. It also wraps the amount callback so the caller receives the card's
 * userSerialNumber along with the amount and error flag. cardSettingsItem draws an optional change
 * badge, the card name and number, a toggle that shares the caller's disabled flag, and an amount
 * input that animates in while the toggle is on.
 */
package app.cardsettings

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
import app.appbar.CardBadge
import app.ui.HorizontalSpacer
import app.ui.VerticalSpacer
import app.model.MemberType
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CustomToggleButton
import zenrovan.ContentChangeState
import jp.co.jaldevik.my.R
import androidx.compose.material.Text

/**
 * Emits its children with no wrapping layout, so the caller's container decides how the heading,
 * marker, spacers and card blocks are arranged.
 */
@Composable
fun familyCardList(
    showLargeTopPadding: Boolean,
    onFamilyToggleChange: (String, Boolean) -> Unit,
    onValueChange: (String, String, Boolean) -> Unit,
    state: ContentChangeState,
    isToggleButtonDisabled: MutableState<Boolean>,
    onPositionedY: (Float) -> Unit,
) {
    // The first section on the screen gets 24dp of top space; any later section gets 12dp.
    if (showLargeTopPadding) {
        VerticalSpacer(Modifier, 24.dp)
    } else {
        VerticalSpacer(Modifier, 12.dp)
    }

    Text(
        text = stringResource(id = R.string.familyCard),
        style = IconSize.SIZE_14.textStyle(color = AppColors.headerText),
    )

    // Zero-height marker reporting the section's vertical position
    Spacer(
        modifier = Modifier
            .height(0.dp)
            .onGloballyPositioned { coordinates ->
                onPositionedY(coordinates.positionInRoot().y)
            },
    )
    Spacer(
        modifier = Modifier
            .height(8.dp),
    )

    // Indexes count only the filtered family cards, so test tags run 1, 2, 3 among family cards
    // whatever their position in the full list. A null cardName becomes an empty argument to the
    // string resource, a null cardNo becomes an empty string, and a null notificationEnabled
    // becomes false.
    state.cardSelfUserList.filter { it.registrationDivision == MemberType.FAMILY_MEMBER }.forEachIndexed { index, card ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.cardBackground, RoundedCornerShape(8.dp)),
        ) {
            // The lambda captures card.userSerialNumber, so an amount edit on the second family
            // card reaches the caller as (serial, amount, isError). onFamilyToggleChange is passed
            // through unchanged and is already given the serial by the item.
            cardSettingsItem(
                cardName = stringResource(R.string.cardUsageNoNotification, card.cardName ?: ""),
                cardNo = card.cardNo ?: "",
                isNotificationEnabled = card.notificationEnabled ?: false,
                notificationAmount = card.notificationAmount,
                onFamilyToggleChange = onFamilyToggleChange,
                userSerialNumber = card.userSerialNumber,
                onValueChange = { amount, isError ->
                    onValueChange(card.userSerialNumber, amount, isError)
                },
                state = state,
                isToggleButtonDisabled = isToggleButtonDisabled,
                additionalTestTag = (index + 1).toString(),
            )
        }
        // Adds a 12dp gap after every card block, including the last one.
        Spacer(
            Modifier.height(12.dp),
        )
    }
}

@Composable
fun cardSettingsItem(
    cardName: String,
    cardNo: String,
    isNotificationEnabled: Boolean,
    notificationAmount: String?,
    onFamilyToggleChange: (String, Boolean) -> Unit,
    userSerialNumber: String,
    onValueChange: (String, Boolean) -> Unit,
    state: ContentChangeState,
    isToggleButtonDisabled: MutableState<Boolean>,
    additionalTestTag: String,
) {
    // The remembered state is overwritten from isNotificationEnabled on every recomposition. A
    // local toggle change therefore lasts only until the next recomposition unless the caller
    // updates the card's notificationEnabled through onFamilyToggleChange.
    val isChecked = remember { mutableStateOf(false) }
    isChecked.value = isNotificationEnabled
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.cardBackground, RoundedCornerShape(8.dp))
            .testTag("family_card_settings_area$additionalTestTag"),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 10.dp,
                    top = 16.dp,
                    end = 20.dp,
                    bottom = 16.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Looks up, per serial number, whether this card's content is flagged as changed; a
            // true result shows the badge.
            val isBadgeVisible = state.changedContentResult.getFamilyContentResult(userSerialNumber)
            Column(
                modifier = Modifier
                    .weight(1f),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Without a badge, keep a small gap in its place
                    if (isBadgeVisible) {
                        CardBadge("family_card${additionalTestTag}_badge")
                    } else {
                        HorizontalSpacer(Modifier, 6.dp)
                    }
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = cardName,
                        style = IconSize.SIZE_14.textStyle(color = AppColors.cardText),
                    )
                }
                Spacer(Modifier.height(8.dp))
                Box(
                    modifier = Modifier.padding(start = 10.dp),
                ) {
                    Text(
                        text = cardNo,
                        style = IconSize.SIZE_14.textStyle(color = AppColors.cardText),
                    )
                }
            }
            Spacer(Modifier.width(12.dp))
            // Read here so the toggle handler can clear focus, for example from a focused amount
            // field, before the checked value changes.
            val focusManager = LocalFocusManager.current
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box {
                    // The tag includes the current checked value, for example
                    // family_card1_toggle_button_true, so tests can identify both the card and the
                    // toggle's state.
                    CustomToggleButton(
                        modifier = Modifier.testTag("family_card${additionalTestTag}_toggle_button_${isChecked.value}"),
                        checked = isChecked,
                        disabled = isToggleButtonDisabled,
                        onCheckedChange = {
                            focusManager.clearFocus()
                            isChecked.value = it
                            onFamilyToggleChange(userSerialNumber, isChecked.value)
                        },
                    )
                }
            }
        }
        // The amount input is composed only while the toggle is on. Its error flag comes from
        // state.inputResult for this serial, and its tag becomes, for example, _family1.
        AnimatedVisibility(visible = isChecked.value) {
            AmountInput(
                value = notificationAmount,
                onValueChange = { amount, isError ->
                    onValueChange(amount, isError)
                },
                isError = state.inputResult.isFamilyAmountInvalid(userSerialNumber),
                tag = "_family$additionalTestTag",
            )
        }
    }
}
