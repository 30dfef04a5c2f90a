/*
 * Maps each two-character wire code to an app-side AuthMethod, with each constant overriding
 * toDNPAuthMethod.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.AuthMethod

enum class DNPAuthMethodPrimary(val value: String) {
    PASSWORD("01") { override fun toDNPAuthMethod() = AuthMethod.PASSWORD },
    E_MAIL("02") { override fun toDNPAuthMethod() = AuthMethod.E_MAIL },
    SMS("03") { override fun toDNPAuthMethod() = AuthMethod.SMS },
    /**
     * The codes skip 04 and 05, so those values match no constant.
     */
    OOB("06") { override fun toDNPAuthMethod() = AuthMethod.OOB };

    abstract fun toDNPAuthMethod(): AuthMethod
}
