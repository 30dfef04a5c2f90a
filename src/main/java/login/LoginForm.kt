/*
 * Draws a login form with an optional ID block and an always-present password block, each made of
 * a label, a text field and an error row that keeps its height. The caller owns the text: it
 * passes the current ID and password in and gets edits back through onIdChange and
 * onPasswordChange. Validation arrives as inputResult, whose isIdInvalid and isPwInvalid set both
 * the fields' error styling and, through toAlpha, the opacity of each error row. The only local
 * state is the password-visibility flag and a BringIntoViewRequester that scrolls the password
 * block into view on focus.
 */
package login

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R
import kotlinx.coroutines.launch
import app.model.LoginType
import app.login.state.InputResult
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AutoSizeText

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LoginForm(
    inputId: String,
    inputPassword: String,
    loginType: LoginType,
    inputResult: InputResult,
    onIdChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {}
) {
    // Read during composition and captured by the password field's focus callback, so the callback
    // sees the keyboard visibility from the latest recomposition.
    val ime = LocalWindowInsets.current.ime
    val focusManager = LocalFocusManager.current
    // Starts false, so the password is masked until the eye icon is tapped; plain remember keeps
    // it across recompositions but not across a configuration change.
    val visible = remember { mutableStateOf(false) }
    // Remembered so the same instance is attached to the password column and later asked to
    // scroll; a new instance each recomposition would lose that link.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    // Only PASSWORD_ONLY skips the ID block; every other LoginType value shows it above the
    // password block.
    if (loginType != LoginType.PASSWORD_ONLY) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.loginTypeID),
                color = AppColors.textMain,
                style = IconSize.SIZE_14.textStyle()
            )
            Spacer(Modifier.height(8.dp))
            // The shown text always comes from inputId, so with the default no-op onIdChange
            // typing has no visible effect until the caller feeds the new value back. Done moves
            // focus downward, toward the password field below.
            TextField(
                inputId,
                onValueChange = onIdChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.inputBackground, RoundedCornerShape(8.dp))
                    .testTag("input_id"),
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.textFieldColors(
                    errorCursorColor = AppColors.Error,
                    focusedIndicatorColor = AppColors.FocusedIndicator,
                    unfocusedIndicatorColor = AppColors.UnfocusedIndicator,
                    errorIndicatorColor = AppColors.Error
                ),
                isError = inputResult.isIdInvalid(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.moveFocus(FocusDirection.Down) }),
                placeholder = {}
            )
            Spacer(Modifier.height(8.dp))
            // The error row always takes its space; only its opacity follows the validation result.
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon's alpha uses the same isIdInvalid result as the field's isError, so the
                // icon and the red indicator appear and disappear together.
                Image(
                    painterResource(R.drawable.ic_alert),
                    "alert",
                    modifier = Modifier.wrapContentSize().alpha(toAlpha(inputResult.isIdInvalid()))
                )
                // The alpha is applied through the text color rather than an alpha modifier, so a
                // valid ID gives transparent text that still takes its single line of space. Both
                // error rows show the same string resource.
                AutoSizeText(
                    stringResource(R.string.loginIdPassInputErrorText),
                    modifier = Modifier.padding(start = 4.dp).testTag("input_id_error_msg"),
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    style = IconSize.SIZE_12.textStyle(
                        FontWeight.Bold,
                        color = AppColors.Error.copy(alpha = toAlpha(inputResult.isIdInvalid()))
                    ),
                    fontSize = 12.sp,
                    shrinkRatio = 0.95f,
                    alignment = Alignment.BottomStart
                )
            }
            Spacer(Modifier.height(24.dp))
        }
    }
    // The requester is attached to the whole column, not just the field, so bringIntoView tries to
    // reveal the label, the error row and the bottom spacer along with the input.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .bringIntoViewRequester(bringIntoViewRequester),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.loginTypePassword),
            color = AppColors.textMain,
            style = IconSize.SIZE_14.textStyle()
        )
        Spacer(Modifier.height(8.dp))
        TextField(
            inputPassword,
            onValueChange = onPasswordChange,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.inputBackground, RoundedCornerShape(8.dp))
                .onFocusChanged {
                    // Scroll the field into view when it gains focus while the keyboard is still hidden.
                    if (it.isFocused && !ime.isVisible) {
                        // bringIntoView suspends, so it runs in the composition-bound scope, which
                        // is cancelled if LoginForm leaves the composition.
                        coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                    }
                }
                .testTag("input_pw"),
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.textFieldColors(
                errorCursorColor = AppColors.Error,
                focusedIndicatorColor = AppColors.FocusedIndicator,
                unfocusedIndicatorColor = AppColors.UnfocusedIndicator,
                errorIndicatorColor = AppColors.Error
            ),
            isError = inputResult.isPwInvalid(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            visualTransformation = if (visible.value) {
                // The transformation only changes what is drawn; inputPassword and
                // onPasswordChange carry the unmasked text in both cases.
                VisualTransformation.None
            } else {
                // Done on the password field clears focus instead of moving it, which ends input
                // on this form.
                PasswordVisualTransformation()
            },
            placeholder = {},
            trailingIcon = {
                val icon = painterResource(
                    if (visible.value) R.drawable.ic_eye_open else R.drawable.ic_eye_close
                )
                val interactionSource = remember { MutableInteractionSource() }
                val indication = ripple(bounded = false)
                val onClick = remember(visible) { { visible.value = !visible.value } }
                Image(
                    icon,
                    "eye",
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .clickableOnce(interactionSource, indication, enabled = true, onClick = onClick)
                        .testTag("input_pw_mask_icn")
                )
            }
        )
        Spacer(Modifier.height(8.dp))
        // Mirrors the ID error row but is keyed on isPwInvalid, and it is always composed because
        // the password block has no LoginType condition.
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.drawable.ic_alert),
                "alert",
                modifier = Modifier.wrapContentSize().alpha(toAlpha(inputResult.isPwInvalid()))
            )
            // As with the ID row, a valid password gives text alpha 0, so the row's height stays
            // fixed and nothing below it moves when validation flips.
            AutoSizeText(
                stringResource(R.string.loginIdPassInputErrorText),
                modifier = Modifier.padding(start = 4.dp).testTag("input_pw_error_msg"),
                textAlign = TextAlign.End,
                maxLines = 1,
                style = IconSize.SIZE_12.textStyle(
                    FontWeight.Bold,
                    color = AppColors.Error.copy(alpha = toAlpha(inputResult.isPwInvalid()))
                ),
                fontSize = 12.sp,
                shrinkRatio = 0.95f,
                alignment = Alignment.BottomStart
            )
        }
        // This spacer sits inside the column that is brought into view, so its height also counts
        // toward the area scrolled into view when the field gains focus.
        Spacer(Modifier.height(41.dp))
    }
}

/**
 * Maps an error flag to full or zero opacity: isPwInvalid() returning true gives 1.0f and the
 * alert shows; false gives 0.0f, which hides it but leaves its layout size in place.
 */
fun toAlpha(error: Boolean): Float = if (error) 1.0f else 0.0f
