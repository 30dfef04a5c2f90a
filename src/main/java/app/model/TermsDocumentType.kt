/*
 * Lists the terms documents, each tied to a fixed five-digit code string.
 */
package app.model

enum class TermsDocumentType(val code: String) {

    /**
     * 「アプリの利用規約」
     */
    MY_JCB_TERMS("00001"),

    /**
     * 「個人情報保護ポリシー」
     */
    PRIVACY_POLICY("00002"),

    /**
     * 「J-Secure™サービス利用規約(3Dセキュア)」
     */
    J_SECURE_TERMS("00003"),

    /**
     * 「J-Secure™サービス利用規約(3Dセキュア)（OOB）」
     */
    J_SECURE_TEEMS_OOB("00004")
}
