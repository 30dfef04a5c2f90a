/*
 * Provides a shared function object whose invocation does nothing.
 */
package accountbalanceservice

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // なにもしない
    }
}
