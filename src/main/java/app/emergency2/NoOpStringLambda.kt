/*
 * Link handler that ignores both the text and the link type; bottomBarComposable passes it to
 * NotificationList.
 */
package app.emergency2

import app.model.RecommendationInfo

internal object NoOpStringLambda : Function2<String, RecommendationInfo.LinkType, Unit> {
    override fun invoke(text: String, type: RecommendationInfo.LinkType) = Unit
}
