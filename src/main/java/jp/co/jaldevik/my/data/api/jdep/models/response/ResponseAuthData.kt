package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.AuthMethod5

data class ResponseAuthData(val authMethodClass: AuthMethodClass) {
    /**
     * Wire ids are "1" for passcode and "2" for biometrics; conversion works in both directions.
     */
    enum class AuthMethodClass(val id: String) {
        PASSCODE("1") {
            override fun toCardInfoInquiryAuthMethod() = AuthMethod5.PASSCODE
        },
        BIOMETRICS("2") {
            override fun toCardInfoInquiryAuthMethod() = AuthMethod5.BIOMETRICS
        };

        abstract fun toCardInfoInquiryAuthMethod(): AuthMethod5

        companion object {
            /**
             * The exhaustive when has no else, so adding an AuthMethod5 value stops compilation
             * here until it is mapped.
             */
            fun fromCardInfoInquiryAuthMethod(authMethod: AuthMethod5) = when (authMethod) {
                AuthMethod5.PASSCODE -> PASSCODE
                AuthMethod5.BIOMETRICS -> BIOMETRICS
            }
        }
    }
}
