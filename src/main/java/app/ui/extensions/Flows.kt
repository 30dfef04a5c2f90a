package app.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension function for collect flow with Composable.
 */
@Composable
public fun <T> Flow<T>.collectInLaunchedEffect(
    collector: FlowCollector<T>
) {
    // Keyed on the flow instance, so a new flow cancels the old collection and restarts; the same
    // flow survives recomposition.
    LaunchedEffect(this) {
        collect(collector)
    }
}

/**
 * [collectInLaunchedEffect] in call form: collects [flow] with [collector] while in composition.
 */
@Composable
public fun <T> CollectEffect(flow: Flow<T>, collector: FlowCollector<T>) {
    flow.collectInLaunchedEffect(collector)
}
