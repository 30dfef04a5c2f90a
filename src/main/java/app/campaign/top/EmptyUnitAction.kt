/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package app.campaign.top

object EmptyUnitAction : () -> Unit {
    override fun invoke() = Unit
}
