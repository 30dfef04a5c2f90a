/*
 * Singleton zero-argument action whose invoke does nothing and holds no state.
 */
package app.area

object NoOpActionV : () -> Unit {

    override fun invoke() {
    }
}
