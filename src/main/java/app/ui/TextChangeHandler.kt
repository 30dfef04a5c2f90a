package app.ui

import androidx.compose.runtime.MutableState
import app.ui.extensions.throttledClick

/**
 * Every text change goes through throttledClick before it reaches state, so state may not
 * see each keystroke.
 */
fun textChangeHandler(state: MutableState<String>): (String) -> Unit = { text ->
    throttledClick(true) { state.value = text }
}
