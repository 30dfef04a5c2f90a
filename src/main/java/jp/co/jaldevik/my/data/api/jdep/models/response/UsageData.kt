/*
 * Says whether to show the user agreement page, with an optional agreement class that defaults to
 * null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class UsageData(
    val userAgreementPageDisplaySign: Boolean,
    val userAgreementAgreeClass: String? = null
)
