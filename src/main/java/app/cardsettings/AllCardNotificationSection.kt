/*
 * Renders the all-card notification settings. AccountCardList draws a title, reports its root y
 * position upward, then fills a rounded panel with one AllCardNotificationSectionContent for each
 * account-type card in state.cardSelfUserList. Each section pairs a change badge and a label with
 * a toggle, and reveals an amount input while the toggle is on. The toggle writes straight into
 * the notificationFlag it is given, and that flag also drives the input's visibility and a test
 * tag. Change markers and validation errors are read from ContentChangeState, not held here.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import zenrovan.ContentChangeState
import app.model.MemberType
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CustomToggleButton
import app.appbar.CardBadge

/**
 * Both MutableState parameters are read and written in place: the toggle's tap sets
 * notificationFlag, which recomposes the test tag and the AnimatedVisibility below, while
 * isToggleButtonDisabled is only passed through to the toggle.
 */
@Composable
fun AllCardNotificationSectionContent(
    notificationFlag: MutableState<Boolean>,
    amount: String?,
    allCardNotificationToggleChange: (Boolean) -> Unit,
    onAllCardNotificationValueChange: (String, Boolean) -> Unit,
    state: ContentChangeState,
    isToggleButtonDisabled: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("all_card_settings_area"),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 20.dp, top = 16.dp, bottom = 16.dp),
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row {
                    // A set allCardNotificationContentResult draws the badge; otherwise a 6 dp
                    // spacer takes the badge's slot before the label.
                    if (state.changedContentResult.allCardNotificationContentResult) {
                        CardBadge("all_card_badge")
                    } else {
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.zenroVanChangeAllCardChangeText),
                        style = IconSize.SIZE_14.textStyle(
                            color = AppColors.deepBlue,
                        ),
                    )
                    // The weighted spacer absorbs the leftover width to push the toggle to the
                    // row's end, and the fixed 12 dp spacer keeps a minimum gap after the label.
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(modifier = Modifier.width(12.dp))
                    // Read here because a CompositionLocal can only be read during composition,
                    // not inside the onCheckedChange callback.
                    val focusManager = LocalFocusManager.current
                    // The tag carries the current flag, e.g. "toggle_all_card_content_status_true"
                    // when on, so tests can assert the toggle state.
                    Row(
                        modifier = Modifier
                            .testTag("toggle_all_card_content_status_${notificationFlag.value}"),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        Box {
                            // On a tap, focus is cleared first so the amount field loses focus
                            // before it may be hidden. The flag is written before the callback, so
                            // allCardNotificationToggleChange receives the value already stored.
                            CustomToggleButton(
                                modifier = Modifier.testTag("toggle_all_card_content"),
                                checked = notificationFlag,
                                disabled = isToggleButtonDisabled,
                                onCheckedChange = { value ->
                                    focusManager.clearFocus()
                                    notificationFlag.value = value
                                    allCardNotificationToggleChange(notificationFlag.value)
                                },
                            )
                        }
                    }
                }
                // The amount field exists only while the flag is true. Its error state comes from
                // isAllCardNotificationInvalid on state.inputResult, and "_all" is passed as its
                // tag.
                AnimatedVisibility(visible = notificationFlag.value) {
                    AmountInput(
                        value = amount,
                        onValueChange = onAllCardNotificationValueChange,
                        isError = state.inputResult.isAllCardNotificationInvalid(),
                        tag = "_all",
                    )
                }
            }
        }
    }
}

/**
 * The callbacks take no card identifier, so every section rendered here reports through the same
 * two handlers.
 */
@Composable
fun AccountCardList(
    state: ContentChangeState,
    isToggleButtonDisabled: MutableState<Boolean>,
    allCardNotificationToggleChange: (Boolean) -> Unit,
    onAllCardNotificationValueChange: (String, Boolean) -> Unit,
    onPositionedY: (Float) -> Unit,
) {
    Text(
        modifier = Modifier.onGloballyPositioned {
            // Runs whenever global positioning is reported, so the caller receives the title's y
            // in root coordinates each time it may have moved.
            onPositionedY(it.positionInRoot().y)
        },
        text = stringResource(R.string.zenroVanChangeAllCardChangeTitle),
        style = IconSize.SIZE_14.emphasized(
            color = AppColors.deepBlue,
        ),
    )
    Spacer(modifier = Modifier.height(8.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AppColors.sectionBackground, shape = RoundedCornerShape(8.dp)),
    ) {
        // Cards whose registrationDivision is not MemberType.ACCOUNT draw nothing, so an empty or
        // non-account list leaves only the empty panel. All sections share one state, so the badge
        // and the error flag are the same on each.
        state.cardSelfUserList.forEach { cardSelfUser ->
            if (cardSelfUser.registrationDivision == MemberType.ACCOUNT) {
                // A null notificationEnabled starts the toggle off, and a null notificationAmount
                // is passed to the input unchanged.
                AllCardNotificationSectionContent(
                    // The toggle starts from the card's stored notification setting
                    notificationFlag = mutableStateOf(cardSelfUser.notificationEnabled ?: false),
                    amount = cardSelfUser.notificationAmount,
                    allCardNotificationToggleChange = allCardNotificationToggleChange,
                    onAllCardNotificationValueChange = onAllCardNotificationValueChange,
                    state = state,
                    isToggleButtonDisabled = isToggleButtonDisabled,
                )
            }
        }
    }
}
