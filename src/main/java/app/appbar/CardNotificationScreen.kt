/*
 * Composables for the lower part of a card notification settings screen. applyChangesButton draws
 * a padded primary button above the navigation bar on the app background, and its content comes
 * from NotificationComposables. footArea places a spacer of caller-chosen height and then a column
 * that may hold a changeSettingButton, an annotation block, or both. notificationAnnotationInfo
 * draws a note row and an underlined link with a trailing inline icon, and clicking the link opens
 * a web destination through the current activity. No state is shared: each composable reads only
 * its parameters, string resources and theme values.
 */
package app.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.auth.state.WebDestination
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.ui.PrimaryButton
import app.ui.getActivity
import app.ui.extensions.clickableOnce
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R

/**
 * isEnabled defaults to false, so a caller that passes only onClick gets a disabled button; the
 * wrapper lambda calls whatever onClick was given.
 */
@Composable
fun applyChangesButton(
    onClick: () -> Unit = {},
    isEnabled: Boolean = false
) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .background(AppColors.background)
            .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 64.dp, vertical = 16.dp)
        ) {
            PrimaryButton(
                onClick = { onClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .testTag("apply_changes_button"),
                enabled = isEnabled,
                shape = Insets2.button,
                contentPadding = PaddingValues(vertical = 8.dp),
                content = NotificationComposables.primaryButtonLambda
            )
        }
    }
}

/**
 * spaceUnder is a plain Float turned into dp, so 16f gives a 16.dp gap. The spacer is emitted
 * before the column, not inside it, so it lands in the caller's layout.
 */
@Composable
fun footArea(
    shouldShowButton: Boolean,
    shouldShowAnnotation: Boolean,
    onClick: () -> Unit = {},
    spaceUnder: Float,
    buttonName: String
)
{
    Spacer(modifier = Modifier.height(spaceUnder.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("foot_area")
    ) {
        // When shouldShowAnnotation is true, the button gets 8.dp vertical padding instead of
        // 12.dp. This gives a slimmer button when the annotation text also shows.
        if (shouldShowButton) {
            if (shouldShowAnnotation) {
                changeSettingButton(
                    onClick = onClick,
                    text = buttonName,
                    padding = PaddingValues(vertical = 8.dp)
                )
            } else {
                changeSettingButton(
                    onClick = onClick,
                    text = buttonName,
                    padding = PaddingValues(vertical = 12.dp)
                )
            }
            // The 24.dp gap only exists with the button, so with the button hidden the annotation
            // starts at the top of the column.
            Spacer(Modifier.height(24.dp))
        }
        if (shouldShowAnnotation) {
            notificationAnnotationInfo()
        }
    }
}

@Composable
fun notificationAnnotationInfo() {
    // One style serves every text here, including the link. The link's SpanStyle overrides only
    // color and decoration on its own range.
    val textStyle = IconSize.SIZE_12.textStyle(color = AppColors.deepBlue)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("notification_annotation_info")
    ) {
        Text(
            text = stringResource(R.string.kome),
            style = textStyle
        )
        Text(
            text = stringResource(R.string.cardUsageNotificationsServer),
            style = textStyle,
            modifier = Modifier.testTag("foot_area_annotation")
        )
    }
    // This row is indented by 10.dp, so the link starts to the right of the note row's start.
    Row(
        modifier = Modifier
            .testTag("foot_area_annotation_link")
            .fillMaxWidth()
            .padding(start = 10.dp)
    ) {
        val annotatedLinkString: AnnotatedString =
            buildAnnotatedString {
                val linkText = stringResource(R.string.cardUsageNotificationsServerLink)
                val startIndex = 0
                val endIndex = linkText.length
                append(linkText)
                // Placeholder for the image shown after the link text
                appendInlineContent("imageId")
                // The underline covers exactly [0, linkText.length), the link text, so the inline image
                // added after it stays unstyled. For a 10-char string the range is 0 to 10 and the
                // placeholder sits at 10.
                addStyle(
                    style = SpanStyle(
                        color = AppColors.royalBlue,
                        textDecoration = TextDecoration.Underline
                    ),
                    start = startIndex,
                    end = endIndex
                )
            }
        // The key must equal the id given to appendInlineContent, otherwise the placeholder is not
        // filled. The icon is a 12.sp square centred on the text line.
        val inlineContent = mapOf(
            "imageId" to InlineTextContent(
                Placeholder(
                    width = 12.sp,
                    height = 12.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                ),
                NotificationComposables.inlineImageContent
            )
        )
        // This is read during composition and may be null; the safe call in the click handler then
        // does nothing.
        val activity = getActivity()

        // The clickable modifier sits on the whole Text, so a tap on the inline icon also opens
        // the link.
        Text(
            modifier = Modifier
                .alignByBaseline()
                .clickableOnce {
                    activity?.openWebUrl(WebDestination.AnshinTokuyakuPdf)
                },
            text = annotatedLinkString,
            inlineContent = inlineContent,
            style = textStyle
        )
    }
}

/**
 * The Box adds 32.dp on each side, so the button spans the full width less 64.dp. Its text is
 * royal blue and is the only child of the ConstraintLayout. With no constraints set, that child is
 * placed at the layout's top-start corner.
 */
@Composable
fun changeSettingButton(
    onClick: () -> Unit = {},
    text: String,
    padding: PaddingValues
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 32.dp)
            .testTag("notification_info_change_button"),
        contentAlignment = Alignment.Center
    ) {
        PrimaryButton(
            onClick = { onClick() },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .testTag("change_setting_button"),
            shape = Insets2.button,
            contentPadding = padding,
            content = {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    Text(
                        text = text,
                        color = AppColors.royalBlue
                    )
                }
            }
        )
    }
}
