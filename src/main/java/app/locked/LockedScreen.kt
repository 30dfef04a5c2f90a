/*
 * Wraps content so that any lookup of the locked factory inside it yields the Hilt-provided view
 * model instead of the default that throws.
 */
package app.locked

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.dorlerix.twentyfourlocked.logic.RealDorleRix24LockedViewModel

@Composable
internal fun LockedScreen(
    content: @Composable () -> Unit,
) {

    CompositionLocalProvider(
        LockedViewModelFactoryHolder.localFactory provides LockedViewModelFactory,
        content = content,
    )

}

/**
 * Requires the view model to implement the store interface.
 */
private val LockedViewModelFactory: @Composable () -> LockedStoreProcessor = {
    hiltViewModel<RealDorleRix24LockedViewModel>()
}
