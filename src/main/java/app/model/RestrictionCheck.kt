package app.model

/**
 * Only LINK and WITHDRAW users can be restricted; every other category returns false.
 */
fun isRestricted(creditLine: CreditLine): Boolean {
    return when (creditLine.userCategory) {
        UserCategory.LINK -> {
            // All three must hold; isCorporateDummyUser is compared with false, so a null value
            // does not count as restricted.
            creditLine.legalPersonality == CustomerType.CORPORATE &&
                    creditLine.corporatePaymentMethod == AccountType2.CORPORATE &&
                    creditLine.isCorporateDummyUser == false
        }
        UserCategory.WITHDRAW -> true
        else -> false
    }
}
