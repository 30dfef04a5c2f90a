/*
 * An object implementing () -> Unit whose single method does nothing.
 */
package app.ekyc.select

object NoOpActionN : () -> Unit {
    override fun invoke() {
    }
}
