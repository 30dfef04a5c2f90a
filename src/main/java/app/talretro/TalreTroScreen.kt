/*
 * Shows a full-width screen of read-only notes under a titled app bar that has a close button and
 * no back button. TalreTroTopBar builds the scaffold and passes TalreTroBody as its content.
 * TalreTroBody draws a white rounded card on an ivory backdrop and calls the three section
 * composables in a fixed order. Each section emits one headline followed by its body paragraphs,
 * all read from string resources.
 */
package app.talretro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.ScrollableAppBarScaffold
import app.ui.AnnotationModalBody
import app.ui.AnnotationModalHeadline
import app.ui.closeButton
import app.ui.getActivity
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.theme2.AppColors
import jp.co.jaldevik.my.R

@Composable
fun TalreTroTopBar() {
    // May be null when the composition is not hosted in an activity, so the close button then does
    // nothing.
    val composeActivity = getActivity()

    ScrollableAppBarScaffold(
        appBarTitle = stringResource(R.string.cardUsageNotificationsAnnotationTitle),
        backgroundColor = AppColors.ivory,
        showBackButton = false,
        contentTestTag = "card_usage_notification_annotation_screen",
        actions = {
            closeButton(
                onClick = {
                    composeActivity?.let {
                        // Closes the hosting activity and hands back null as its result.
                        composeActivity.finishActivityWithResultSlideOutBottomDefault(null)
                    }
                }
            )
        }
    ) {
        TalreTroBody()
    }
}

@Composable
fun showSectionOne() {
    // Spacing is 24.dp for this first headline, while the later headlines use 32.dp to set each
    // new section further from the text above it.
    AnnotationModalHeadline(headLine = stringResource(id = R.string.cardUsageNotificationsAnnotationHeadOne), spacing = 24.dp)

    AnnotationModalBody(body = stringResource(id = R.string.cardUsageNotificationsAnnotationTextOne))

    AnnotationModalBody(body = stringResource(id = R.string.cardUsageNotificationsAnnotationTextTwo))

}

@Composable
fun showSectionTwo() {
    AnnotationModalHeadline(headLine = stringResource(id = R.string.cardUsageNotificationsAnnotationHeadTwo), spacing = 32.dp)

    AnnotationModalBody(body = stringResource(id = R.string.cardUsageNotificationsAnnotationTextThree))

    AnnotationModalBody(body = stringResource(id = R.string.cardUsageNotificationsAnnotationTextFour))

    AnnotationModalBody(body = stringResource(id = R.string.cardUsageNotificationsAnnotationTextFive))

}

@Composable
fun showSectionThree() {
    AnnotationModalHeadline(headLine = stringResource(id = R.string.cardUsageNotificationsAnnotationHeadThree), spacing = 32.dp)

    AnnotationModalBody(body = stringResource(id= R.string.cardUsageNotificationsAnnotationTextSix))

    AnnotationModalBody(body = stringResource(id= R.string.cardUsageNotificationsAnnotationTextSeven))

    AnnotationModalBody(body = stringResource(id= R.string.cardUsageNotificationsAnnotationTextEight))

    AnnotationModalBody(body = stringResource(id= R.string.cardUsageNotificationsAnnotationTextNine))

}

@Composable
fun TalreTroBody() {
    // The ivory fill matches the scaffold's background, and the padding sets the margin between
    // the screen edges and the white card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.ivory)
            .padding(start = 24.dp, end = 24.dp, top = 32.dp,  bottom = 40.dp)
    ) {
        // With the outer 24.dp and this 20.dp, text sits 44.dp in from each side of the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppColors.white,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 20.dp)
        )
        {
            showSectionOne()
            showSectionTwo()
            showSectionThree()
            // Keeps the last paragraph clear of the card's rounded bottom edge; the outer 40.dp
            // bottom padding then adds the gap below the card.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
