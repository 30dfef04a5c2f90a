/*
 * Factory that gets RealFendeNiaViewModel through Hilt, scoped to the composition's current
 * ViewModelStoreOwner.
 */
package app.fendenia.mvi

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.other.fendenia.logic.RealFendeNiaViewModel

public object RealViewModelFactoryLambda : @Composable () -> FendeNiaViewModelApi {
    @Composable
    override fun invoke(): FendeNiaViewModelApi {
        // With no owner provided, this throws IllegalStateException with this message, so null
        // never reaches hiltViewModel.
        return checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }.let {
            hiltViewModel<RealFendeNiaViewModel>(it)
        }
    }
}
