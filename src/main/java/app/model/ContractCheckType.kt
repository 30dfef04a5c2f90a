/*
 * Lists notification divisions and decides, per division, whether a notification applies to the
 * logged-in user. Only the two balance divisions read the login, checking its account link class.
 */
package app.model

/**
 * お知らせ区分
 */
enum class ContractCheckType {
    NONE,
    DETAILS_CONFIRMATION,
    DETAILS_RECREATION,
    ABUSE_DETECTION,
    NEXT_PAYMENT_SHORTAGE,
    ACCOUNT_BALANCE_LESS,
    ACCOUNT_BALANCE_OVER,
    CARD_SELF,
    OVERDUE_CONFIRMATION;

    /**
     * Whether a push notification of this division applies to the logged-in user: the account
     * balance ones only to a user whose bank account is linked, NONE to nobody.
     */
    fun matches(loginAuth: LoginAuth): Boolean = when (this) {
        NONE -> false
        ACCOUNT_BALANCE_LESS, ACCOUNT_BALANCE_OVER ->
            loginAuth.accountData.accountLinkClass == AccountLinkStatus.ACCOUNT_LINKED
        else -> true
    }
}
