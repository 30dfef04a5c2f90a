package app.home

import app.marketing.hasAnyTag
import app.marketing.hasTag
import app.model.AccountType
import app.model.LoginAuth
import app.model.ServiceMenuType

/**
 * The checks the home screens make on the login: which menus (services) the card offers and which
 * payment frame it has. No login offers nothing.
 */
object AuthSessionChecks {

    /** Whether the login offers [menu]. */
    fun hasMenu(loginAuth: LoginAuth?, menu: ServiceMenuType): Boolean = hasTag(loginAuth, menu)

    /** Whether the login offers any of [menus]. */
    fun hasAnyMenu(loginAuth: LoginAuth?, vararg menus: ServiceMenuType): Boolean = hasAnyTag(loginAuth, *menus)

    /** [hasMenu] under the name the processors use. */
    fun hasService(loginAuth: LoginAuth?, menu: ServiceMenuType): Boolean = hasMenu(loginAuth, menu)

    /** [hasAnyMenu] under the name the processors use. */
    fun hasAnyService(loginAuth: LoginAuth?, vararg menus: ServiceMenuType): Boolean = hasAnyMenu(loginAuth, *menus)

    /** [hasMenu] under the name the usage section uses. */
    fun hasRole(loginAuth: LoginAuth?, menu: ServiceMenuType): Boolean = hasMenu(loginAuth, menu)

    /** [hasAnyMenu] under the name the usage section uses. */
    fun hasAnyRole(loginAuth: LoginAuth?, vararg menus: ServiceMenuType): Boolean = hasAnyMenu(loginAuth, *menus)

    /** [hasMenu] under the name the MidaVo home uses. */
    fun hasServiceAccess(loginAuth: LoginAuth?, menu: ServiceMenuType): Boolean = hasMenu(loginAuth, menu)

    /** [hasMenu] under the name the debit home uses. */
    fun isServiceEnabled(loginAuth: LoginAuth?, menu: ServiceMenuType): Boolean = hasMenu(loginAuth, menu)

    /** [hasAnyMenu] under the name the debit home uses. */
    fun isAnyServiceEnabled(loginAuth: LoginAuth?, vararg menus: ServiceMenuType): Boolean = hasAnyMenu(loginAuth, *menus)

    /** Whether the login's payment frame is [accountType]. */
    fun isAccountType(loginAuth: LoginAuth?, accountType: AccountType): Boolean =
        loginAuth?.appServiceData?.frameNo == accountType

    /** [hasMenu] under the name the travel service screen uses. */
    fun isServiceAvailable(loginAuth: LoginAuth?, menu: ServiceMenuType): Boolean = hasMenu(loginAuth, menu)
}
