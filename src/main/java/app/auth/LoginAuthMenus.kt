package app.auth

import app.home.AuthSessionChecks
import app.model.AccountType
import app.model.LoginAuth
import app.model.ServiceMenuType

/**
 * Whether the login's payment frame is [accountType]; no login has none.
 */
fun LoginAuth?.isAccountType(accountType: AccountType): Boolean = AuthSessionChecks.isAccountType(this, accountType)

/**
 * Whether the login offers [menu].
 */
fun LoginAuth?.hasServiceMenu(menu: ServiceMenuType): Boolean = AuthSessionChecks.hasMenu(this, menu)
