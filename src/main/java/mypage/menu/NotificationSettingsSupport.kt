package mypage.menu

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.navigation.startActivitySlideInRight
import app.ui.CommonShapeListItemContent
import app.ui2.NetworkErrorActivity
import notificationsettings.AppBarScaffold
import ui.core.StateStore

// The notification setting screen's names for its store, its app bar, list and spacer calls, and
// the rows that open the bank-account and abuse-detection notice settings.

internal fun <S : ui.core.MviState> StateStore<S, *, *>.getState() = state

/**
 * [AppBarScaffold.showAppBar] with the back button shown when [backButtonEnable].
 */
@Composable
internal fun AppBarScaffold.showAppBar(
    title: String,
    backButtonEnable: Boolean,
    testTag: String,
    onClickBackButton: () -> Unit,
    content: @Composable () -> Unit,
) = showAppBar(
    appBarTitle = title,
    isDarkTheme = false,
    contentTestTag = testTag,
    onBack = if (backButtonEnable) onClickBackButton else ({}),
    content = content,
)

@Composable
internal fun VerticalSpacer(modifier: Modifier, height: Int) = app.ui.VerticalSpacer(modifier, height.dp)

@Composable
internal fun ItemList(background: Color, showDivider: Boolean, item: List<CommonShapeListItemContent>) =
    app.ui.ItemList(background = background, showDivider = showDivider, itemContents = item)

/**
 * Opens the next-payment shortage notice setting; does nothing without an activity.
 */
internal class NotificationItem4(private val activity: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        activity?.apply { startActivitySlideInRight(navigation.nextValteNoNotificationIntent()) }
    }
}

/**
 * Opens the account balance notice setting; does nothing without an activity.
 */
internal class NotificationItem5(private val activity: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        activity?.apply { startActivitySlideInRight(navigation.accountBalanceNotificationIntent()) }
    }
}

/**
 * Opens the abuse detection (NormeVel) setting; does nothing without an activity.
 */
internal class NotificationItem6(private val activity: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        activity?.apply {
            startActivitySlideInRight(
                Intent(this, jp.co.jaldevik.my.ui.safetysetting.abusedetectionsetting.NormeVelSettingsActivity::class.java)
            )
        }
    }
}
