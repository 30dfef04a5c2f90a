/*
 * A composable factory that returns the RealPaySettingViewModel Hilt supplies for the current view
 * model store owner, so repeated calls under the same owner get one instance.
 */
package app.payment.settings

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.dorlerix.settings.logic.RealPaySettingViewModel

object ViewModelFactory : @Composable () -> RealPaySettingViewModel {
    @Composable
    override fun invoke(): RealPaySettingViewModel {
        val viewModel: RealPaySettingViewModel = hiltViewModel()
        return viewModel
    }
}
