/*
 * Holds composable lambdas as fields of a single object, so each lambda is created once and the
 * same instance is reused wherever it is passed.
 */
package app.rank

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

internal object ComposableSingletons {
    /**
     * Forwards the flag unchanged to StarSwitch.
     */
    val toggleContent: @Composable (Boolean) -> Unit = { isReset: Boolean ->
        StarSwitch(isReset)
    }

    /**
     * Declared with an AnimatedVisibilityScope receiver, so it can only be invoked where such a
     * scope is available.
     */
    val explanationContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.aboutStarMembersExplanation),
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 16.dp),
            style = IconSize.SIZE_12.toTextStyle(color = AppColors.text)
        )
    }
}
