/*
 * A third PagerItem handler whose invoke has an empty body.
 */
package app.campaign.top

import app.pager.PagerItem

object NoOpItemHandlerC : (PagerItem) -> Unit {
    override fun invoke(it: PagerItem) {}
}
