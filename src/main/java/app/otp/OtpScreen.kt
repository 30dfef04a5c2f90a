/*
 * Supplies a composable that obtains the Hilt-provided OTP destination view model, scoped to the
 * current ViewModelStoreOwner.
 */
package app.otp

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.login.otp.destination.logic.RealOTPDestinationViewModel

object OtpScreen {
    val instance = @Composable {
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        // Throws IllegalStateException with this message when composed with no owner.
        checkNotNull(viewModelStoreOwner) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        hiltViewModel<RealOTPDestinationViewModel>(viewModelStoreOwner)
    }
}
