/*
 * Holds two composable lambdas that each draw only a SecondaryAppBar, one with height 100f and one
 * with the defaults.
 */
package app.caltevia.ui

import androidx.compose.runtime.Composable
import app.ui.SecondaryAppBar

object PaymentDetailPreviews {

  val loadingPreview: @Composable () -> Unit = {
    SecondaryAppBar(
      height = 100f,
    )
  }

  val emptyPreview: @Composable () -> Unit = {
    SecondaryAppBar()
  }

}
