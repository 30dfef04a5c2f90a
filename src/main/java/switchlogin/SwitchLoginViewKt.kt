/*
 * Wraps content so that LocalSwitchLoginViewModel supplies a lambda, which resolves the view model
 * through the shared factory when it is called.
 */
package switchlogin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
public fun SwitchLoginView(content: @Composable () -> Unit) {
	CompositionLocalProvider(
		LocalSwitchLoginViewModel provides { SwitchLoginViewModelFactory.instance() },
		content = content
	)
}
