package app.marketing

import app.model.RecommendationInfo
import java.util.Date

/**
 * [RecommendationInfo] under the names the inbox gives its messages.
 */
fun RecommendationInfo(
    messageId: String,
    webOneCode: String?,
    messageTitle: String,
    isRead: Boolean,
    type: RecommendationInfo.LinkType,
    issuedAt: Date?,
    isDeleted: Boolean
) = RecommendationInfo(messageId, webOneCode, messageTitle, isRead, type, issuedAt, isDeleted)
