/*
 * Supplies a Hilt-created RealJSecureUseTermsViewModel to its content through
 * LocalJSecureUseTermsViewModelFactory, so composables inside get that view model instead of the
 * local's default error.
 */
package login.jsecure.useterms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.login.jsecure.logic.RealJSecureUseTermsViewModel

@Composable
@Suppress("ComposableNaming")
internal fun JSecureUseTermsScreen(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalJSecureUseTermsViewModelFactory provides {
            hiltViewModel<RealJSecureUseTermsViewModel>()
        },
        content
    )
}
