package repository

import app.model.RecommendationInfo

/**
 * Page session contract; entries are read synchronously as a list, and attributes are written as
 * string pairs.
 */
interface PageSession {
    fun getEntries(): List<RecommendationInfo>
    fun removeAttribute(name: String)
    fun removeItem(key: String)
    fun setAttribute(name: String, value: String)
}
