/*
 * Lists link classes by their response code and maps each one to a SingleFlag: "01" gives
 * SingleFlagOn and "02" gives SingleFlagOff.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.SingleFlag

enum class PointLinkClasses(val value: String) {
    WEB_VIEW("01") {
        override fun toLinkClass(): SingleFlag.SingleFlagOn {
            return SingleFlag.SingleFlagOn
        }
    },

    EXTERNAL_BROWSER("02") {
        override fun toLinkClass(): SingleFlag.SingleFlagOff {
            return SingleFlag.SingleFlagOff
        }
    };

    /**
     * Each constant overrides this with a narrowed return type.
     */
    abstract fun toLinkClass(): SingleFlag
}
