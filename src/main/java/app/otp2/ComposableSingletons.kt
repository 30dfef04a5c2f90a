/*
 * Holds one composable lambda that shows the OTP destination screen.
 */
package app.otp2

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
  val `contentLambda$1`: @Composable () -> Unit = {
    showOtpDestination()
  }
}
