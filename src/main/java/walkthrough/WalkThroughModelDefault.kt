/*
 * Fallback factory that throws IllegalStateException when no walkthrough model factory is
 * provided.
 */
package walkthrough

import androidx.compose.runtime.Composable

val WalkThroughModelDefault: @Composable () -> WalkThroughModel = {
    error("not LocalWalkThroughModelFactory provided")
}
