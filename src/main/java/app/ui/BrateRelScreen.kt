/*
 * Builds a full-screen Compose layout: a fixed top bar above a scrolling column holding a caption,
 * a rounded card of SMS-related notes and a bordered button that hands clicks to the caller. The
 * card always shows three SMS notes. When isActivityLog is true, it also adds a mail section with
 * its own notes and a caution row. The screen keeps no state of its own: scroll position comes
 * from scrollState and the only action is the redo callback.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R

/**
 * scrollState defaults to a remembered state, so callers pass one only when they need to read or
 * restore the scroll position. isActivityLog defaults to false, which gives the SMS-only card.
 */
@Composable
internal fun BrateRelScreen(
    isActivityLog: Boolean = false,
    scrollState: ScrollState = rememberScrollState(),
    topAppBar: @Composable () -> Unit,
    onRedoingAuthButtonClick: () -> Unit,
) {
    // The top bar sits in this outer column, outside the scroll modifier, so it stays in place
    // while the inner column scrolls beneath it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.azure)
    ) {
        topAppBar()
        // navigationBarsPadding comes after verticalScroll, so the inset is added inside the
        // scrolled content and the last spacer can scroll clear of the navigation bar.
        Column(
            Modifier
                .testTag("otp_failure_screen")
                .padding(horizontal = 24.dp)
                .verticalScroll(
                    state = scrollState,
                ).navigationBarsPadding()
        ) {

            Spacer(Modifier.height(32.dp))
            Text(
                text = stringResource(R.string.brateRelCaption),
                modifier = Modifier
                    .testTag("otp_failure_caption")
                    .fillMaxWidth(),
                style = IconSize.SIZE_14.toTextStyle(color = AppColors.white)
            )
            Spacer(Modifier.height(24.dp))
            // The card background is drawn before the padding, so the 8dp rounded fill also covers
            // the 20dp and 24dp padded area around the notes.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.cardBackground, RoundedCornerShape(8.dp))
                    .padding(
                        horizontal = 20.dp,
                        vertical = 24.dp,
                    )
            ) {
                SectionHeader(
                    modifier = Modifier
                        .height(24.dp)
                        .background(AppColors.cardBackground),
                    content = BrateRelComposables.smsTitleLambda
                )

                Spacer(
                    Modifier
                        .height(
                            16.dp
                        )
                )
                // Only the third SMS note passes spacing = 0.dp; the first two use
                // AnnotationModalBody's default spacing.
                AnnotationModalBody(stringResource(R.string.brateRelWrongNumber))
                AnnotationModalBody(stringResource(R.string.brateRelJunkFiltering))
                AnnotationModalBody(
                    stringResource(R.string.brateRelSMSLimitSetting),
                    spacing = 0.dp
                )

                // When isActivityLog is false, this block is skipped and the card ends after the
                // SMS notes.
                if (isActivityLog) {
                    Column(
                        modifier = Modifier
                            .padding(top = 32.dp)
                    ) {
                        AreaTitle(stringResource(R.string.brateRelMailNonReceive))

                        Spacer(Modifier.height(16.dp))
                        AnnotationModalBody(stringResource(R.string.brateRelWrongMailAddress))
                        AnnotationModalBody(stringResource(R.string.brateRelJunkFiltering))
                        // This note passes spacing = 4.dp and is followed by the indented caution
                        // row below.
                        AnnotationModalBody(
                            stringResource(R.string.brateRelMailLimitSetting),
                            spacing = 4.dp
                        )
                        // The caution row is inset 12dp from the start, with a 4dp gap between the
                        // forward icon and its text.
                        Row(modifier = Modifier.padding(start = 12.dp)) {
                            Image(
                                painter = painterResource(R.drawable.ic_forward_blue),
                                contentDescription = "ic_forward_blue"
                            )
                            Spacer(Modifier.width(4.dp))
                            Text(
                                text = stringResource(R.string.brateRelMailLimitCaution),
                                style = IconSize.SIZE_12.toTextStyle(color = AppColors.white)
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(40.dp))

            // Clicks go straight to onRedoingAuthButtonClick. The label comes from the shared
            // redoButtonLambda, just as the header content comes from smsTitleLambda.
            BorderedButton(
                onClick = onRedoingAuthButtonClick,
                modifier = Modifier
                    .testTag("otp_failure_redo_button")
                    .defaultMinSize(minHeight = 44.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                shape = Insets2.button,
                contentPadding = PaddingValues(horizontal = 32.dp, vertical = 12.dp),
                content = BrateRelComposables.redoButtonLambda
            )

            Spacer(Modifier.height(40.dp))
        }
    }

}
