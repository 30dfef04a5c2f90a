package app.ui.about

import androidx.compose.runtime.Composable

/**
 * Composables for About Application screen.
 */
data object AboutApplicationComposables {
  /**
   * Hosts AboutApplicationScreen, which reads its store from AboutLocals, so that local must be
   * provided.
   */
  val content: @Composable () -> Unit = {
  AboutApplicationScreen()
  }
}
