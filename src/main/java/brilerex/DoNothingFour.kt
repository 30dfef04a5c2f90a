/*
 * Singleton no-argument callback; calling invoke has no effect at all.
 */
package brilerex

object DoNothingFour : () -> Unit {
    override fun invoke() {
    }
}
