/*
 * Query-change callback that wraps the new query and the state in a FaceFrameContainer and passes
 * it to throttledClickDefault, always enabled.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.ui.extensions.throttledClickDefault

class QueryChangeHandler(private val queryState: MutableState<String>) : (String) -> Unit {
    override fun invoke(query: String) {
        throttledClickDefault(
            action =  FaceFrameContainer(query, queryState),
            enabled = true
        )
    }
}
