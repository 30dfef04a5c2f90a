/*
 * Singleton no-argument callback whose invoke returns without doing anything.
 */
package brilerex

object DoNothingFive : () -> Unit {
    override fun invoke() {
    }
}
