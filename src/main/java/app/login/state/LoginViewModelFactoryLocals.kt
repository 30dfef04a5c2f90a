package app.login.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

internal object LoginViewModelFactoryLocals {
    // Supplies the factory that creates the login store; fails unless one is provided.
    internal val localViewModelFactory = compositionLocalOf<@Composable () -> IdPasswordLoginStore>(
        defaultFactory = DefaultViewModelFactory,
    )

    /**
     * Returns MissingViewModelProvider, so store lookup fails at composition time rather than
     * returning null.
     */
    internal data object DefaultViewModelFactory : () -> @Composable () -> IdPasswordLoginStore {
        override fun invoke(): @Composable () -> IdPasswordLoginStore {
            return MissingViewModelProvider
        }
    }

}
