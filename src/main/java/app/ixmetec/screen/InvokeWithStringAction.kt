/*
 * Binds a fixed string to a one-argument callback, so a plain invoke passes the stored value.
 */
package app.ixmetec.screen

class InvokeWithStringAction(@JvmField val callback: (String) -> Unit, value: String) : Function0<Unit> {
    @JvmField val value = value

    override fun invoke() {
        callback.invoke(value)
    }
}
