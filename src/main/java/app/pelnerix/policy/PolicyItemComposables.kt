/*
 * Supplies the policy screen's text pieces as stored composable lambdas. Each one reads its string
 * resource during composition and styles it through IconSize.createWithSize. The title lambda
 * needs a LazyItemScope receiver and the accept label a RowScope receiver, so callers must invoke
 * them from a lazy list item and a row-scoped slot.
 */
package app.pelnerix.policy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

object PolicyItemComposables {

    /**
     * Centred across the full width with 32dp of space below it. The test tag lets UI tests find
     * the title.
     */
    val policyTitleItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dorleRixPolicyTitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp)
                .testTag("my_jcb_pay_policy_title"),
            textAlign = TextAlign.Center,
            style = IconSize.createWithSize(IconSize.SIZE_20, color = Color.Black )
        )

    }

    val userProvisionLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.dorleRixPolicyUserProvision),
            style = IconSize.createWithSize(IconSize.SIZE_16, color = AppColors.deepBlue)
        )
    }

    /**
     * The colour is passed as its own argument instead of inside the style.
     */
    val acceptButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dorleRixPolicyAcceptButton),
            textAlign = TextAlign.Center,
            style = IconSize.createWithSize(IconSize.SIZE_14),
            color = AppColors.white
        )
    }
}
