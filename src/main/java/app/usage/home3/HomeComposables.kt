/*
 * Fixed composable slots for the usage home: a loading image on a gradient background, and the
 * labels of the bonus and skip payment buttons. The button lambdas have a RowScope receiver, so
 * they fit a Row-based content slot. Both labels are centered, use the SIZE_14 style and differ
 * only in string resource and test tag.
 */
package app.usage.home3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import jp.co.jaldevik.my.R
import app.ui.JcbImage
import app.ui.extensions.gradientBackground
import app.theme2.IconSize

object HomeComposables {

  val loadingContent: @Composable () -> Unit = {
    JcbImage(
      modifier = Modifier.gradientBackground(),
    )
  }


  val bonusButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.usageHomeBonusPaymentButton),
      modifier = Modifier.testTag("usage_home_other_payment_area_bonus_text"),
      textAlign = TextAlign.Center,
      style = IconSize.SIZE_14.createWithSize(),
    )
  }

  val skipButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.usageHomeSkipPaymentButton),
      modifier = Modifier.testTag("usage_home_other_payment_area_skip_text"),
      textAlign = TextAlign.Center,
      style = IconSize.SIZE_14.createWithSize(),
    )
  }

}
