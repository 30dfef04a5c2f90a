package app.ui.common

/**
 * Shared stateless action that does nothing; use the single instance instead of constructing one.
 */
internal class EmptyAction private constructor() : () -> Unit {

    override fun invoke() {
    }

    companion object {

        val instance = EmptyAction()
    }
}
