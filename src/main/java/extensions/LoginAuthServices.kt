package extensions

import app.marketing.hasAccountType
import app.marketing.hasAnyTag
import app.marketing.hasTag
import app.model.AccountType
import app.model.LoginAuth
import app.model.ServiceMenuType

/**
 * Whether the login is a corporate (houjin) one: it offers any of the corporate [menus].
 */
fun LoginAuth?.isHoujin(vararg menus: ServiceMenuType): Boolean = hasAnyTag(this, *menus)

/**
 * Whether the login's payment frame is [accountType]; no login has none.
 */
fun LoginAuth?.isAccountType(accountType: AccountType): Boolean = hasAccountType(this, accountType)

/**
 * Whether the login offers [menu].
 */
fun LoginAuth?.hasServices(menu: ServiceMenuType): Boolean = hasTag(this, menu)
