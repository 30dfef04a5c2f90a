/*
 * Gives composables the annotation store by asking Hilt for the real annotation view model, so
 * calls under the same view model store owner share one instance.
 */
package accountbalance.service

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.logic.RealAccountBalanceServiceAnnotationViewModel

internal object AnnotationViewModelFactory : @Composable () -> AnnotationProcessorBase {
    @Composable
    override fun invoke(): AnnotationProcessorBase =
        hiltViewModel<RealAccountBalanceServiceAnnotationViewModel>()
}
