/*
 * A reusable do-nothing callback, shared as one static instance for defaults.
 */
package app.appbar

class NoOpAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val instance = NoOpAction()
    }
}
