package app.auth.state

import kotlinx.coroutines.flow.FlowCollector

// Collector callback that does nothing.
val onStepThree: suspend FlowCollector<Any?>.() -> Unit = {}
