package app.model

/**
 * Whether a credit line's amounts are shown under restriction.
 */
object RestrictionCheck {

    /**
     * Only main and family members can be restricted; every other category returns false.
     */
    fun isRestricted(creditLine: CreditLine): Boolean {
        return when (creditLine.userCategory) {
            MemberType.MAIN_MEMBER -> {
                // All three must hold; isCorporateDummyUser is compared with false, so a null value
                // does not count as restricted.
                creditLine.legalPersonality == CustomerType.CORPORATE &&
                        creditLine.corporatePaymentMethod == AccountType2.CORPORATE &&
                        creditLine.isCorporateDummyUser == false
            }
            MemberType.FAMILY_MEMBER -> true
            else -> false
        }
    }
}
