/*
 * Holds three stored composable lambdas that startScreen passes as slot content: two 16-size
 * section titles and the accept button's label. Each reads its text from string resources at
 * composition, and each title carries a test tag. The label is a RowScope lambda, which matches
 * the content slot that PrimaryButton takes.
 */
package ekyc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

internal object EkycSectionContent {
    val titleContent: @Composable () -> Unit = { Text(text = stringResource(id = R.string.eKYCProcedureStepTitle), modifier = Modifier.testTag("ekyc_step_title"), style = IconSize.SIZE_16.toTextStyle(color = AppColors.primaryText) ) }
    val moreLinkTitleContent: @Composable () -> Unit = { Text(text = stringResource(id = R.string.eKYCLearnMoreLinksTitle), modifier = Modifier.testTag("ekyc_more_link_title"), style = IconSize.SIZE_16.toTextStyle(color = AppColors.primaryText) ) }
    /**
     * The text is centered and drawn in the surface color, the same color startScreen uses for the
     * card background.
     */
    val policyButtonContent: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.eKYCPolicyAcceptButton), textAlign = TextAlign.Center, style = IconSize.SIZE_14.toTextStyle(color = AppColors.surface) ) }
}
