/*
 * Holds a composable lambda that renders the two-factor destination screen content.
 */
package otp.ui

import androidx.compose.runtime.Composable

object OtpComposables {
    val content = @Composable {
        TwoFactorScreen.TwoFactorContent()
    }
}
