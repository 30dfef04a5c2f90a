/*
 * Supplies the real store, a RealSeltaNorViewModel obtained through Hilt for the current
 * composition and returned as SeltaNorStore.
 */
package app.seltanor

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.point.seltanor.logic.RealSeltaNorViewModel

internal object RealViewModelFactory {
    @Composable
    operator fun invoke(): SeltaNorStore = hiltViewModel<RealSeltaNorViewModel>()
}
