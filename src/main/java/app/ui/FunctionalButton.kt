/*
 * Pairs each button position with its label resource and draws a filled button whose text comes
 * from that pairing.
 */
package app.ui

import androidx.annotation.StringRes
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import app.theme2.AppColors
import jp.co.jaldevik.my.R

/**
 * The action buttons of the OTP destination screen, by the place they take: the first asks for
 * help when no destination is registered, the second sends the code.
 */
enum class ButtonType(@StringRes val labelRes: Int) {
    FIRST_POSITION(R.string.optDestinationInquiryButton),
    SECOND_POSITION(R.string.dorleRixOTPDestSendOTPButton),
}

/**
 * A filled button labelled by its [type].
 */
@Composable
fun FunctionalButton(
    onFunctionalButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    shape: Shape,
    type: ButtonType,
) {
    // Colours are the same for every type, an azure fill with white text; only the label depends
    // on type, and the disabled colours fall back to the ButtonDefaults defaults.
    Button(
        onClick = onFunctionalButtonClick,
        modifier = modifier,
        enabled = isEnabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.azure, contentColor = AppColors.white),
    ) {
        // The label is looked up with stringResource on each composition, so it follows the
        // current locale.
        Text(text = stringResource(type.labelRes))
    }
}
