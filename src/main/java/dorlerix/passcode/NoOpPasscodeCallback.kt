/*
 * Another do-nothing () -> Unit singleton; its invoke body is empty.
 */
package dorlerix.passcode

object NoOpPasscodeCallback: () -> Unit {
    override fun invoke() {

    }
}
