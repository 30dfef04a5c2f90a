package app.model

/** Whether the card's credit use is restricted ([RestrictionCheck.isRestricted]). */
val CreditLine.isUnderRestriction: Boolean
    get() = RestrictionCheck.isRestricted(this)

/** Whether full payment can be applied for (the menu's full payment sign). */
val WebFinanceMenuSettings.fullPaymentEnabled: Boolean
    get() = fullPaymentUsageEnableSign
