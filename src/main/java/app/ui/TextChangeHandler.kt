package app.ui

import androidx.compose.runtime.MutableState
import app.ui.extensions.throttledClick as throttledClickDefault

/**
 * Every text change goes through throttledClickDefault before it reaches state, so state may not
 * see each keystroke.
 */
fun textChangeHandler(state: MutableState<String>): (String) -> Unit = { text ->
    throttledClickDefault(true) { state.value = text }
}
