package telretec

import ui.core.StateStore

// Reducer interface
interface TelreTecReducer : StateStore<TelreTecContract.State, Any, TelreTecEvent>
