/*
 * Singleton no-argument callback; calling invoke has no effect at all.
 */
package brilerex

object DoNothingTwo : () -> Unit {
    override fun invoke() {
    }
}
