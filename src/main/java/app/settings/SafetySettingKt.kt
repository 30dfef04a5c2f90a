/*
 * Renders the safety-settings Compose screen. SafetySettingScreen collects state from the store
 * given by LocalMySafeSettingViewModelFactory. It hands the state's mySafeSettingItems, together
 * with click lambdas bound to the current activity, to NotificationList. NotificationList draws a
 * header, then one block per SafetySettingItem in list order, choosing rows from boolean flags on
 * each item, and ends with a bottom gap. SettingItem and SecuritySection draw the card shown for a
 * SydeNix item; the other clicks open activities with a slide-in-right transition or, for the
 * online row, a web page.
 */
package app.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.content.Intent
import app.appbar.HeadArea
import app.appbar.ScrollableAppBarScaffold
import app.ui.CommonShapeListItemContent
import app.ui.ItemCell
import app.ui.ItemSection
import app.ui.getActivity
import app.ui.extensions.clickableOnce
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.navigation.startActivitySlideInRight
import app.theme2.AppColors
import app.theme2.IconSize
import app.safetysetting.SafetySettingItem
import app.safetysetting.MySafeSettingFactories.LocalMySafeSettingViewModelFactory
import jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.AccountBalanceNotificationActivity
import jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.NextValteNoNotificationActivity
import jp.co.jaldevik.my.R

/**
 * Full-width row with the text at the start and an arrow at the end; clickableOnce sits on the
 * outer Box and the padding is on the inner Row, so the padded margin is tappable too.
 */
@Composable
fun SettingItem(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxWidth().clickableOnce(enabled = true, onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 20.dp, vertical = 16.dp
                )
        ) {
            Text(
                text = text,
                style = IconSize.SIZE_14.regular(color = AppColors.textPrimary)
            )
            // Weighted spacer takes all the width left after the text, pushing the arrow to the
            // end edge whatever the text length.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "ic_arrow_right",
            )
        }
    }
}

/**
 * Card for a SydeNix item: the SydeNix row drawn with SettingItem, a 16dp gap, then the online row
 * drawn with ItemCell.
 */
@Composable
fun SecuritySection(
    onSydeNixClick: () -> Unit,
    onFendeNiaOnlineClick: () -> Unit,
) {
    // Clip comes before background so the surface color is painted inside the 8dp rounded corners;
    // in the other order the corners would be square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.surface)
    ) {
        SettingItem(
            modifier = Modifier.testTag("card_usage_restriction"),
            text = stringResource(R.string.sydeNixAnnotation),
            onClick = onSydeNixClick
        )
        Spacer(Modifier.height(16.dp))
        // Uses the same CommonShapeListItemContent as the Report and BankAccount rows, here
        // routing taps to onFendeNiaOnlineClick.
        ItemCell(
            itemContent = CommonShapeListItemContent(
                title = stringResource(R.string.fendeNiaOnlineTitle),
                endIcon = R.drawable.ic_arrow_right,
                onClick = onFendeNiaOnlineClick,
                testTag = "lost_or_stolen_online",
            )
        )
    }
}

/**
 * Header shown at the top of NotificationList: the relief-setting icon with its description text.
 */
@Composable
fun MyReliefSettingItem() {
    HeadArea(
        headIcon = painterResource(id = R.drawable.img_myrelief_setting_icon),
        desContent = stringResource(id = R.string.myReliefSettingText)
    )
}

@Composable
fun SafetySettingScreen() {
    // When no activity is found, the back action and every click handler below do nothing, since
    // each checks the activity for null.
    val activity = getActivity()
    val store = LocalMySafeSettingViewModelFactory.current()
    // Reading the collected state here makes the screen recompose whenever store.state emits, so
    // the list follows mySafeSettingItems.
    val mySafeState = store.state.collectAsState().value
    val effectFlow = store.effects()
    // Each click lambda captures the activity found at composition; the online row goes to
    // DefaultActionClick, which opens a web page instead of an activity.
    ScrollableAppBarScaffold(
        appBarTitle = stringResource(R.string.myReliefSettingTitle),
        showBackButton = true,
        contentTestTag = "my_safety_setting_screen",
        onBackClick = { activity?.let { it.finishActivityWithResultSlideOutRightDefault() } },
        content = {
            NotificationList(
                items = mySafeState.mySafeSettingItems,
                onCardUsageNotificationClick = CardUsageNotificationClick(activity),
                onLordeLioClick = LordeLioClick(activity),
                onSydeNixClick = SydeNixClick(activity),
                onFendeNiaOnlineClick = DefaultActionClick(activity),
                onNextValteNoClick = {
                    activity?.startActivitySlideInRight(Intent(activity, NextValteNoNotificationActivity::class.java))
                },
                onAccountBalanceClick = {
                    activity?.startActivitySlideInRight(Intent(activity, AccountBalanceNotificationActivity::class.java))
                },
            )
        },
    )
}

