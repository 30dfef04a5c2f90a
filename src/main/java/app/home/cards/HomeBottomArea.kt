/*
 * Draws the home screen's bottom area as a centered column holding an underlined link text that
 * runs onBrowserMyJCBLinkClick when tapped. Below it, a last-login line appears after a 16 dp gap,
 * but only when the cached login date converts to a non-empty string.
 */
package app.home.cards

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.ui.extensions.clickableOnce

import java.text.SimpleDateFormat
import java.util.Locale

import jp.co.jaldevik.my.R

import app.theme2.AppColors
import app.theme2.IconSize

import app.auth.state.convertDateFormat

@Composable
fun HomeBottomArea(
    modifier: Modifier = Modifier,
    cacheLoginDate: String?,
    onBrowserMyJCBLinkClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("home_bottom_area"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.browserMyJCB),
            modifier = Modifier
                .clickableOnce(
                    remember { MutableInteractionSource() },
                    ripple(bounded = true),
                    true,
                    onClick = onBrowserMyJCBLinkClick,
                )
                .testTag("browser_MyJCB_link"),
            style = IconSize.SIZE_10.toTextStyle(
                color = AppColors.linkText,
                textDecoration = TextDecoration.Underline,
            ),
        )

        // A null cached date becomes an empty string before conversion. The stored value is read
        // with the fourteen-digit year-to-second pattern, and written as dot-separated date, two
        // spaces, then hours and minutes in the Japan locale.
        val formattedLastLogin = cacheLoginDate.orEmpty().convertDateFormat(
            "yyyyMMddHHmmss",
            outputFormat = SimpleDateFormat("yyyy.MM.dd  HH:mm", Locale.JAPAN),
        )

        // A null or empty result hides both the spacer and the label, so no gap is left when there
        // is no date to show.
        if (!formattedLastLogin.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            // The formatted value fills the format argument of the lastLoginDate string resource.
            Text(
                text = stringResource(R.string.lastLoginDate, formattedLastLogin),
                modifier = Modifier
                    .testTag("last_login_date"),
                style = IconSize.SIZE_10.toTextStyle(color = AppColors.plainText),
            )
        }
    }
}
