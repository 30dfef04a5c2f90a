/*
 * Fetches RealChangeCardInfoPasscodeViewModel through Hilt, scoped to the current
 * ViewModelStoreOwner, so recompositions reuse one instance.
 */
package cardinfo.passcode.change

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic.RealChangeCardInfoPasscodeViewModel

val ChangeCardInfoPasscodeViewModelFactory: @Composable () -> ChangeCardInfoPasscodeStore = {
    hiltViewModel<RealChangeCardInfoPasscodeViewModel>()
}
