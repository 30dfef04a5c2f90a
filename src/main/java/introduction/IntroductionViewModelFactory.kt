/*
 * Supplies the introduction store as RealIntroductionViewModel obtained through hiltViewModel from
 * the current ViewModelStoreOwner.
 */
package introduction

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.dorlerix.introduction.logic.RealIntroductionViewModel

internal val IntroductionViewModelFactory: @Composable () -> IntroductionStore = {
    val model = hiltViewModel<RealIntroductionViewModel>()

    model
}
