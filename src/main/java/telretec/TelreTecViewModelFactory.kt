/*
 * Reducer factory bound by render: each call obtains RealTelreTecViewModel through hiltViewModel,
 * scoped to the current ViewModelStoreOwner.
 */
package telretec

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.cardinfo.telretec.logic.RealTelreTecViewModel

val TelreTecViewModelFactory: @Composable () -> TelreTecReducer = {
    hiltViewModel<RealTelreTecViewModel>()
}
