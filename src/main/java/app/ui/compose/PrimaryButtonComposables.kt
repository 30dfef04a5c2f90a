/*
 * Supplies a primary button's label: one centred, resource-backed text in the app's label colour
 * and size-14 style.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

internal object PrimaryButtonComposables {
    /**
     * Declared as a RowScope extension so it fits a button's row content slot; the test tag lets
     * UI tests locate this label.
     */
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.jSecureRegistration),
            modifier = Modifier.testTag("j_secure_registration_button_label"),
            color = AppColors.primaryButtonLabel,
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.textStyle()
        )
    }
}
