/*
 * A single shared no-argument action that does nothing when invoked.
 */
package app.debit.home

object NoOpActionB : () -> Unit {
    override fun invoke() {}
}
