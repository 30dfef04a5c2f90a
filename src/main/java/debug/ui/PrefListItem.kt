/*
 * Wraps DebugQaServerEnvList as a lazy list item and passes it the QA config, the environment
 * choices and the selection callback. It also passes an UpdateStateAction that shows the dialog
 * for the first environment's platform.
 */
package debug.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import app.model.QaEnvironmentConfig

class PrefListItem(
    val config: QaEnvironmentConfig,
    val items: List<TestEnvironment>,
    val onSelect: (TestEnvironment) -> Unit,
    val state: MutableState<DialogState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DebugQaServerEnvList(
            config,
            items,
            onSelect,
            UpdateStateAction(state, items)
        )
    }
}
