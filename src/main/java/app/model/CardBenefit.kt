package app.model

/**
 * The card benefit that a service menu of the login stands for.
 */
object CardBenefit {
    /**
     * The benefit limited by [menu], or null when no benefit is.
     */
    fun fromMenuType(menu: ServiceMenuType): CardServiceType? =
        CardServiceType.values().firstOrNull { it.limit == menu }
}
