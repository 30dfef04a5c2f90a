/*
 * Resolves the Hilt-injected VelneMex view model from the current composition's
 * ViewModelStoreOwner and stops at once when no owner exists.
 */
package app.velnemex

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.dorlerix.velnemex.logic.RealVelneMexViewModel

/**
 * 認証種別設定用の [RealVelneMexViewModel] を取得する Composable。
 */
@Composable
fun VelneMexViewModelProvider(): RealVelneMexViewModel {
    // hiltViewModel needs a non-null owner to scope the view model, so a missing owner throws
    // here.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // While this owner lives, recompositions get the same instance back.
    return hiltViewModel<RealVelneMexViewModel>(viewModelStoreOwner)
}
