/*
 * Builds the annotation screen in Compose. TopBarScreen resolves the hosting activity and wraps
 * BodyContent in a scrollable app bar scaffold. Its close button only finishes the activity, while
 * the notice link at the end of the third section finishes it and then starts the initial screen.
 * BodyContent stacks three headed sections on a rounded surface card, and each section emits a
 * headline followed by body paragraphs read from string resources.
 */
package app.cardusage2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import app.appbar.ScrollableAppBarScaffold
import app.ui.AnnotationModalBody
import app.ui.AnnotationModalHeadline
import app.ui.closeButton
import app.ui.getActivity
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

/**
 * Notice line drawn as an underlined, tappable link; onClick runs through clickableOnce.
 */
@Composable
fun NoticeSection(onClick: () -> Unit) {
    val textStyle = IconSize.SIZE_14.toTextStyle(color = AppColors.royalBlue)
    // The length comes from the same resource appended below, so the underline span covers the
    // whole string. For a 20-character string, the span runs from 0 to 20.
    val annotationTextLength = stringResource(R.string.sydeNixAnnotationTextNine).length

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp)
    ) {
        // The click handler sits on the whole Text rather than on the span, with enabled fixed to
        // true.
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.sydeNixAnnotationTextNine))
                // Underline the whole notice text
                addStyle(
                    style = SpanStyle(
                        color = AppColors.royalBlue,
                        textDecoration = TextDecoration.Underline
                    ),
                    start = 0,
                    end = annotationTextLength
                )
            },
            modifier = Modifier
                .clickableOnce(enabled = true, onClick = onClick),
            style = textStyle
        )
    }
}

@Composable
fun TopBarScreen() {
    // The same activity feeds both callbacks. If it is null, neither the close button nor the
    // notice link does anything.
    val activity = getActivity()

    // With the back button hidden, the close action is the dismiss control in the bar. It does not
    // start the initial screen.
    ScrollableAppBarScaffold(
        appBarTitle = stringResource(R.string.sydeNixAnnotationTitle),
        backgroundColor = AppColors.ivory,
        showBackButton = false,
        contentTestTag = "card_usage_restriction_annotation_screen",
        actions = {
            closeButton(onClick = DismissDialogAction(activity))
        },
        content = {
            BodyContent(
                onClick = DismissAndResetAction(activity)
            )
        }
    )
}

/**
 * onClick passes through untouched to NoticeSection. In TopBarScreen it is a
 * DismissAndResetAction.
 */
@Composable
fun HeadThreeSection(onClick: () -> Unit) {
    AnnotationModalHeadline(
        headLine = stringResource(R.string.sydeNixAnnotationHeadThree),
        spacing = 32.dp
    )

    AnnotationModalBody(
        body = stringResource(R.string.sydeNixAnnotationTextEight)
    )

    NoticeSection(onClick = onClick)
}

/**
 * The headline spacing here is 24 dp, against 32 dp in the other two sections.
 */
@Composable
fun HeadOneSection() {
    AnnotationModalHeadline(
        headLine = stringResource(R.string.sydeNixAnnotationHeadOne),
        spacing = 24.dp
    )

    AnnotationModalBody(
        body = stringResource(R.string.sydeNixAnnotationTextOne)
    )

    AnnotationModalBody(
        body = stringResource(R.string.sydeNixAnnotationTextTwo)
    )
}

@Composable
fun HeadTwoSection() {
    AnnotationModalHeadline(
        headLine = stringResource(R.string.sydeNixAnnotationHeadTwo),
        spacing = 32.dp
    )

    AnnotationModalBody(
        body = stringResource(R.string.sydeNixAnnotationTextThree)
    )

    AnnotationModalBody(
        body = stringResource(R.string.sydeNixAnnotationTextFour)
    )

    AnnotationModalBody(
        body = stringResource(R.string.sydeNixAnnotationTextFive)
    )

    AnnotationModalBody(
        body = stringResource(R.string.sydeNixAnnotationTextSix)
    )

    AnnotationModalBody(
        body = stringResource(R.string.sydeNixAnnotationTextSeven)
    )
}

@Composable
fun BodyContent(onClick: () -> Unit) {
    // The outer Box paints ivory and insets the card by 24 dp at the sides, 32 dp at the top and
    // 40 dp at the bottom. The inner Column draws the 8 dp rounded surface card.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.ivory)
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
                .padding(horizontal = 20.dp)
        ) {
            // Sections render in fixed order, and only the third takes onClick, because it holds
            // the notice link.
            HeadOneSection()
            HeadTwoSection()
            HeadThreeSection(onClick = onClick)
            // The trailing spacer leaves 24 dp below the notice link inside the card.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
