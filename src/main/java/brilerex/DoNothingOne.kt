/*
 * Singleton no-argument callback whose invoke body is intentionally empty.
 */
package brilerex

object DoNothingOne : () -> Unit {
    override fun invoke() {
    }
}
