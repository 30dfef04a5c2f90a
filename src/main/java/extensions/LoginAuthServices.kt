package extensions

import app.home.AuthSessionChecks
import app.model.AccountType
import app.model.LoginAuth
import app.model.ServiceMenuType

/**
 * Whether the login is a corporate (houjin) one: it offers any of the corporate [menus].
 */
fun LoginAuth.isHoujin(vararg menus: ServiceMenuType): Boolean = AuthSessionChecks.hasAnyMenu(this, *menus)

/**
 * Whether the login's payment frame is [accountType].
 */
fun LoginAuth.isAccountType(accountType: AccountType): Boolean = AuthSessionChecks.isAccountType(this, accountType)

/**
 * Whether the login offers [menu].
 */
fun LoginAuth.hasServices(menu: ServiceMenuType): Boolean = AuthSessionChecks.hasMenu(this, menu)
