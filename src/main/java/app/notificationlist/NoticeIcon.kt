package app.notificationlist

import app.model.ContractCheckType
import jp.co.jaldevik.my.R

/** An icon for each contract Check Type. */
fun getNoticeIcon(noticeType: ContractCheckType): Int {
    // The when is exhaustive with no else branch, so adding a ContractCheckType value stops
    // compilation until it gets an icon.
    return when (noticeType) {
        ContractCheckType.IdentificationAccountOpen,
        ContractCheckType.IdentificationAccountDecision -> R.drawable.ic_notification_account_decision

        ContractCheckType.IdentificationMischiefDetection -> R.drawable.ic_notification_illegal_detection

        ContractCheckType.IdentificationBalanceShortage -> R.drawable.ic_notification_account_balance_insufficient

        // Account change and deactivation share one icon.
        ContractCheckType.IdentificationAccountChange,
        ContractCheckType.IdentificationAccountDeactive -> R.drawable.ic_notification_account_balance_changed

        ContractCheckType.IdentificationServiceContract -> R.drawable.ic_notification_card_usage

        ContractCheckType.BillingInformation -> R.drawable.ic_notification_payment_status

        // Expiration has no dedicated icon and reuses the generic one.
        ContractCheckType.ExpirationImminent -> R.drawable.ic_notification_others
    }
}

/** True when [value] equals [expected] and [flagged] is not set. */
fun matchesAndNotFlagged(value: Int, expected: Int, flagged: Boolean): Boolean {
    // Example: value 3, expected 3, flagged false gives true; flagged true gives false.
    return value == expected && !flagged
}
