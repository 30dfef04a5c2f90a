/*
 * Composable factory that gets RealGarneRexHistoryViewModel through Hilt, using the current
 * ViewModelStoreOwner. Repeated calls under the same owner share one instance. If no owner is in
 * composition, it throws IllegalStateException.
 */
package app.garnerex

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.usagestatus.debitusagehistory.logic.RealGarneRexHistoryViewModel

val RealGarneRexHistoryViewModelProvider: @Composable () -> RealGarneRexHistoryViewModel = {
    val owner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    hiltViewModel<RealGarneRexHistoryViewModel>(viewModelStoreOwner = owner)
}
