/*
 * Carries an auth result code, plus an optional token and lock term.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class DorleRixAuthResultData(val authResultCode: String, val authToken: String?, val addAuthLockTerm: String?)
