/*
 * Login guide values; the three Boolean signs and switchGuideDisplayClass are required, and the
 * remaining fields default to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class LoginGuideData(
    val jsecureRegisterGuideSign: Boolean,
    val switchGuideDisplayClass: SwitchGuideDisplayClass,
    val oldCardMyjId: String? = null,
    val addAuthGuideSign: Boolean,
    val addAuthClass: AddAuthClass? = null,
    val lastLoginDatetime: String? = null,
    val appEvaluationDialogDisplaySign: Boolean
)
