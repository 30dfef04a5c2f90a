/*
 * Singleton no-argument callback; invoke performs no work and returns.
 */
package brilerex

object DoNothingSix : () -> Unit {
    override fun invoke() {
    }
}
