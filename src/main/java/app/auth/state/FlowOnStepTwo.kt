package app.auth.state

// Element callback that does nothing.
val onStepTwo: suspend (Any?) -> Unit = {}
