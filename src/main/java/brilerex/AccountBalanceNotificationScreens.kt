/*
 * Builds the Compose screen that explains account balance notifications. CommentsScreen wraps
 * AccountBalanceNotesScreen in a scrolling app bar scaffold. The notes screen lays out one rounded
 * card holding the notice section, an external link and the notes section, in that order. The back
 * and close actions both finish the hosting activity with a bottom slide-out, and the link opens a
 * web destination through DismissModalAction. Whether a back button shows depends on the
 * ACCOUNT_MODAL_CHILD intent extra, the key AccountModalLauncher sets to true.
 */
package brilerex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.ScrollableAppBarScaffold
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AnnotationModalBody
import app.ui.AnnotationModalHeadline
import app.ui.LinkText
import app.ui.closeButton
import app.ui.getActivity
import jp.co.jaldevik.my.R

@Composable
internal fun NotificationHeadNoticeSection() {
    // A headline and then one body paragraph, with no horizontal padding of their own, because the
    // card in AccountBalanceNotesScreen supplies it.
    AnnotationModalHeadline(stringResource(R.string.accountBalanceNotificationHeadNotice), 24.dp)
    AnnotationModalBody(stringResource(R.string.accountBalanceNotificationTextCompare))
    return
}

@Composable
internal fun CommentsScreen() {
    val activity = getActivity()
    val title = stringResource(R.string.accountBalanceNotificationCommentsTitle)
    val background = AppColors.ivory
    // Reads the flag that AccountModalLauncher puts on its intent. A missing extra or a null
    // activity both give false, which hides the back button.
    val isAccountModalChild = activity?.intent?.getBooleanExtra("ACCOUNT_MODAL_CHILD", false) ?: false
    // Does nothing when no activity is found. Otherwise it finishes with the default slide-out,
    // unlike the close action, which passes the CLOSE_MODAL_ALL request code.
    val onBack: () -> Unit = {
        activity?.let { it.finishActivityWithResultSlideOutBottomDefault() }
    }
    ScrollableAppBarScaffold(appBarTitle = title, backgroundColor = background, showBackButton = isAccountModalChild, contentTestTag = "account_balance_notification_comments_screen", onBackClick = onBack, actions = {
        closeButton(CloseAllModalsAction(activity))
    }, content = {
        AccountBalanceNotesScreen()
    })
    return
}

@Composable
internal fun NotificationHeadItem(text: String, bottomPadding: Float) {
    // Indents the text 12dp from the start, then adds a spacer below the row sized from
    // bottomPadding, so 8.0f gives an 8dp gap.
    val modifier = Modifier.fillMaxWidth()
    Row(modifier = modifier) {
        Spacer(Modifier.width(12.dp))
        Text(text = text, style = IconSize.SIZE_14.createWithDensity(color = AppColors.deepBlue))
    }
    Spacer(Modifier.height(bottomPadding.dp))
    return
}

@Composable
internal fun NotificationNotesSection() {
    AnnotationModalHeadline(stringResource(R.string.accountBalanceNotificationHeadNotes), 32.dp)
    AnnotationModalBody(stringResource(R.string.accountBalanceNotificationTextAmountComparison))
    AnnotationModalBody(stringResource(R.string.notificationHeadNotSend))
    // The two indented items sit between body paragraphs, and the 12dp gap after the second one
    // separates it from the next paragraph.
    NotificationHeadItem(stringResource(R.string.notificationHeadObtain), 8.0f)
    NotificationHeadItem(stringResource(R.string.notificationHeadSystemMaintenance), 12.0f)
    AnnotationModalBody(stringResource(R.string.notificationHeadMailAddress))
    AnnotationModalBody(stringResource(R.string.notificationHeadAdd))
    return
}

@Composable
internal fun AccountBalanceNotesScreen() {
    Box(modifier = Modifier.fillMaxSize().background(AppColors.ivory).padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)) {
        Column(modifier = Modifier.fillMaxWidth().background(AppColors.surface, RoundedCornerShape(8.dp)).padding(horizontal = 20.dp)) {
            NotificationHeadNoticeSection()
            // Resolved inside the card so the link's click can open the web destination on this
            // activity; with a null activity the click does nothing.
            val activity = getActivity()
            Spacer(Modifier.height(12.dp))
            val text = stringResource(R.string.accountBalanceNotificationClickHere)
            LinkText(text = text, iconRes = R.drawable.ic_external_link, onClick = DismissModalAction(activity), textStyle = IconSize.SIZE_14.textStyle(color = AppColors.azure), contentAlignment = Alignment.CenterEnd)
            NotificationNotesSection()
            Spacer(Modifier.height(16.dp))
        }
    }
    return
}
