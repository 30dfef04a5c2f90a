/*
 * A shared callback taking one string that ignores it and does nothing.
 */
package app.campaign.top

object NoOpStringAction : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
