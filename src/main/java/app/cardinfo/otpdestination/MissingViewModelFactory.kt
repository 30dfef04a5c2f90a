/*
 * Default factory that always throws, meaning no provider was installed.
 */
package app.cardinfo.otpdestination

import androidx.compose.runtime.Composable

@Composable
fun MissingViewModelFactory(): CardInfoOtpDestinationStore {
    error("not LocalPayOTPDestinationViewModelFactory provided")
}
