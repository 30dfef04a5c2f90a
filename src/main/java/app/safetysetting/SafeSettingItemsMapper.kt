/*
 * Maps the optional login to the flags of the safety settings screen, using the card frame, the
 * offered service ids and hasDisplayableStatus.
 */
package app.safetysetting

import app.model.AccountType
import app.model.LoginAuth
import app.model.SafeSettingItems
import app.model.ServiceMenuType
import app.model.hasDisplayableStatus

/**
 * Which safety settings the logged-in card offers: the notices and the usage restriction need a
 * NORMAL card with the matching service menu; the bank-account notices need an account the link
 * service applies to (a DEBIT card may use the balance notice too). No login offers nothing.
 */
fun LoginAuth?.toSafeSettingItems(): SafeSettingItems {
    // A null login or missing service data gives an empty list, so every service-menu check below
    // is false.
    val services = this?.appServiceData?.offerServiceIdList.orEmpty()
    val isNormal = this?.appServiceData?.frameNo == AccountType.NORMAL
    val isDebit = this?.appServiceData?.frameNo == AccountType.DEBIT
    // Called on the nullable receiver, so it also runs with no login. accountBalance and
    // nextPayment still require a NORMAL or DEBIT card.
    val hasAccountService = hasDisplayableStatus()
    return SafeSettingItems(
        billingStatement = isNormal,
        cardUsage = isNormal && ServiceMenuType.API_SPAP_USAGE_NOTICE.apiName in services,
        lordeLio = isNormal && ServiceMenuType.API_SPAP_OVER_USE_NOTICE.apiName in services,
        sydeNix = isNormal && ServiceMenuType.API_SPAP_USAGE_RESTRICTION.apiName in services,
        accountBalance = (isNormal || isDebit) && hasAccountService,
        nextPayment = isNormal && hasAccountService,
        normeVel = this != null,
        paymentReport = isNormal,
    )
}
