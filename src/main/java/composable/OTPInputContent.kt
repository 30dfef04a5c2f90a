/*
 * Draws a one-time-password entry screen: a header over a scrolling column that holds an
 * instruction text, a row of single-digit text fields and two link texts wired to the resend and
 * not-received callbacks. The caller owns the whole password: OTPInputContent passes it down,
 * OtpDigitRow splits it into one character per box, and each OtpDigitBox reports edits and
 * backspace presses through onValueChange and onBackspaceKeyEvent without keeping any text itself.
 * Only the box whose index equals the current password length is enabled and highlighted, so input
 * always lands in the next empty position. Focus moves through the caller's focusRequesters list,
 * together with screen-level keyboard tracking that drops focus when the keyboard closes and
 * restores it when the screen is tapped.
 */
package composable

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues
import app.ui.HorizontalSpacer
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize
import app.navigation.TimeClickThrottle
import app.ui.LinkText
import app.ui.HalfModalHeader

/**
 * Builds the full screen; nothing here edits oneTimePassword, so the caller must recompose with
 * the new value after onValueChange or onBackspaceKeyEvent for the boxes and the active position
 * to change.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OTPInputContent(
    oneTimePassword: String,
    length: Int = 4,
    focusRequesters: List<FocusRequester>,
    scrollState: ScrollState = rememberScrollState(),
    onNavigateBack: () -> Unit,
    onBackspaceKeyEvent: () -> Unit,
    onValueChange: (String) -> Unit,
    onReIssueButtonClick: () -> Unit,
    onIssuanceFailedButtonClick: () -> Unit,
) {
    // 90dp in total, used both as the header height and as the spacer that pushes the column's
    // content below the header, which is drawn on top of it.
    val headerHeight = 44.dp + 46.dp
    val focusManager = LocalFocusManager.current
    val ime = LocalWindowInsets.current.ime
    // Last keyboard visibility seen by the effect below, so it can tell a keyboard that was just
    // hidden from one that was hidden all along; the tap handler also reads it.
    val isKeyboardShow = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Clears the focus once the keyboard has been closed
    LaunchedEffect(ime.isVisible) {
        // Example: the keyboard goes from shown to hidden, so the stored value is still true while
        // ime.isVisible is false, and focus is cleared; on a first run with the keyboard already
        // hidden the stored value is false and nothing happens.
        if (isKeyboardShow.value && !ime.isVisible) {
            focusManager.clearFocus(force = true)
        }
        // Must come after the check above, otherwise the comparison would see the new value and
        // never detect the change to hidden.
        isKeyboardShow.value = ime.isVisible
    }

    Box(
        modifier = Modifier
            .testTag("otp_input_screen")
            .composed {
                // Keeps the content above the navigation bar and the keyboard
                val imeInsets = LocalWindowInsets.current.ime
                val navigationBars = LocalWindowInsets.current.navigationBars
                // Recreates the combined inset type only when either source changes.
                val insets = remember(imeInsets, navigationBars) {
                    derivedWindowInsetsTypeOf(imeInsets, navigationBars)
                }
                // Start, end and bottom are requested explicitly; top is not.
                padding(
                    rememberInsetsPaddingValues(
                        insets,
                        applyStart = true,
                        applyEnd = true,
                        applyBottom = true,
                    ),
                )
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // Tapping the screen reopens the keyboard on the next empty digit
                if (!isKeyboardShow.value && !ime.isVisible) {
                    // The number of entered digits is the index of the next empty box; when
                    // every box is filled there is no such box and nothing is reopened.
                    focusRequesters.getOrNull(oneTimePassword.length)?.let { requester ->
                        requester.requestFocus()
                        // keyboardController can be null, in which case only focus is requested.
                        keyboardController?.show()
                    }
                }
            },
    ) {
        // zIndex 1 keeps the header drawn above the column, which is declared later in the same
        // Box and would otherwise cover it while the content scrolls.
        HalfModalHeader(
            Modifier.height(headerHeight).zIndex(1f),
            stringResource(R.string.dorlerixOTPInputScreenTitle),
            onNavigateBack,
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.screenBackground)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(headerHeight))
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp),
            ) {
                val (description, otpRow, resendLink, notSentLink) = createRefs()
                // The packed chain keeps the four items together as one block, and because the
                // digit row is centered in the parent, that block sits around the middle of the
                // layout.
                createVerticalChain(description, otpRow, resendLink, notSentLink, chainStyle = ChainStyle.Packed)

                Text(
                    text = stringResource(R.string.dorlerixOTPInputScreenText),
                    modifier = Modifier
                        .testTag("otp_input_onetime_password")
                        .padding(top = 0.dp, bottom = 40.dp)
                        .constrainAs(description) {
                            centerHorizontallyTo(parent)
                            bottom.linkTo(otpRow.top)
                        },
                    textAlign = TextAlign.Center,
                    style = IconSize.SIZE_16.boldStyle(color = AppColors.mainColor4),
                )
                // digits splits the password into one-character strings, so "12" becomes ["1",
                // "2"].
                OtpDigitRow(
                    modifier = Modifier
                        .testTag("otp_input_view_onetime_password")
                        .wrapContentSize()
                        .constrainAs(otpRow) {
                            centerHorizontallyTo(parent)
                            centerVerticallyTo(parent)
                        },
                    oneTimePassword = oneTimePassword,
                    focusRequesters = focusRequesters,
                    digits = oneTimePassword.chunked(1),
                    length = length,
                    onBackspaceKeyEvent = onBackspaceKeyEvent,
                    onValueChange = onValueChange,
                )
                LinkText(
                    Modifier
                        .padding(top = 40.dp)
                        .constrainAs(resendLink) {
                            centerHorizontallyTo(parent)
                            top.linkTo(otpRow.bottom)
                        },
                    stringResource(R.string.dorlerixOTPInputScreenResendText),
                    R.drawable.ic_arrow_right,
                    onReIssueButtonClick,
                    textStyle = IconSize.SIZE_14.regularStyle(color = AppColors.mainColor6),
                    testTag = "otp_input_resend_link",
                )
                // Second link, chained below the resend link; like that one, it only forwards its
                // click callback.
                LinkText(
                    Modifier
                        .padding(top = 16.dp)
                        .constrainAs(notSentLink) {
                            centerHorizontallyTo(parent)
                            top.linkTo(resendLink.bottom)
                        },
                    stringResource(R.string.dorlerixOTPInputScreenNotSentText),
                    R.drawable.ic_arrow_right,
                    onIssuanceFailedButtonClick,
                    textStyle = IconSize.SIZE_14.regularStyle(color = AppColors.mainColor6),
                    testTag = "otp_input_not_send_link",
                )
            }
            // Bottom gap after the link block inside the scroll area.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

/**
 * Draws one digit box: an outer Box whose background shows only as a 1dp strip under the text
 * field, fully opaque when this box is the active one and at 30% alpha otherwise. The default
 * shape rounds only the top-start and bottom-end corners, by 4dp each. The modifier parameter is
 * applied to the TextField, not to the outer Box.
 */
