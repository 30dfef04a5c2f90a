/*
 * Passcode entry UI built in Jetpack Compose. The caller owns the passcode string and passes it to
 * passcodeField. passcodeField reports each edit through onPasscodeInput. The caller then passes
 * the updated string back into passcodeScaffold, which shows it as dots through passcodeComponent.
 * Only the caller holds state; the scaffold's one default is a remembered scroll state, so the
 * screen scrolls when content outgrows its height.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce
import app.ui.extensions.throttledClick

/**
 * Hidden text field placed behind the visible content that receives the passcode input.
 */
@Composable
fun passcodeField(
    passcode: String,
    focusRequester: FocusRequester,
    onPasscodeInput: (String) -> Unit
) {
    // fillMaxSize with a centered alignment places the field in the middle, and zIndex(-1f) draws
    // this Box below any siblings that share its parent.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(-1f),
        contentAlignment = Alignment.Center
    ) {
        // A 1dp field keeps it invisible but focusable (a zero-size focused field throws in Compose
        // 1.7). Callers open the number keyboard by requesting focus through focusRequester.
        // NumberPassword with ImeAction.None gives a digit pad with no action key.
        TextField(
            value = passcode,
            onValueChange = {
                throttledClick(true) {
                    // The field is controlled: it shows only the passcode passed in, and it
                    // neither truncates nor filters what is typed. Any length limit or digit check
                    // is up to the caller, who must pass the accepted value back so the field and
                    // the dots stay in step.
                    onPasscodeInput(it)
                }
            },
            modifier = Modifier
                .size(1.dp)
                .focusRequester(focusRequester)
                .testTag("input_passcode_content_hiding_text_field"),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.None
            )
        )
    }
}

/**
 * Draws the screen with the dots centered in a constraint layout. topMessage sits above the dots,
 * the optional bottom message sits below them, and the optional link sits below that. Each
 * optional part is left out when its parameter is null.
 */
@Composable
fun passcodeScaffold(
    topAppBar: @Composable () -> Unit,
    passcode: String,
    topMessage: String,
    bottomMessage: String? = null,
    bottomMessageStyle: TextStyle = IconSize.SIZE_12.style(color = AppColors.textSecondary),
    bottomClickable: String? = null,
    passcodeLength: Int,
    onBottomClickableClick: () -> Unit = {},
    scrollState: ScrollState = rememberScrollState(),
    topSpacerHeight: Dp = 90.dp,
    backgroundColor: Color = AppColors.background,
) {
    // topAppBar is given a higher zIndex, so it sits over the Column inside the Box.
    // topSpacerHeight (90.dp by default) keeps the content below that top region.
    Box {
        Box(Modifier.zIndex(1f)) { topAppBar() }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .verticalScroll(scrollState)
        ) {
            // Pushes all content below the top app bar, which is drawn over this Column rather
            // than beside it.
            Spacer(Modifier.height(topSpacerHeight))
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp)
            ) {
                // All five references are created on every composition. bottomMessageRef and
                // clickableRef get constraints only when their optional composables are composed.
                val (topMessageRef, bottomMessageRef, passcodeRef, bottomSpacerRef, clickableRef) = createRefs()

                // The dots are the anchor: they are centered in both axes, and every other element
                // is linked to them or to an element linked to them.
                passcodeComponent(
                    Modifier
                        .wrapContentSize()
                        .constrainAs(passcodeRef) {
                            centerHorizontallyTo(parent)
                            centerVerticallyTo(parent)
                        },
                    passcode,
                    passcodeLength = passcodeLength
                )

                Text(
                    text = topMessage,
                    modifier = Modifier
                        .constrainAs(topMessageRef) {
                            centerHorizontallyTo(parent)
                            // The message's bottom edge is linked to the top of the dots. Because
                            // the 40.dp bottom padding is applied inside the constrained box, it
                            // becomes the gap between the text and the dots.
                            bottom.linkTo(passcodeRef.top)
                        }
                        .padding(bottom = 40.dp)
                        .testTag("input_passcode_top_message"),
                    textAlign = TextAlign.Center,
                    style = IconSize.SIZE_16.style().copy(color = AppColors.textPrimary)
                )

                // The 28.dp top padding inside the constrained Row sets the gap below the dots,
                // and the 20.dp side padding keeps long text off the edges.
                if (bottomMessage != null) {
                    Row(
                        modifier = Modifier
                            .constrainAs(bottomMessageRef) {
                                top.linkTo(passcodeRef.bottom)
                                centerHorizontallyTo(parent)
                            }
                            .padding(start = 20.dp, top = 28.dp, end = 20.dp)
                    ) {
                        // This resource string comes first in the row, in the same style as the
                        // message it precedes.
                        Text(
                            text = stringResource(R.string.kome),
                            modifier = Modifier.testTag("input_passcode_bottom_message_asterisk"),
                            style = bottomMessageStyle
                        )
                        // fillMaxWidth takes the width left after the prefix, and wrapContentWidth
                        // centers the text within that width.
                        Text(
                            text = bottomMessage,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.CenterHorizontally)
                                .testTag("input_passcode_bottom_message"),
                            textAlign = TextAlign.Center,
                            style = bottomMessageStyle
                        )
                    }
                }

                if (bottomClickable != null) {
                    Text(
                        text = AnnotatedString(bottomClickable),
                        modifier = Modifier
                            .constrainAs(clickableRef) {
                                centerHorizontallyTo(parent)
                                // The link sits 32.dp below the bottom message. clickableOnce
                                // wraps the callback, so the tap handling follows that extension's
                                // rules.
                                top.linkTo(bottomMessageRef.bottom, 32.dp)
                            }
                            .clickableOnce {
                                onBottomClickableClick()
                            }
                            .testTag("input_passcode_bottom_clickable_text"),
                        style = IconSize.SIZE_10.style(
                            color = AppColors.link,
                            textDecoration = TextDecoration.Underline
                        )
                    )
                }

                // This 40.dp spacer below the link leaves a bottom margin when the content is
                // scrolled to its end.
                Spacer(
                    Modifier
                        .constrainAs(bottomSpacerRef) {
                            top.linkTo(clickableRef.bottom)
                            start.linkTo(parent.start)
                        }
                        .height(40.dp)
                )
            }
        }
    }
}

/**
 * One circle per passcode digit: filled for each digit entered so far, outlined for the rest.
 */
@Composable
fun passcodeComponent(
    modifier: Modifier = Modifier,
    passcode: String,
    passcodeLength: Int,
) {
    Row(
        modifier = modifier.testTag("input_passcode_dots"),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // One circle is drawn per expected digit. For example, with passcodeLength 6 and passcode
        // "123", indices 0 to 2 are filled and 3 to 5 are outlined. A passcode longer than
        // passcodeLength just fills every circle, and a length of 0 draws nothing.
        repeat(passcodeLength) { index ->
            val filled = index < passcode.length
            // clip comes before background so the fill is round. The border draws the outline on
            // the same circle, so empty and filled dots are the same size.
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .clip(CircleShape)
                    .background(if (filled) AppColors.deepBlue else AppColors.white)
                    .border(1.dp, AppColors.deepBlue, CircleShape)
            )
        }
    }
}
