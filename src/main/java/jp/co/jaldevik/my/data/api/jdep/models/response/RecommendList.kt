/*
 * One recommended entry: title, explanation text, thumbnail URL, link class and link URL.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class RecommendList(
    val title: String,
    val explainText: String,
    val thumbnailImageUrl: String,
    val linkClass: PointLinkClasses,
    val linkUrl: String
)
