/*
 * Builds the home usage card from the latest usage and an optional login. The card name is null
 * when there is no login or no card data, and the amount is the sum of every daily usage amount,
 * which is 0 for an empty list.
 */
package app.home.cards

import app.model.LatestUsage
import app.model.LoginAuth

/**
 * The home's usage card: the login's card name and the sum of its latest daily usage.
 */
data class HomeCardInfo(val cardName: String?, val usageAmount: Long)

object HomeCardInfoMapper {
    fun map(usage: LatestUsage, loginAuth: LoginAuth?): HomeCardInfo =
        HomeCardInfo(loginAuth?.cardData?.kanjiCardName, usage.dailyUsageAmount.sumOf { it.usageAmount })
}
