/*
 * Wraps a no-argument lambda in a callable class whose invoke forwards to it.
 */
package app.payment2

class CallbackAction(@JvmField val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
