package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import jp.co.jaldevik.my.R

/**
 * OTP entry: one box per digit of [oneTimePassword] (focus is moved by the caller through
 * [focusRequesters]). A typed or pasted digit string goes to [onValueChange], backspace in a box to
 * [onSelect]; [onConfirm] asks for the code again and [onLaunch] opens the help for a code that
 * did not arrive.
 */
@Composable
fun OtpInputContent(
    oneTimePassword: String,
    maxLength: Int,
    focusRequesters: List<FocusRequester>,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
    onValueChange: (String) -> Unit,
    onSelect: () -> Unit,
    onLaunch: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.azure)
            .testTag("otp_input_screen")
    ) {
        CommonAppBar(
            title = stringResource(R.string.dorlerixOTPInputScreenTitle),
            showBackButton = true,
            onBackClick = onClose,
        )
        Text(
            text = stringResource(R.string.dorlerixOTPInputScreenText),
            modifier = Modifier.padding(24.dp),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        ) {
            repeat(maxLength) { index ->
                val digit = oneTimePassword.getOrNull(index)?.toString() ?: ""
                BasicTextField(
                    value = digit,
                    onValueChange = { text ->
                        val typed = text.filter(Char::isDigit).removePrefix(digit)
                        if (typed.isNotEmpty()) onValueChange(typed)
                    },
                    modifier = Modifier
                        .size(40.dp, 48.dp)
                        .border(1.dp, AppColors.deepBlue)
                        .padding(top = 12.dp)
                        .focusRequester(focusRequesters[index])
                        .onPreviewKeyEvent {
                            val isBackspace = it.key == Key.Backspace && it.type == KeyEventType.KeyDown
                            if (isBackspace) onSelect()
                            isBackspace
                        }
                        .testTag("otp_input_$index"),
                    textStyle = TextStyle(fontSize = 20.sp, textAlign = TextAlign.Center),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true,
                )
            }
        }
        Text(
            text = stringResource(R.string.dorlerixOTPInputScreenResendText),
            modifier = Modifier.clickable(onClick = onConfirm).padding(24.dp).testTag("otp_input_resend"),
            color = AppColors.azure,
        )
        Text(
            text = stringResource(R.string.dorlerixOTPInputScreenNotSentText),
            modifier = Modifier.clickable(onClick = onLaunch).padding(horizontal = 24.dp).testTag("otp_input_not_received"),
            color = AppColors.azure,
        )
    }
}
