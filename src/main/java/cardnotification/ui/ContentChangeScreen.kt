/*
 * Wraps screen content so that LocalViewModelFactory resolves to a Hilt-created
 * RealCardNotificationContentChangeViewModel scoped to the current ViewModelStoreOwner, in place
 * of the default provider that throws.
 */
package cardnotification.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotificationcontentchange.logic.RealCardNotificationContentChangeViewModel

@Composable
fun ContentChangeScreen(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        ViewModelFactoryLocal.LocalViewModelFactory provides {
            // Fails during composition when no ViewModelStoreOwner is present, rather than
            // creating the view model without an owner.
            val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            hiltViewModel<RealCardNotificationContentChangeViewModel>(
                viewModelStoreOwner = viewModelStoreOwner
            )
        },
        content = content
    )
}
