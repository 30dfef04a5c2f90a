/*
 * Carries whether the terms-of-use screen is to be shown and the optional agreement class;
 * toString prints both properties in the data class's default layout.
 */
package app.model

/**
 * Usage
 *
 * @property userAgreementPageDisplaySign 利用規約画面表示サイン
 * @property userAgreementAgreeClass 利用規約画面同意区分
 */
data class UsageData (
    val userAgreementPageDisplaySign: Boolean,
    val userAgreementAgreeClass: String?
) {
    override fun toString(): String {
        return "UsageData(" +
                "userAgreementPageDisplaySign=$userAgreementPageDisplaySign, " +
                "userAgreementAgreeClass=$userAgreementAgreeClass" +
                ")"
    }
}
