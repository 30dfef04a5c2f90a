/*
 * Defines the main tabs, each with a label and its own rule for whether it is shown for a login.
 * HOME is always visible. USAGE needs the NORMAL account type, POINT needs any of three point menu
 * tags, and CAMPAIGN and MY_PAGE need a NORMAL or DEBIT frame type.
 */
package jp.co.jaldevik.my.ui.main.logic

import app.marketing.hasAccountType
import app.marketing.hasAnyFrameType
import app.marketing.hasAnyTag
import app.model.AccountType
import app.model.LoginAuth
import app.model.ServiceMenuType

enum class TabKind(val label: String) {
    HOME("Home") {
        override fun isVisibleFor(loginAuth: LoginAuth): Boolean = true
    },
    USAGE("Usage") {
        override fun isVisibleFor(loginAuth: LoginAuth): Boolean = hasAccountType(loginAuth, AccountType.NORMAL)
    },
    POINT("Point") {
        override fun isVisibleFor(loginAuth: LoginAuth): Boolean = hasAnyTag(
            loginAuth,
            ServiceMenuType.POINT_OKI_DOKI,
            ServiceMenuType.POINT_NOT_OKI_DOKI,
            ServiceMenuType.POINT_INDUCE
        )
    },
    CAMPAIGN("Campaign") {
        override fun isVisibleFor(loginAuth: LoginAuth): Boolean = hasAnyFrameType(loginAuth, AccountType.NORMAL, AccountType.DEBIT)
    },
    MY_PAGE("MyPage") {
        override fun isVisibleFor(loginAuth: LoginAuth): Boolean = hasAnyFrameType(loginAuth, AccountType.NORMAL, AccountType.DEBIT)
    };

    /**
     * Every entry overrides this, so a new entry must supply its own visibility rule.
     */
    abstract fun isVisibleFor(loginAuth: LoginAuth): Boolean
}
