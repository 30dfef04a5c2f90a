package app.auth

import app.marketing.hasAccountType
import app.marketing.hasTag
import app.model.AccountType
import app.model.LoginAuth
import app.model.ServiceMenuType

/**
 * Whether the login's payment frame is [accountType]; no login has none.
 */
fun LoginAuth?.isAccountType(accountType: AccountType): Boolean = hasAccountType(this, accountType)

/**
 * Whether the login offers [menu].
 */
fun LoginAuth?.hasServiceMenu(menu: ServiceMenuType): Boolean = hasTag(this, menu)
