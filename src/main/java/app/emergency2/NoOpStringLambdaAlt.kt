/*
 * A second do-nothing link handler, used by listSlotComposable alongside its empty list.
 */
package app.emergency2

import app.model.RecommendationInfo

internal object NoOpStringLambdaAlt : Function2<String, RecommendationInfo.LinkType, Unit> {
    override fun invoke(text: String, type: RecommendationInfo.LinkType) = Unit
}
