package app.cardinfo.passcode4

/**
 * Second `() -> Unit` action that does nothing.
 *
 * Like its sibling `NoOpActionOne`, it is implemented as an `object`, so a single
 * instance is shared.
 */
private object NoOpActionTwo : () -> Unit {
    /* 
     * Intentionally empty:
     * The body deliberately contains no statements, satisfying the function type
     * while performing no side‑effects.
     */
    override fun invoke() = Unit
}
