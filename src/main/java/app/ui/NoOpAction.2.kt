package app.ui

/**
 * A single shared instance serves as a lambda that does nothing.
 */
public object NoOpAction : () -> Unit {

    override fun invoke() {
        // Do nothing
    }
}
