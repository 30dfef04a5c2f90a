/*
 * Renders the final tax return details section as a column with a heading, a description and a
 * full-width button. The button's label comes from ComposableCache.buttonContent. Pressing the
 * button calls the caller's onDetailsClick, and the screen holds no state of its own.
 */
package app.taxreturn.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.PrimaryButton
import app.theme2.AppColors
import app.theme2.AppDimens
import app.theme2.IconSize
import jp.co.jaldevik.my.R

object TaxReturnDetailsScreen {
    @Composable
    fun TaxReturnDetails(onDetailsClick: () -> Unit = {}) {

        // Children stack top to bottom in declaration order, and the 36, 12 and 34 dp spacers set
        // the gaps above the heading, description and button.
        Column {
            Spacer(modifier = Modifier.height(36.dp))
            Text(
                text = stringResource(R.string.finalTaxReturnDetails),
                color = AppColors.deepBlue,
                style = IconSize.createWithSize(fontSize = IconSize.SIZE_16)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.finalTaxReturnDescription),
                color = AppColors.deepBlue,
                style = IconSize.createWithDensity(IconSize.SIZE_12)
            )
            Spacer(modifier = Modifier.height(34.dp))
            // Modifiers apply outside-in, and padding comes before background, so the background
            // colour fills only the area inside AppDimens.contentPadding. The test tag lets UI
            // tests find the button.
            PrimaryButton(
                onClick = { onDetailsClick() },
                content = ComposableCache.buttonContent,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppDimens.contentPadding)
                    .background(AppColors.background)
                    .testTag("tax_return_details_button"),
                contentPadding = PaddingValues(horizontal = 32.dp, vertical = 16.dp)
            )
        }
    }
}
