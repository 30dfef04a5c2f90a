/*
 * Holds one shared composable lambda that renders HomeGarleRoScreen.
 */
package composables

import androidx.compose.runtime.Composable
import app.home.safety.HomeGarleRoScreen

object ComposableSingletons {
    val content: @Composable () -> Unit = { HomeGarleRoScreen() }
}
