/*
 * Shared action that does nothing when invoked; usable as a default.
 */
package app.ui2

object NoOpCloseAction : () -> Unit {
    override fun invoke() = Unit
}