/**
 * Emits the header, then a block per item in list order, then a 40dp gap; with an empty list only
 * the header and that gap appear.
 */
@Composable
fun NotificationList(
    items: List<SafetySettingItem>,
    onCardUsageNotificationClick: () -> Unit,
    onLordeLioClick: () -> Unit,
    onSydeNixClick: () -> Unit,
    onFendeNiaOnlineClick: () -> Unit,
    onNextValteNoClick: () -> Unit,
    onAccountBalanceClick: () -> Unit,
) {
    // Each call of this lambda adds a separate 32dp Spacer to the Column, so calling it twice
    // gives 64dp.
    val spacer: @Composable () -> Unit = { Spacer(Modifier.height(32.dp)) }
    Column(modifier = Modifier.fillMaxWidth()) {
        MyReliefSettingItem()
        items.forEach { item ->
            when (item) {
                is SafetySettingItem.Report -> {
                    // A Report item always gets the gap and an ItemSection, even when both flags
                    // are false and the section receives an empty list.
                    spacer()
                    // This local list shadows the items parameter; rows keep a fixed order, card
                    // usage before LordeLio, so hasCardNotification true and hasLordeLio false
                    // yields one row.
                    val items = mutableListOf<CommonShapeListItemContent>()
                    if (item.hasCardNotification)
                        items.add(
                            CommonShapeListItemContent(
                                title = stringResource(R.string.cardUsageNotificationTitle),
                                endIcon = R.drawable.ic_arrow_right,
                                onClick = onCardUsageNotificationClick,
                                testTag = "card_usage_notification",
                            )
                        )
                    if (item.hasLordeLio)
                        items.add(
                            CommonShapeListItemContent(
                                title = stringResource(R.string.lordeLioTitle),
                                endIcon = R.drawable.ic_arrow_right,
                                onClick = onLordeLioClick,
                                testTag = "overuse_alert",
                            )
                        )
                    ItemSection(
                        items = items
                    )
                }

                is SafetySettingItem.SydeNix -> {
                    // Unlike the other cases, a SydeNix item with hasSydeNix false adds nothing at
                    // all, not even the gap.
                    if (item.hasSydeNix) {
                        spacer()
                        SecuritySection(
                            onSydeNixClick = onSydeNixClick,
                            onFendeNiaOnlineClick = onFendeNiaOnlineClick,
                        )
                    }
                }

                is SafetySettingItem.BankAccount -> {
                    // The gap is added for every BankAccount item, before either flag is checked.
                    spacer()
                    val items = mutableListOf<CommonShapeListItemContent>()
                    if (item.hasNextValteNoNotification)
                        items.add(
                            CommonShapeListItemContent(
                                title = stringResource(R.string.nextValteNoNotificationTitle),
                                endIcon = R.drawable.ic_arrow_right,
                                onClick = onNextValteNoClick,
                                testTag = "next_payment_shortage_notification",
                            )
                        )
                    // Example: hasNextValteNoNotification false and hasAccountBalanceNotification
                    // true give 32dp plus 32dp, 64dp, above a one-row section; with both true
                    // there is only 32dp and two rows, the NextValteNo row first.
                    if (item.hasAccountBalanceNotification) {
                        // Extra gap when the balance item is the only one in the section
                        if (items.isEmpty()) spacer()
                        items.add(
                            CommonShapeListItemContent(
                                title = stringResource(R.string.accountBalanceNotificationTitle),
                                endIcon = R.drawable.ic_arrow_right,
                                onClick = onAccountBalanceClick,
                                testTag = "account_balance_notification",
                            )
                        )
                    }
                    // With both flags false this still runs with an empty list, after the 32dp
                    // gap.
                    ItemSection(
                        items = items
                    )
                }
            }
        }
        Spacer(Modifier.height(40.dp))
    }
}
