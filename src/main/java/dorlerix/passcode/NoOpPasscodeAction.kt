/*
 * Singleton () -> Unit for passcode code paths; invoking it does nothing.
 */
package dorlerix.passcode

object NoOpPasscodeAction: () -> Unit {
    override fun invoke() {

    }
}
