/*
 * Adapts a no-argument callback to (Int) -> Unit; the Int is discarded.
 */
package app.payment2

class InvokeSecondAction(private val action: () -> Unit) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        this.action()
    }

}
