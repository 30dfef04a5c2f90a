/*
 * A () -> Unit callback that does nothing when invoked.
 */
package app.campaign.top

object NoOpCallbackA : () -> Unit {
    override fun invoke() {}
}
