/*
 * Maps a certification method to a setting class whose id is "1" for OOB and "2" for OTP.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.CertificationMethod

enum class SettingClass(val id: String) {
    OOB_CERTIFICATION("1"),
    OTP_CERTIFICATION("2");

    companion object {
        /**
         * The when is exhaustive with no else branch, so a new CertificationMethod value must be
         * mapped before this compiles.
         */
        fun fromJSecureLoginType(jSecureLoginType: CertificationMethod): SettingClass = when (jSecureLoginType) {
            CertificationMethod.OOB_CERTIFICATION -> OOB_CERTIFICATION
            CertificationMethod.OTP_CERTIFICATION -> OTP_CERTIFICATION
        }
    }
}
