/*
 * One shared object usable anywhere a () -> Unit close callback is expected.
 */
package overuse.alert

/**
 * Close handler for the error dialog that does nothing.
 */
object NoOpAfterAction : () -> Unit {
    override fun invoke() {}
}
