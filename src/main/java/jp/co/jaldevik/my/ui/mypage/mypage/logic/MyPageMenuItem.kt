/*
 * Lists eleven my-page menu entries, and the companion gives each of them exactly one second name.
 */
package jp.co.jaldevik.my.ui.mypage.mypage.logic

enum class MyPageMenuItem {
    ADDRESS, PAY, WORK, PASSWORD, OTHER, UPGRADE, FAMILY_CARD, CARD_REISSUE, ADDITIONAL_CARD_REQUEST,
    SMART_REVOLVING_REGISTER, LOAN_REQUEST,
    ;

    /**
     * The menus under the names the carousel tracking uses.
     */
    companion object {
        /**
         * Each alias is the same enum instance, not a new value, so ManualPayment == FAMILY_CARD;
         * alias and entry names differ, as with CreditLimitCheck for SMART_REVOLVING_REGISTER.
         */
        val MyMenu = OTHER
        val InvestigateWork = WORK
        val AddressChange = ADDRESS
        val ResetPassword = PASSWORD
        val ManualPayment = FAMILY_CARD
        val CreditLimitCheck = SMART_REVOLVING_REGISTER
        val AgreementChange = UPGRADE
        val AddCard = ADDITIONAL_CARD_REQUEST
        val ChangeBankAccount = PAY
        val IssueCard = CARD_REISSUE
        val LoanCard = LOAN_REQUEST
    }
}
