/*
 * Converts an SQRC authentication response into an AuthResult by its result code, and falls back
 * to RESULT_UNKNOWN.
 */
package app.repository

import app.model.AuthResult
import jp.co.jaldevik.my.data.api.jdep.models.response.SQRCAuth
import jp.co.jaldevik.my.data.api.jdep.models.response.SQRCAuthResultClass

object AuthResultMapper {

    internal val MAPPER: (SQRCAuth) -> AuthResult = { sqrcAuth ->
        val result = sqrcAuth.resultData?.let {
            val resultClass = SQRCAuthResultClass.fromString(it.resultCode)
            // Five result classes map to the AuthResult of the same name. Any other class makes
            // the let block return null, so an unrecognized code and a missing resultData both
            // reach the elvis and become RESULT_UNKNOWN.
            when (resultClass) {
                SQRCAuthResultClass.RESULT_FIRST_AUTH -> AuthResult.RESULT_FIRST_AUTH
                SQRCAuthResultClass.RESULT_PASSCODE -> AuthResult.RESULT_PASSCODE
                SQRCAuthResultClass.RESULT_NO_PASSCODE -> AuthResult.RESULT_NO_PASSCODE
                SQRCAuthResultClass.RESULT_EXTRA_AUTH -> AuthResult.RESULT_EXTRA_AUTH
                SQRCAuthResultClass.RESULT_REGISTER -> AuthResult.RESULT_REGISTER
                else -> null
            }
        } ?: AuthResult.RESULT_UNKNOWN
        result
    }
}
