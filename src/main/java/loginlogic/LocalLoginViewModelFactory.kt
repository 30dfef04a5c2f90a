package loginlogic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import jp.co.jaldevik.my.ui.login.logic.RealLoginViewModel

/**
 * Factory of the login router's view model; fails unless app.login.logic.LoginScreen provides it.
 */
val LocalLoginViewModelFactory = compositionLocalOf<@Composable () -> RealLoginViewModel> {
    { error("not LocalLoginViewModelFactory provided") }
}
