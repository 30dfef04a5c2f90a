/*
 * Holds one shared no-op action, used as ActionContainer's default click handler.
 */
package bonus.report.ui

object EmptyActionLambda : () -> Unit {
    override fun invoke() {
        // empty implementation
    }
}
