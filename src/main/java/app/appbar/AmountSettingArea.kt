/*
 * Renders an editable amount field with a fixed unit label, plus either an error row or a blank
 * spacer below it. Each keystroke writes the caller's amount state and reports it through
 * onValueChange with true, and a later loss of focus reports it with false. A remembered flag
 * swallows the first unfocused event so that it does not report. In read-only mode the field shows
 * lastAmount, which stops following amount. When isFocused is set, focus is requested after a
 * delay, and the Done key keeps focus.
 */
package app.appbar

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AutoSizeText
import app.theme2.AppColors
import app.theme2.IconSize
import com.google.accompanist.insets.LocalWindowInsets
import jp.co.jaldevik.my.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * If the caller passes no amount, the state is remembered locally so the text survives
 * recomposition. The default onValueChange is a do-nothing object, so the callback can always be
 * invoked without a null check.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AmountSettingArea(
    isError: Boolean = false,
    amount: MutableState<String> = remember { mutableStateOf("") },
    maxLength: Int = 7,
    isFocused: Boolean = false,
    isReadOnly: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(start = 48.dp, end = 20.dp, bottom = 16.dp),
    onValueChange: (String, Boolean) -> Unit = EmptyStringBooleanCallback,
    tag: String = "") {
    // The keyboard inset is read only to decide, in onFocusEvent, whether a bring-into-view scroll
    // is needed.
    val ime = LocalWindowInsets.current.ime
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // true until the first loss of focus has been skipped
    val amountState = remember { mutableStateOf(true) }
    val lastAmount = remember { mutableStateOf("") }
    // While editable, lastAmount is copied from amount on every recomposition. Once isReadOnly
    // becomes true the copy stops, so the field freezes. For example, if amount was "1200" when
    // read-only began and is then cleared, the field still shows "1200".
    if (!isReadOnly) lastAmount.value = amount.value

    Column(
        modifier = Modifier
            .padding(contentPadding)
            .testTag("amount_setting_area$tag"),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .bringIntoViewRequester(bringIntoViewRequester),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val textStyle = IconSize.SIZE_14.toTextStyle(
                color = AppColors.textPrimary,
                textAlign = TextAlign.Right,
            )
            // The requester is remembered so the same instance stays attached to the field and is
            // reachable from the LaunchedEffect below.
            val focusRequester = remember { FocusRequester() }
            CustomTextField(
                modifier = Modifier
                    .weight(1f)
                    .background(AppColors.inputBackground, RoundedCornerShape(8.dp))
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Gaining focus reports the current text with true, the same flag used
                        // while typing.
                        if (it.isFocused) {
                            onValueChange(amount.value, true)
                        } else if (!it.isFocused && amountState.value) {
                            // The first unfocused event is consumed here without a report. Compose
                            // delivers the initial unfocused state when the modifier attaches, so
                            // this prevents a report with false before the user has touched the
                            // field.
                            amountState.value = false
                        } else if (!it.isFocused && !amountState.value && !isReadOnly) {
                            // Every later loss of focus on an editable field reports false and
                            // records the text in lastAmount.
                            onValueChange(amount.value, false)
                            lastAmount.value = amount.value
                        }
                    }
                    .onFocusEvent {
                        // The scroll runs only when the keyboard is hidden. It is launched in the
                        // remembered scope because bringIntoView suspends.
                        if (it.isFocused && !ime.isVisible) {
                            coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                        }
                    }
                    .testTag("input amount$tag"),
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.textFieldColors(
                    errorCursorColor = AppColors.errorColor500,
                    focusedIndicatorColor = AppColors.inputFocused,
                    unfocusedIndicatorColor = AppColors.inputUnfocused,
                    errorIndicatorColor = AppColors.errorColor500,
                ),
                value = if (isReadOnly) lastAmount.value else amount.value,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (!isFocused) {
                            // Clearing focus routes through onFocusChanged above, which performs
                            // the report with false. When isFocused is set, Done leaves focus
                            // where it is.
                            focusManager.clearFocus()
                        }
                    },
                ),
                onValueChange = { value: String ->
                    amount.value = value
                    onValueChange(amount.value, true)
                },
                textStyle = textStyle,
                isError = isError,
                maxLength = maxLength,
            )
            if (isFocused) {
                // Keyed on Unit, the effect runs once each time this branch enters composition,
                // not on every recomposition. It waits 200 ms and then requests focus.
                LaunchedEffect(Unit) {
                    delay(200)
                    focusRequester.requestFocus()
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                stringResource(R.string.amountThousandYenUnit),
                color = AppColors.textPrimary,
                maxLines = 1,
                style = IconSize.SIZE_14.toTextStyle(),
            )
        }

        // The error row is shown only while isError is true, and it takes precedence over the
        // focused spacer.
        if (isError) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .testTag("amount_error_area"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_alert),
                    contentDescription = "alert",
                    modifier = Modifier.wrapContentSize(),
                )
                AutoSizeText(
                    text = stringResource(R.string.cardUsageNotificationsAmountTextFieldEmptyError),
                    modifier = Modifier.padding(start = 4.dp),
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    style = IconSize.SIZE_12.toTextStyleWithWeight(
                        fontWeight = FontWeight.Bold,
                        color = AppColors.errorColor500,
                    ),
                    minFontSize = 12.sp,
                    shrinkRatio = 0.95f,
                    alignment = Alignment.CenterEnd,
                )
            }
        } else if (isFocused) {
            // When focused without an error, this reserves 24 dp where the error row would
            // otherwise be.
            Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))
        }
    }
}
