/*
 * Draws a full-width white column that holds one centred, tappable text link. A tap calls the
 * caller's onSelectLaterClick, which by default does nothing. The column starts at the top and
 * centres its child horizontally. The row around the link adds 16dp of space above and below.
 */
package login2

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

object BiometricSetupScreen {

    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        onSelectLaterClick: () -> Unit = {}
    ) {
        // The caller's modifier comes first, so the caller's settings are applied ahead of the
        // full width, wrapped height and white background added here.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppColors.white),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The source is remembered, so the same interaction source and its press state
                // survive recomposition.
                val interactionSource = remember { MutableInteractionSource() }

                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickableOnce(indication = ripple(bounded = true), interactionSource = interactionSource, onClick = onSelectLaterClick)
                        .testTag("select_later_link"),
                    text = stringResource(R.string.selectLaterLink),
                    color = AppColors.royalBlue,
                    style = IconSize.SIZE_10.createWithSize(),
                )
            }
        }
    }
}
