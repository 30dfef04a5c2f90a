package account

import app.model.AccountType
import app.model.LoginAuth
import app.model.ServiceMenuType

/**
 * Whether the login's payment frame is [accountType].
 */
fun LoginAuth.hasAccountType(accountType: AccountType): Boolean = appServiceData.frameNo == accountType

/**
 * Whether the login's payment frame is one of [accountTypes].
 */
fun LoginAuth.hasAccountTypeIn(vararg accountTypes: AccountType): Boolean = appServiceData.frameNo in accountTypes

/**
 * Whether the login offers any of [menus]; no login offers none.
 */
fun LoginAuth?.hasServiceMenu(vararg menus: ServiceMenuType): Boolean =
    this?.appServiceData?.offerServiceIdList.orEmpty().any { id -> menus.any { it.apiName == id } }
