/*
 * Wraps screen content so any composable inside it can read the processor factory from a
 * composition local. The factory lambda resolves a Hilt view model only when something calls it.
 */
package app.googlepay.startsetting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.googlepay.gpaystartsetting.logic.RealGPayStartSettingTokenViewModel

object GooglePayStartSettingScreen{
    @Composable
    fun Content(content: @Composable () -> Unit) {
        // The local holds this lambda, not a view model, so Hilt resolves the view model in the
        // composition of whichever composable calls it.
        val tokenViewModelProvider : @Composable () -> GooglePayStartSettingProcessor = {
            hiltViewModel<RealGPayStartSettingTokenViewModel>()
        }
        CompositionLocalProvider(
            ViewModelFactoryHolder.localViewModelFactory.provides(tokenViewModelProvider)
        ) {
            content.invoke()
        }
    }
}
