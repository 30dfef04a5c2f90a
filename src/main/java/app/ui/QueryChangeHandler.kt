package app.ui

import androidx.compose.runtime.MutableState
import app.ui.extensions.throttledClick

/**
 * Passes each query change through the throttled click handler rather than writing it to the state
 * directly.
 */
class QueryChangeHandler(private val queryState: MutableState<String>) : (String) -> Unit {
    override fun invoke(query: String) {
        throttledClick(
            action =  FaceFrameContainer(query, queryState),
            enabled = true
        )
    }
}
