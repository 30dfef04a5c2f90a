/*
 * Singleton no-argument callback whose invoke returns without doing anything.
 */
package brilerex

object DoNothingThree : () -> Unit {
    override fun invoke() {
    }
}
