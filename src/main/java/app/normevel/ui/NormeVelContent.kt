/*
 * Wraps content so that NormeVelLocals factory lookups inside it yield the Hilt view model instead
 * of failing.
 */
package app.normevel.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun NormeVelScreen(
    content: @Composable () -> Unit,
) {


    CompositionLocalProvider(
        NormeVelLocals.LocalNormeVelViewModelFactory provides {
            NormeVelViewModelFactory()

        },
        content = content,
    )
}
