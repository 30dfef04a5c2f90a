/*
 * Draws the one-time password entry screen: an app bar over a scrollable layout of a headline, a
 * row of single-digit text fields and two links. The fields show what arrives as parallel lists
 * indexed by digit position. Every edit, focus change, backspace and tap goes back out through
 * callbacks, so the caller owns all of that state. Focus and the keyboard are steered by the
 * keyboard inset, the resume lifecycle event and three integer events that the caller bumps.
 * wasImeVisible carries the last seen keyboard visibility from one of these steps to the next.
 */
package app.otp.input

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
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
import androidx.lifecycle.Lifecycle
import app.navigation.requestFirstShowKeyboardWithDelay
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CommonAppBar
import app.ui.LifecycleEventEffect
import app.ui.LinkText
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues
import jp.co.jaldevik.my.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * digitCount sets how many boxes are drawn, and every list argument is read by position, so each
 * list must be at least that long. focusedIndex picks the box that gets the underline and the box
 * that is refocused. suppressFocusRequest blocks that refocus completely.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun LegacyOTPInputDisplayContent(
  digitCount: Int,
  scrollState: ScrollState = rememberScrollState(),
  hideKeyboardEvent: Int,
  showKeyboardEvent: Int,
  focusEnabledPositionsEvent: Int,
  focusedIndex: Int,
  enteredNumbers: List<String>,
  enabledPositionAsFlags: List<Boolean>,
  cursorOffsets: List<Int>,
  focusRequesters: List<FocusRequester>,
  onDigitFocused: (Int) -> Unit,
  onKeyEvent: (Int) -> Unit,
  onNavigateBack: () -> Unit,
  onValueChange: (Int, String) -> Unit,
  onResendButtonClick: () -> Unit,
  onIssuanceFailedButtonClick: () -> Unit,
  suppressFocusRequest: Boolean,
) {
  // The app bar height is the sum of its two stacked parts: 46 + 44 = 90 dp.
  val appBarHeight = 46.dp + 44.dp
  // These are captured from the composition so that the effects below can clear focus and hide the
  // keyboard.
  val focusManager = LocalFocusManager.current
  val keyboardController = LocalSoftwareKeyboardController.current
  val ime = LocalWindowInsets.current.ime
  // This is remembered across recompositions and starts as false, so the first tap or resume can
  // request focus before the keyboard has ever been seen.
  var wasImeVisible by remember { mutableStateOf(false) }

  // Focus is requested only when the keyboard is not showing, was not showing on the last observed
  // change, and the caller has not suppressed it; otherwise a tap or resume would steal focus
  // while the user is typing.
  val requestFocusIfNeeded: () -> Unit = {
    if (!wasImeVisible && !ime.isVisible && !suppressFocusRequest) {
      // focusedIndex must be a valid index into focusRequesters, or this throws.
      focusRequesters[focusedIndex].requestFocus()
    }
  }

  // The effect is keyed on visibility, so it runs once for each change: open to closed clears
  // focus, and every change records the new value.
  LaunchedEffect(ime.isVisible) {
    // The keyboard has just been closed: drop the focus as well
    if (wasImeVisible && !ime.isVisible) {
      // Passing true forces focus to clear even if the focused field would refuse to give it up.
      focusManager.clearFocus(true)
    }
    // This must run after the check above, so the check compares against the previous visibility
    // rather than the new one.
    wasImeVisible = ime.isVisible
  }

  val longAnimTime = integerResource(android.R.integer.config_longAnimTime)
  // The scope is tied to this composition, so a delayed focus request that is still pending is
  // cancelled if the screen leaves composition.
  val coroutineScope = rememberCoroutineScope()
  LifecycleEventEffect { _, lifecycleEvent ->
    when (lifecycleEvent) {
      // Every resume, the first one included, schedules a focus request. requestFocusIfNeeded
      // checks the keyboard state when the delay ends, not when it started.
      Lifecycle.Event.ON_RESUME -> {
        coroutineScope.launch {
          // The wait matches the platform's long animation time, so focus is requested only after
          // the resume transition has finished.
          delay(longAnimTime.toLong())
          requestFocusIfNeeded()
        }
      }
      else -> Unit
    }
  }

  // The outer column spans the screen and owns the inset padding, the background and the tap
  // handler, so a tap anywhere outside the fields tries to refocus the current box. indication =
  // null draws no ripple. The interaction source is remembered so that it survives recomposition.
  Column(
    modifier = Modifier
      .composed {
        val imeInsets = LocalWindowInsets.current.ime
        val navigationBars = LocalWindowInsets.current.navigationBars
        // The combined inset is rebuilt only when the keyboard or navigation bar insets change.
        val insets = remember(imeInsets, navigationBars) {
          derivedWindowInsetsTypeOf(imeInsets, navigationBars)
        }
        // Top is left out because the app bar sits at the top; the bottom padding follows
        // whichever is taller, the keyboard or the navigation bar.
        padding(
          rememberInsetsPaddingValues(
            insets,
            applyStart = true,
            applyEnd = true,
            applyBottom = true,
          )
        )
      }
      .background(AppColors.screenBackground)
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
      ) { requestFocusIfNeeded() }
      .testTag("otp_input_screen")
  ) {
    // The bar is fixed at 90 dp and sits outside the scrolling column, so it stays in place while
    // the content below it scrolls.
    CommonAppBar(
      Modifier.height(appBarHeight).zIndex(1f),
      AppColors.primary,
      stringResource(R.string.dorlerixOTPInputScreenTitle),
      AppColors.textPrimary,
      true,
      onNavigateBack,
    )
    // Scrolling is driven by the caller's scrollState, so the caller can read or change the
    // position.
    Column(
      modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      ConstraintLayout(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp)) {
        // There is one reference per child, and it ties the chain below to the composables that
        // constrain themselves to it.
        val (headline, otpFields, resendLink, notSentLink) = createRefs()
        // The spread chain spaces the four items vertically, while the fields stay centred in the
        // parent.
        createVerticalChain(headline, otpFields, resendLink, notSentLink, chainStyle = ChainStyle.Spread)

        // The headline hangs from the fields: its bottom links to their top, and its 40 dp bottom
        // padding becomes the gap between them.
        Text(
          text = stringResource(R.string.dorlerixOTPInputScreenText),
          modifier = Modifier
            .testTag("otp_input_headline_text")
            .padding(top = 0.dp, bottom = 40.dp)
            .constrainAs(headline) {
              centerHorizontallyTo(parent)
              bottom.linkTo(otpFields.top)
            },
          textAlign = TextAlign.Center,
          style = IconSize.SIZE_16.emphasized(color = AppColors.textPrimary),
        )

        // The fields are centred on both axes of the parent, and the headline and links are linked
        // to them from above and below.
        otpInputFieldsRow(
          Modifier
            .testTag("otp_input_view_onetime_password")
            .wrapContentSize()
            .constrainAs(otpFields) {
              centerHorizontallyTo(parent)
              centerVerticallyTo(parent)
            },
          focusedIndex,
          enabledPositionAsFlags,
          focusRequesters,
          enteredNumbers,
          cursorOffsets,
          digitCount,
          TextFieldDefaults.textFieldColors(
            backgroundColor = AppColors.fieldBackground,
            cursorColor = AppColors.primary,
          ),
          onDigitFocused,
          onKeyEvent,
          onValueChange,
        )

        // It sits below the fields, with its 40 dp top padding as the gap, and a click calls
        // onResendButtonClick.
        LinkText(
          Modifier
            .padding(top = 40.dp)
            .constrainAs(resendLink) {
              centerHorizontallyTo(parent)
              top.linkTo(otpFields.bottom)
            },
          stringResource(R.string.dorlerixOTPInputScreenResendText),
          R.drawable.ic_arrow_right,
          onResendButtonClick,
          style = IconSize.SIZE_14.textStyle(color = AppColors.primary),
          alignment = Alignment.Center,
          testTag = "my_jcb_pay_otp_input_resend_text",
        )

        // It is stacked 16 dp under the resend link, and a click calls
        // onIssuanceFailedButtonClick.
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
          style = IconSize.SIZE_14.textStyle(color = AppColors.primary),
          alignment = Alignment.Center,
          testTag = "my_jcb_pay_otp_input_not_sent_text",
        )
      }
      // Leaves 40 dp of empty space at the end of the scrollable content.
      Spacer(Modifier.height(40.dp))
    }
  }

  // A value of 0 means no event; the caller changes the number to fire it again, because an effect
  // keyed on an unchanged value does not rerun.
  LaunchedEffect(hideKeyboardEvent) {
    // The controller can be null, and then nothing is hidden.
    if (hideKeyboardEvent != 0) {
      keyboardController?.hide()
    }
  }

  // This follows the same event rule as the effect above: zero does nothing, and a new non-zero
  // value fires once.
  LaunchedEffect(showKeyboardEvent) {
    // The first box's requester is passed together with the inset and controller, so
    // focusRequesters must not be empty when this event fires.
    if (showKeyboardEvent != 0) {
      // Showing the keyboard always targets the first box, whatever focusedIndex is.
      requestFirstShowKeyboardWithDelay(500L, ime, keyboardController, focusRequesters[0])
    }
  }

  // Runs once for each new non-zero value.
  LaunchedEffect(focusEnabledPositionsEvent) {
    if (focusEnabledPositionsEvent != 0) {
      // Every enabled position requests focus in turn, so the last enabled index ends up focused.
      enabledPositionAsFlags.forEachIndexed { index, isEnabled ->
        if (isEnabled) {
          // The requests are made in index order over all positions that the flags mark as
          // enabled.
          focusRequesters[index].requestFocus()
        }
      }
    }
  }
}

