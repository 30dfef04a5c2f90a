package app.model

/** The totalling comment of the user rank ([CourtesySystemData2.totallingComment]). */
val CourtesySystemData2.comment: String? get() = totallingComment

/** The title of the monthly usage amount ([CourtesySystemData2.totallingUsageAmountTitle]). */
val CourtesySystemData2.title: String? get() = totallingUsageAmountTitle

/** True when no usage amount was totalled, so "-" stands in its place. */
fun CourtesySystemData2.isUsageAmountHidden(): Boolean = usageAmount == null

/** The banner's page ([BannerData.odlTransitionUrl]). */
val BannerData.linkUrl: String get() = odlTransitionUrl

/** The banner's image ([BannerData.bannerImageUrl]). */
val BannerData.imageUrl: String get() = bannerImageUrl

/**
 * Whether the point card carries the breakdown of its expiring points (the standard and special
 * details); null when there is no expiring figure, whose card cannot be flipped.
 */
val PointInquiryData.isFlipPointArea: Boolean?
    get() = expirationPoint?.let { expirationPointDetailsStandard != null || expirationPointDetailsSpecial != null }
