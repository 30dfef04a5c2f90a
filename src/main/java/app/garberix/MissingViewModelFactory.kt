/*
 * Default store factory that throws as soon as it is invoked.
 */
package app.garberix

import androidx.compose.runtime.Composable

object MissingViewModelFactory {
    @Composable
    operator fun invoke(): GarbeRixStore = error("not LocalPayOTPDestinationViewModelFactory provided")
}
