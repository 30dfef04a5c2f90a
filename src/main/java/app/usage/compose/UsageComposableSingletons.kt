/*
 * Holds one stored composable lambda, usable as a lazy-list item, that renders the
 * no-usage-details string as text.
 */
package app.usage.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

internal object UsageComposableSingletons {

    /**
     * Kept as a value on an object, so every use shares one lambda; the text sits 24dp from the
     * start, size 14, deep blue.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.noUsageDetails),
            modifier = Modifier
                .padding(start = 24.dp),
            style = IconSize.SIZE_14.createWithDensity(color = AppColors.deepBlue)
        )
    }
}
