/*
 * Provides a lambda rather than an instance, so the view model is obtained only where the content
 * invokes LocalFactory's value.
 */
package app.startup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.startup.top.logic.RealStartupViewModel

/**
 * Provides the start-up view model factory to [content], which reads it through [LocalFactory].
 */
@Composable
fun StartupScreen(content: @Composable () -> Unit) {
  CompositionLocalProvider(
    LocalFactory provides { hiltViewModel<RealStartupViewModel>() },
  ) {
    content()
  }
}
