/*
 * A second PagerItem handler that ignores every item passed in.
 */
package app.campaign.top

import app.pager.PagerItem

object NoOpItemHandlerB : (PagerItem) -> Unit {
    override fun invoke(it: PagerItem) {}
}
