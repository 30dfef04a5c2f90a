/*
 * Lays out one lazy-list item as a padded box holding a row: a title that takes the spare width,
 * an 8 dp gap and a 20 dp help icon button. The click callback is wrapped in HelpButtonClickAction
 * and remembered against that callback. The icon content is a lambda shared through
 * UsageSingletons.
 */
package app.payment2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

/** Sticky header of the new installments usage list: a title followed by a help button. */
class NewInstallmentsUsageContent(private val onClick: () -> Unit, changed: Int) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        val localPadding = 24.dp
        val topPadding = 32.dp
        val bottomPadding = 20.dp
        val spacerWidth = 8.dp
        val iconSize = 20.dp
        // The background comes before the padding in the chain, so the ivory fill also covers the
        // 24/32/24/20 dp padded margin.
        val headerModifier = Modifier.fillMaxWidth().wrapContentHeight().background(AppColors.ivory)
        // The tag lets UI tests find the whole header area.
        val areaModifier = headerModifier.padding(start = localPadding, top = topPadding, end = localPadding, bottom = bottomPadding).testTag("new_installments_usage_area")
        Box(areaModifier) {
            Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
                // With weight 1f the title takes whatever width is left after the spacer and the
                // 20 dp button, so a long title wraps instead of pushing the button out of the
                // row.
                Text(stringResource(R.string.newInstallmentsUsageListTitle), Modifier.weight(1f), style = IconSize.SIZE_16.textStyle(color = AppColors.text))
                Spacer(Modifier.width(spacerWidth))
                // The button is always enabled, so every tap reaches onClick through the
                // remembered wrapper.
                IconButton(
                    onClick = remember(onClick) { HelpButtonClickAction(onClick) },
                    modifier = Modifier.size(iconSize),
                    enabled = true,
                    content = UsageSingletons.helpIconLambda
                )
            }
        }
    }
}
