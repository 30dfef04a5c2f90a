/*
 * Wraps content so that composables inside it get AboutViewModelFactory as the about screen's
 * store factory instead of the throwing default.
 */
package app.aboutapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun AboutScreen(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        AboutLocals.passCodeModelFactoryLocal provides AboutViewModelFactory,
        content = content,
    )
}
