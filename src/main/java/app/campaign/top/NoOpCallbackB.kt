/*
 * A second () -> Unit callback whose invoke has an empty body.
 */
package app.campaign.top

object NoOpCallbackB : () -> Unit {
    override fun invoke() {}
}
