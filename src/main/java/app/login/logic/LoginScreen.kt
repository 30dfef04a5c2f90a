/*
 * Wraps the content so that reading the login view model factory local yields the Hilt view model
 * of the real login view model, scoped to the nearest view model store owner.
 */
package app.login.logic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.login.logic.RealLoginViewModel
import loginlogic.LocalLoginViewModelFactory

/**
 * Provides the login router's view model to [content].
 */
@Composable
fun LoginScreen(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalLoginViewModelFactory provides { hiltViewModel<RealLoginViewModel>() },
        content = content,
    )
}
