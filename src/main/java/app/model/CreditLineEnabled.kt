package app.model

/**
 * Whether the member can act on this credit line (change or inquire about it): not for a line
 * shown under restriction ([RestrictionCheck.isRestricted]).
 */
fun CreditLine.isCreditLineEnabled(): Boolean = !RestrictionCheck.isRestricted(this)
