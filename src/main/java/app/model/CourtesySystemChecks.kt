package app.model

/** The display class of the courtesy system (star members, ...). */
val CourtesySystemData2.type: CourtesyType
    get() = courtesySystemDisplayClass

/** The name of the rank that applies now. */
val CourtesySystemData2.rankName: String?
    get() = applyingRankName

/** The usage amount counted for the rank. */
val CourtesySystemData2.amount: Long?
    get() = usageAmount

/** At the highest rank there is no next rank to reach, so no amount for it is given. */
fun CourtesySystemData2.isHighestRank(): Boolean = nextRankApplyUsageAmount == null

/** [CourtesySystemData2.isHighestRank]; false without data. */
@JvmName("isHighestRankOf")
fun isHighestRank(data: CourtesySystemData2?): Boolean = data?.isHighestRank() == true

/** Without data or without a usage amount the rank amount can't be shown. */
fun isRankAmountUnavailable(data: CourtesySystemData2?): Boolean = data?.usageAmount == null

/** [formatAmount] of [value], or [defaultValue] when there is none. */
fun formatAmountOr(value: Long?, defaultValue: String): String = value.formatAmount(defaultValue)
