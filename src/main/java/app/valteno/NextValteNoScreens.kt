/*
 * Builds the next-payment shortage notification screens in Compose from string resources and
 * shared annotation-modal pieces. CommentsScreen wraps AccountBalanceScreen in a scrollable app
 * bar scaffold. AccountBalanceScreen lays out a rounded card that holds the shortage text, a
 * support link and the notification notes section. The back, close and link actions all take the
 * activity from getActivity, so when it is null they do nothing.
 */
package app.valteno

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
import app.ui.AnnotationModalText
import app.ui.LinkText
import app.ui.closeButton
import app.ui.getActivity
import jp.co.jaldevik.my.R

object NextValteNoScreens {

    /**
     * The scaffold's body is NextPaymentCommentsComposables.commentsContent, which is
     * AccountBalanceScreen. The close button closes all modals, while the back arrow only finishes
     * this activity.
     */
    @Composable
    fun CommentsScreen() {
        val activity = getActivity()
        // The back button shows only when the launching intent carried ACCOUNT_MODAL_CHILD = true,
        // as set by OpenAccountModalAction and NextValteNoClickHandler. A missing activity, intent
        // or extra hides it.
        ScrollableAppBarScaffold(
            appBarTitle = stringResource(R.string.nextValteNoNotificationCommentsTitle),
            backgroundColor = AppColors.ivory,
            showBackButton = activity?.intent?.getBooleanExtra(
                "ACCOUNT_MODAL_CHILD",
                false
            ) ?: false,
            contentTestTag = "next_payment_shortage_notification_comments_screen",
            onBackClick = { activity?.finishActivityWithResultSlideOutBottomDefault() },
            actions = {
                closeButton(CloseAllModalsAction(activity))
            },
            content = NextPaymentCommentsComposables.commentsContent
        )
    }

    /**
     * Forms the top part of the card in AccountBalanceScreen. The closing annotation is indented
     * 12.dp from the body paragraphs above it.
     */
    @Composable
    fun ShortageNotificationContent() {
        AnnotationModalHeadline(
            stringResource(R.string.nextValteNoNotificationSubTitle),
            24.dp
        )
        AnnotationModalBody(stringResource(R.string.nextValteNoNotificationTextCompare))
        AnnotationModalBody(
            body = stringResource(R.string.nextValteNoNotificationTextAmountCompare),
            spacing = 4.dp,
        )
        AnnotationModalText(
            Modifier.padding(start = 12.dp),
            stringResource(R.string.nextValteNoNotificationAnnotationAndText),
        )
    }

    /**
     * Forms the notes section below the support link. Its two NotificationHeadItem rows leave
     * trailing gaps of 8 and 12 dp before the body text that follows.
     */
    @Composable
    fun NotificationHeadSection() {
        AnnotationModalHeadline(stringResource(R.string.accountBalanceNotificationHeadNotes), 32.dp)
        AnnotationModalBody(stringResource(R.string.nextValteNoNotificationTextAmountComparison))
        AnnotationModalBody(stringResource(R.string.nextValteNoNotificationLogin))
        AnnotationModalBody(stringResource(R.string.notificationHeadNotSend))
        NotificationHeadItem(stringResource(R.string.notificationHeadObtain), 8f)
        NotificationHeadItem(stringResource(R.string.notificationHeadSystemMaintenance), 12f)
        AnnotationModalBody(body = stringResource(R.string.notificationHeadMailAddress))
        AnnotationModalBody(body = stringResource(R.string.notificationHeadAdd))
    }

    /**
     * Renders one bold line, indented 12.dp, then a vertical gap of spaceHeight in dp; for
     * example, 8f gives an 8.dp spacer. The spacer sits outside the Row, so it adds height below
     * the row rather than width beside the text.
     */
    @Composable
    fun NotificationHeadItem(text: String, spaceHeight: Float) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = text,
                style = IconSize.SIZE_14.toBoldTextStyle(color = AppColors.deepBlue),
            )
        }
        Spacer(modifier = Modifier.height(spaceHeight.dp))
    }

    /**
     * Fills the screen with an ivory backdrop padded 24, 32, 24 and 40 dp (start, top, end,
     * bottom). The content sits in a surface-coloured card with 20.dp side padding, and
     * RoundedCornerShape(8) rounds its corners by 8 percent of its size.
     */
    @Composable
    fun AccountBalanceScreen() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.ivory)
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.surface, RoundedCornerShape(8))
                    .padding(horizontal = 20.dp)
            ) {
                ShortageNotificationContent()
                // Used only by the support link; when it is null, tapping the link does nothing.
                val activity = getActivity()
                Spacer(Modifier.height(20.dp))
                LinkText(
                    text = stringResource(R.string.accountBalanceNotificationClickHere),
                    iconRes = R.drawable.ic_external_link,
                    onClick = NavigateToSupportAction(activity),
                    textStyle = IconSize.SIZE_14.toTextStyle(color = AppColors.royalBlue),
                    contentAlignment = Alignment.CenterEnd,
                )
                NotificationHeadSection()
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
