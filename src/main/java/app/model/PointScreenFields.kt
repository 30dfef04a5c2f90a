package app.model

/** True when no usage amount was totalled, so "-" stands in its place. */
fun CourtesySystemData2.isUsageAmountHidden(): Boolean = usageAmount == null

/**
 * Whether the point card carries the breakdown of its expiring points (the standard and special
 * details); null when there is no expiring figure, whose card cannot be flipped.
 */
val PointInquiryData.isFlipPointArea: Boolean?
    get() = expirationPoint?.let { expirationPointDetailsStandard != null || expirationPointDetailsSpecial != null }
