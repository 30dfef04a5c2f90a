/*
 * Result payload carrying optional banner data, which is null by default.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class PointBannerInquiryResultData(
    val bannerData: BannerData? = null,
)
