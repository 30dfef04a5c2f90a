/*
 * Installs a Hilt-backed view model factory, resolves it once, and sends a retry event beside the
 * content, which is what starts the page load.
 */
package app.mypage2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.mypage.mypage.logic.RealMyPageViewModel

/**
 * Provides the my page view model to the screens composed in [provide].
 */
object MyPageHost {
    /**
     * Fails when read outside [provide].
     */
    val LocalMyPageViewModelFactory = compositionLocalOf<@Composable () -> MyPageProcessorContract> {
        { error("not LocalMyPageViewModelFactory provided") }
    }

    /**
     * The page loads when it is first shown.
     */
    @Composable
    fun provide(content: @Composable () -> Unit) {
        // The value is a composable lambda, so each reader resolves the view model at its own call
        // site.
        CompositionLocalProvider(LocalMyPageViewModelFactory provides { hiltViewModel<RealMyPageViewModel>() }) {
            val store = LocalMyPageViewModelFactory.current()
            // Keyed on the store, so a recomposition that gets the same view model sends nothing
            // again.
            LaunchedEffect(store) { store.sendEvent(MyPageAction.RetryTapped) }
            content()
        }
    }
}
