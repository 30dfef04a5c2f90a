package app.ui

/**
 * Default for onNeutral; a named object keeps the default the same instance on every
 * recomposition.
 */
object NoOpAction : () -> Unit {
    override operator fun invoke() {}
}
