package app.auth.state

import kotlinx.coroutines.flow.FlowCollector

// Collector callback that does nothing.
val onStepOne: suspend FlowCollector<Any?>.() -> Unit = {}
