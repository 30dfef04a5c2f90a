package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.AuthMethod2

/**
 * Wire codes "1" and "2" map one-to-one onto AuthMethod2 through each constant's override.
 */
enum class AddAuthClass(val value: String) {
    OTP_CAV2("1") {
        override fun toAdditionalAuthType(): AuthMethod2 {
            return AuthMethod2.OTP_CAV2
        }
    },
    EKYC("2") {
        override fun toAdditionalAuthType(): AuthMethod2 {
            return AuthMethod2.EKYC
        }
    };

    abstract fun toAdditionalAuthType(): AuthMethod2
}
