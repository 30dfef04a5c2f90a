/*
 * Defines a top-level composable lambda for the empty payment-history state. It shows a
 * horizontally centered title and body message with fixed spacing above, between and below them.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

/**
 * This is a plain value rather than a function, so every use renders the same lambda.
 */
val content: @Composable () -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(16.dp))
        // The title takes its color from LocalContentColor, so it follows whatever content color
        // the surrounding composition provides.
        Text(
            text = stringResource(id = R.string.usageHomeNoPaymentHistoryTitle),
            modifier = Modifier.testTag("bar_chart_no_info_title"),
            style = IconSize.SIZE_16.titleStyle(color = LocalContentColor.current),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The 32.dp horizontal padding makes the body text narrower than the title, so longer text
        // wraps sooner.
        Text(
            text = stringResource(id = R.string.usageHomeNoPaymentHistoryBody),
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .testTag("bar_chart_no_info_message"),
            style = IconSize.SIZE_12.bodyStyle(color = AppColors.bodyText),
        )

        // This bottom gap matches the 16.dp top gap, so the block has equal space above and below.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
