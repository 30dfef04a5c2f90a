/*
 * Captures a flag and renders ServiceBody with it when invoked.
 */
package accountbalanceservice

import androidx.compose.runtime.Composable

class BooleanContentComposable(val it: Boolean) {
    @Composable
    operator fun invoke() {
        ServiceBody(it)
    }

}
