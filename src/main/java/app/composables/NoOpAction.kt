package app.composables

/**
 * Dialog action that deliberately ignores the tap, used where cancelling needs no handling.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // NO OP
    }
}