@Composable
fun OtpDigitBox(
    modifier: Modifier = Modifier,
    enteredNumber: String,
    isFocused: Boolean,
    shape: RoundedCornerShape = RoundedCornerShape(4.dp, 0.dp, 4.dp, 0.dp),
    focusRequester: FocusRequester,
    onBackspaceKeyEvent: () -> Unit,
    onValueChange: (String) -> Unit,
    length: Int,
) {
    Box(
        modifier = Modifier.background(
            AppColors.mainColor6.copy(alpha = if (isFocused) 1.0f else 0.3f),
            shape,
        ),
    ) {
        val digitWidth = 37.dp
        val digitHeight = 54.dp
        // The field gets a 37 by 53dp slot (54 minus the 1dp bottom padding), but requiredWidth
        // and requiredHeight lay it out at 53 by 70dp (37+16, 54+16); the field is centered over
        // the slot, shifted 7dp left when focused and 1dp up, and the earlier clip cuts off the
        // overflow.
        val textFieldPadding = 16.dp
        // One throttle per box, remembered across recompositions and shared by text changes and
        // backspace presses, so both go through the same timing.
        val clickThrottle = remember { TimeClickThrottle() }
        // Only the active box is enabled, so the other boxes cannot take focus or input. The font
        // size is converted from 30dp, so the digits keep the same on-screen size whatever the
        // user's font scale.
        TextField(
            value = enteredNumber,
            onValueChange = { value ->
                clickThrottle.throttle(100L) {
                    // Only text of at most length characters is forwarded; with length 4, a paste
                    // of five characters is dropped.
                    if (value.length <= length) {
                        onValueChange(value)
                    }
                }
            },
            // The bottom padding lets the outer background show as an underline
            modifier = modifier
                .width(digitWidth)
                .height(digitHeight)
                .padding(bottom = 1.dp)
                .clip(shape)
                .clipToBounds()
                .background(AppColors.fieldBackground)
                .focusRequester(focusRequester)
                .onKeyEvent { event ->
                    if (event.key == Key.Backspace) {
                        // Backspace is reported separately because the active box is always empty,
                        // so deleting in it changes no text and would not reach onValueChange.
                        clickThrottle.throttle(100L, onBackspaceKeyEvent)
                    }
                    // Returning false leaves the event unconsumed, so the text field still handles
                    // the key itself.
                    false
                }
                .offset(x = if (isFocused) -7.dp else 0.dp, y = (-1).dp)
                .requiredWidth(digitWidth + textFieldPadding)
                .requiredHeight(digitHeight + textFieldPadding),
            enabled = isFocused,
            textStyle = TextStyle(
                color = AppColors.mainColor4,
                fontSize = with(LocalDensity.current) { 30.dp.toSp() },
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
                textAlign = TextAlign.Center,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.None,
            ),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppColors.fieldBackground,
                cursorColor = AppColors.mainColor6,
            ),
        )
    }
}

/**
 * Lays out length boxes with 6dp spacers between them and none before the first; focusRequesters
 * must hold at least length entries, or the indexing below throws.
 */
@Composable
private fun OtpDigitRow(
    modifier: Modifier = Modifier,
    oneTimePassword: String,
    focusRequesters: List<FocusRequester>,
    digits: List<String>,
    length: Int,
    onBackspaceKeyEvent: () -> Unit,
    onValueChange: (String) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (index in 0 until length) {
            if (index != 0) {
                HorizontalSpacer(Modifier, 6.dp)
            }
            // A box is active only when its index equals the number of entered digits: with "12"
            // and length 4, box 2 is active and boxes 2 and 3 show empty text, and once all four
            // digits are entered no box is active.
            OtpDigitBox(
                modifier = Modifier.testTag("otp_input_text_field_$index"),
                enteredNumber = digits.getOrElse(index) { "" },
                isFocused = oneTimePassword.length == index,
                focusRequester = focusRequesters[index],
                onBackspaceKeyEvent = onBackspaceKeyEvent,
                onValueChange = onValueChange,
                length = length,
            )
        }
    }
}
