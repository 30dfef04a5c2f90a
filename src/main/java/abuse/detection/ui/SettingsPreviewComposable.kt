/*
 * Composable function object that renders AlertOffMessage each time it is invoked.
 */
package abuse.detection.ui

import androidx.compose.runtime.Composable

class SettingsPreviewComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AlertOffMessage()
    }
}
