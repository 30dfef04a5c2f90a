package app.model

/** At the highest rank there is no next rank to reach, so no amount for it is given. */
fun CourtesySystemData2.isHighestRank(): Boolean = nextRankApplyUsageAmount == null

/** Without data or without a usage amount the rank amount can't be shown. */
fun isRankAmountUnavailable(data: CourtesySystemData2?): Boolean = data?.usageAmount == null
