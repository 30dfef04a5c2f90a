/*
 * Makes the real view model available to child composables through viewModelLocal.
 */
package notificationsetting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.jaldevik.my.ui.mypage.notificationsetting.logic.RealNotificationSettingViewModel

/**
 * Provides a factory for the real view model to [content].
 */
@Composable
fun NotificationSettingScreen(
    content: @Composable () -> Unit
) {
    // The lambda is run only when a child invokes it, so viewModel() resolves in that child's
    // composition.
    val viewModelFactory: @Composable () -> NotificationSettingViewModel = {
        viewModel<RealNotificationSettingViewModel>()
    }
    // Without this provider, children get the default factory, which throws.
    CompositionLocalProvider(viewModelLocal provides viewModelFactory, content = content)
}
