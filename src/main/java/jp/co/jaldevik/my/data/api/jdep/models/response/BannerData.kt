/*
 * Response model holding a banner image URL and odlTransitionUrl, both non-null strings.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class BannerData(
    val bannerImageUrl: String,
    val odlTransitionUrl: String,
)