/**
 * Lays out digitCount fixed-size boxes, centred in a full-width row, each one a single-line text
 * field above an underline. The row keeps no state of its own. Each box shows
 * enteredNumbers[index] and reports edits, focus and backspace with its own index. Each box is
 * also shifted left by cursorOffsets[index] dp.
 */
@Composable
public fun otpInputFieldsRow(
  modifier: Modifier = Modifier,
  focusedIndex: Int,
  enabledPositionAsFlags: List<Boolean>,
  focusRequesters: List<FocusRequester>,
  enteredNumbers: List<String>,
  cursorOffsets: List<Int>,
  digitCount: Int,
  colors: TextFieldColors,
  onDigitFocused: (Int) -> Unit,
  onDigitKeyEvent: (Int) -> Unit,
  onValueChange: (Int, String) -> Unit,
): Unit {
  Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Center,
  ) {
    // enabledPositionAsFlags, enteredNumbers, cursorOffsets and focusRequesters must each hold at
    // least digitCount entries.
    for (index in 0 until digitCount) {
      Column {
        // A box accepts input only while its position is enabled and still empty, so a filled
        // digit can be cleared only through the backspace callback, not by typing over it.
        val isEnabled = enabledPositionAsFlags[index] && enteredNumbers[index].isEmpty()
        // Extra room around the digit box for the text field's inner padding
        val textFieldPadding = 16.dp
        // The box takes 43 by 54 dp in the row and clips its drawing to that rectangle.
        // requiredWidth and requiredHeight then measure the field at 59 by 70 dp (43 + 16, 54 +
        // 16). Because that exceeds the slot, the field is centred in it and 8 dp on each side
        // fall outside the clip. The offset moves the field left inside the clip, so an entry of 2
        // shifts it 2 dp. Converting 30 dp to sp keeps the digits at 30 dp whatever the font
        // scale.
        TextField(
          value = enteredNumbers[index],
          onValueChange = { value -> onValueChange(index, value) },
          modifier = Modifier
            .height(54.dp)
            .width(43.dp)
            .clip(GenericShape { size, _ -> addRect(size.toRect()) })
            .clipToBounds()
            .background(AppColors.fieldBackground)
            .focusRequester(focusRequesters[index])
            .focusRequester(focusRequesters[index])
            .onFocusChanged { focusState ->
              if (focusState.isFocused) {
                // Only gaining focus is reported; losing focus calls nothing.
                onDigitFocused(index)
              }
            }
            .onKeyEvent { keyEvent ->
              if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.Backspace) {
                // This fires on key down only, so one backspace press is reported once and not
                // again on key up.
                onDigitKeyEvent(index)
              }
              // Returning false leaves the key event unconsumed, so the text field still gets the
              // backspace after the callback has been told about it.
              false
            }
            .offset(x = (-cursorOffsets[index]).dp)
            .requiredWidth(43.dp + textFieldPadding)
            .requiredHeight(textFieldPadding + 54.dp)
            .testTag("otp_input_text_field_$index"),
          enabled = isEnabled,
          textStyle = TextStyle(
            color = AppColors.textPrimary,
            fontSize = with(LocalDensity.current) { 30.dp.toSp() },
            fontWeight = FontWeight.W500,
            fontStyle = FontStyle.Normal,
            textAlign = TextAlign.Center,
          ),
          keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.None,
          ),
          singleLine = true,
          maxLines = 1,
          colors = colors,
        )
        // The underline is drawn only under the focused position, at the top edge of this canvas,
        // 2 dp thick and at least 37 dp wide.
        Canvas(modifier = Modifier.widthIn(min = 37.dp).padding(start = 3.dp)) {
          // Each position is compared with focusedIndex, so if focusedIndex matches no position,
          // no underline is drawn.
          if (index == focusedIndex) {
            drawLine(
              color = AppColors.primary,
              start = Offset(0f, 0f),
              end = Offset(size.width, 0f),
              strokeWidth = 2.dp.toPx(),
            )
          }
        }
      }
    }
  }
}
