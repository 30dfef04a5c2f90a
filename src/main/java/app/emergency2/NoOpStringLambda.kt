package app.emergency2

import app.model.RecommendationInfo as LinkInfo

/**
 * Link-click handler that ignores the text and link type; one shared instance for every caller.
 */
internal object NoOpStringLambda : Function2<String, LinkInfo.LinkType, Unit> {
    override fun invoke(text: String, type: LinkInfo.LinkType) = Unit
}
