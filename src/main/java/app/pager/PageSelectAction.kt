/*
 * Wraps a page change as a one-string callback reporting a zero-based page plus an analytics
 * event.
 */
package app.pager

import app.model.AnalyticsEvent
import app.model.DetailMenuList2

class PageSelectAction(
  private val onPageChanged: (Int, AnalyticsEvent?) -> Unit,
  private val pageInfo: DetailMenuList2,
  private val pageIndex: Int,
) : Function1<String, Unit> {
  override fun invoke(id: String) {
    // Subtracting 1 turns targetIndex 3 into page 2.
    onPageChanged(
      pageInfo.targetIndex.toInt() - 1,
      AnalyticsEvent.fromIndex(pageIndex))
  }
}
