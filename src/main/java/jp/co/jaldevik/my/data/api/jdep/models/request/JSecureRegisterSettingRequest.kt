/*
 * Builds the registration setting request from a CertificationMethod by resolving it to a
 * SettingClass and sending that class's id string.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.CertificationMethod

data class JSecureRegisterSettingRequest(val settingClass: String) : Request {
    companion object {
        fun createRequest(jSecureLoginType: CertificationMethod): JSecureRegisterSettingRequest {
            return JSecureRegisterSettingRequest(
                    settingClass = SettingClass.fromJSecureLoginType(jSecureLoginType).id
            )
        }
    }
}
