/*
 * Renders an explanatory annotation screen. showAnnotationScreen sets up a scrollable app-bar
 * scaffold, and its content lambda, LordeLioMailComposables.composable, calls back into
 * showAnnotationBody. The body paints an ivory padded box that holds a rounded surface column, and
 * three section composables emit their headline and badge rows into it in a fixed order. The
 * section functions have no container of their own, so they stack vertically only because they are
 * called inside that Column. Closing goes through LordeLioBackAction, using the host activity
 * found when the screen is composed.
 */
package overuse.alert

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.ContentRow
import app.appbar.ScrollableAppBarScaffold
import app.ui.closeButton
import app.theme2.AppColors
import app.ui.AnnotationModalHeadline
import app.ui.getActivity
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.R

object LordeLioAnnotationComposables {

    @Composable
    fun showNotificationSettingAnnotation() {
        AnnotationModalHeadline(
            headLine = stringResource(id = R.string.lordeLioAnnotationNotificationSettingHeading),
            spacing = 24.dp,
        )
        ContentRow(
            content = stringResource(id = R.string.lordeLioAnnotationNotificationSettingOne),
            spacing = 16f,
            showProgressBadge = true,
        )
        ContentRow(
            content = stringResource(id = R.string.lordeLioAnnotationNotificationSettingTwo),
            spacing = 8f,
            showProgressBadge = true,
        )
    }

    @Composable
    fun showAmountTotalAnnotation() {
        AnnotationModalHeadline(
            headLine = stringResource(id = R.string.lordeLioAnnotationAmountTotalHeading),
            spacing = 32.dp,
        )
        ContentRow(
            content = stringResource(id = R.string.lordeLioAnnotationAmountTotalOne),
            spacing = 16f,
            showProgressBadge = true,
        )
        ContentRow(
            content = stringResource(id = R.string.lordeLioAnnotationAmountTotalTwo),
            spacing = 8f,
            showProgressBadge = true,
        )
        ContentRow(
            content = stringResource(id = R.string.lordeLioAnnotationAmountTotalThree),
            spacing = 8f,
            showProgressBadge = true,
        )
        ContentRow(
            content = stringResource(id = R.string.lordeLioAnnotationAmountTotalFour),
            spacing = 8f,
            showProgressBadge = true,
        )
        ContentRow(
            content = stringResource(id = R.string.lordeLioAnnotationAmountTotalFive),
            spacing = 8f,
            showProgressBadge = true,
        )
    }

    @Composable
    fun showAnnotationBody() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.ivory)
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
                    .padding(horizontal = 20.dp),
            ) {

                // The order of these calls is the on-screen order of the sections.
                showNotificationSettingAnnotation()
                showAmountTotalAnnotation()
                showReceiveNotificationsAnnotation()
            }
        }
    }

    @Composable
    fun showReceiveNotificationsAnnotation() {
        AnnotationModalHeadline(
            headLine = stringResource(id = R.string.lordeLioAnnotationReceiveNotificationsTitle),
            spacing = 32.dp,
        )
        ContentRow(
            content = stringResource(id = R.string.lordeLioAnnotationReceiveNotificationsOne),
            spacing = 16f,
            showProgressBadge = true,
        )
        ContentRow(
            content = stringResource(id = R.string.lordeLioAnnotationReceiveNotificationsTwo),
            spacing = 8f,
            showProgressBadge = true,
        )
        ContentRow(
            content = stringResource(id = R.string.lordeLioAnnotationReceiveNotificationsThree),
            spacing = 8f,
            showProgressBadge = true,
        )
        ContentRow(
            content = stringResource(id = R.string.lordeLioAnnotationReceiveNotificationsFour),
            spacing = 24f,
            showProgressBadge = true
        )
    }

    @Composable
    fun showAnnotationScreen() {
        val activity: NetworkErrorActivity? = getActivity()
        val screenTitle = stringResource(id = R.string.lordeLioAnnotationTitle)
        ScrollableAppBarScaffold(
            appBarTitle = screenTitle,
            backgroundColor = AppColors.ivory,
            showBackButton = false,
            contentTestTag = "overuse_alert_annotation_screen",
            actions = { closeButton(LordeLioBackAction(activity)) },
            content = LordeLioMailComposables.composable,
        )
    }
}
