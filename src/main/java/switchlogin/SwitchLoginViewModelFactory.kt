/*
 * Resolves the Hilt-injected switch-login view model during composition, scoped to the current
 * ViewModelStoreOwner, through one shared factory instance.
 */
package switchlogin

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.login.switchlogin.logic.RealSwitchLoginViewModel

internal class SwitchLoginViewModelFactory {
	@Composable
	operator fun invoke(): RealSwitchLoginViewModel {
		// Fails with IllegalStateException when composition provides no owner.
		val owner = LocalViewModelStoreOwner.current
			?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

		// Repeated calls with the same owner return the same stored instance.
		val viewModel: RealSwitchLoginViewModel = hiltViewModel(owner)
		return viewModel
	}

	internal companion object {
		val instance = SwitchLoginViewModelFactory()
	}
}
