/*
 * Stateless () -> Unit singleton whose invoke returns at once, doing nothing.
 */
package dorlerix.passcode

object NoOpPasscodeListener: () -> Unit {
    override fun invoke() {

    }
}
