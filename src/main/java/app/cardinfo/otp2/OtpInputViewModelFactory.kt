/*
 * Composable factory that gets the screen's view model from Hilt, which scopes it to the nearest
 * ViewModelStoreOwner.
 */
package app.cardinfo.otp2

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.cardinfo.otpinput.logic.RealCardInfoOTPInputViewModel

class OtpInputViewModelFactory : @Composable () -> RealCardInfoOTPInputViewModel {
    @Composable
    override operator fun invoke(): RealCardInfoOTPInputViewModel {
        return hiltViewModel()
    }

    /**
     * The constructor is private, so the companion's instance is the only way to get this factory.
     */
    private constructor()

    companion object {
        val instance = OtpInputViewModelFactory()
    }
}
