/*
 * Update click handler that takes no arguments and does nothing.
 */
package app.credit.limit

internal object NoOpUpdateClick : () -> Unit {
    override fun invoke() {
    }

}
