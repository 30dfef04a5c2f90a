package jp.co.jaldevik.my.ui.main.logic

import account.hasAccountType
import account.hasAccountTypeIn
import account.hasServiceMenu
import app.model.AccountType
import app.model.LoginAuth
import app.model.ServiceMenuType

/**
 * label is a fixed English name for the tab, independent of the displayed string resource.
 */
enum class TabKind(val label: String) {
    HOME("Home") {
        override fun isVisibleFor(loginAuth: LoginAuth): Boolean = true
    },
    USAGE("Usage") {
        override fun isVisibleFor(loginAuth: LoginAuth): Boolean = loginAuth.hasAccountType(AccountType.NORMAL)
    },
    POINT("Point") {
        override fun isVisibleFor(loginAuth: LoginAuth): Boolean = loginAuth.hasServiceMenu(
            ServiceMenuType.POINT_OKI_DOKI,
            ServiceMenuType.POINT_NOT_OKI_DOKI,
            ServiceMenuType.POINT_INDUCE
        )
    },
    CAMPAIGN("Campaign") {
        override fun isVisibleFor(loginAuth: LoginAuth): Boolean = loginAuth.hasAccountTypeIn(AccountType.NORMAL, AccountType.DEBIT)
    },
    MY_PAGE("MyPage") {
        override fun isVisibleFor(loginAuth: LoginAuth): Boolean = loginAuth.hasAccountTypeIn(AccountType.NORMAL, AccountType.DEBIT)
    };

    /**
     * Decides whether the tab is shown for this login. HOME is always shown and USAGE needs a
     * NORMAL account. CAMPAIGN and MY_PAGE need NORMAL or DEBIT, and POINT needs any one of three
     * point menus.
     */
    abstract fun isVisibleFor(loginAuth: LoginAuth): Boolean
}
