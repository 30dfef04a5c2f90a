/*
 * Wraps PrimaryButton with a label from resources and adds a test tag to the modifier the caller
 * passes. A click goes straight to onClick.
 */
package app.payment2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.PrimaryButton
import jp.co.jaldevik.my.R

/**
 * The button that opens the change of the payment method.
 */
@Composable
fun ChangePaymentButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    PrimaryButton(onClick = onClick, modifier = modifier.testTag("change_payment_button")) {
        Text(text = stringResource(R.string.changePaymentMethod))
    }
}
