/*
 * When invoked, this effect turns tracking off through the debug view model's repository; it does
 * not read the scope argument.
 */
package app.debug.viewmodel

import jp.co.jaldevik.my.ui.core.debug.DebugViewModel
import kotlinx.coroutines.CoroutineScope

/** ログイン設定初期化Effect */
class LoginSettingInitializer(
    val viewModel: DebugViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.setTracking(false)
    }
}
