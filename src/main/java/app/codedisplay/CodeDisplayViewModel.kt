/*
 * Declares the screen's view model as a state store over its state, effect and event types.
 * Composables get it through a composition local that holds a factory.
 */
package app.codedisplay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import ui.core.StateStore

interface CodeDisplayViewModel : StateStore<CodeDisplayState, CodeDisplayEffect, CodeDisplayEvent>

/**
 * The default factory throws only when it is invoked. A missing provider therefore fails on the
 * first currentCodeDisplayViewModel call.
 */
val LocalCodeDisplayViewModel = compositionLocalOf<@Composable () -> CodeDisplayViewModel> {
    {
        throw IllegalStateException("not LocalCodeDisplayViewModelFactory provided")
    }
}

@Composable
fun currentCodeDisplayViewModel(): CodeDisplayViewModel {
    // Calls the provided factory on every call.
    return LocalCodeDisplayViewModel.current.invoke()
}
