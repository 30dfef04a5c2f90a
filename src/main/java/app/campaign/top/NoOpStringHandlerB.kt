/*
 * A second String handler whose invoke has an empty body.
 */
package app.campaign.top

object NoOpStringHandlerB : (String) -> Unit {
    override fun invoke(it: String) {}
}
