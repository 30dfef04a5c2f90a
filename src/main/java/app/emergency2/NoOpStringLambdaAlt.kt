package app.emergency2

import app.model.RecommendationInfo as LinkInfo

/**
 * Does the same as NoOpStringLambda but is a separate object, so the two are not the same
 * instance.
 */
internal object NoOpStringLambdaAlt : Function2<String, LinkInfo.LinkType, Unit> {
    override fun invoke(text: String, type: LinkInfo.LinkType) = Unit
}
