package app.notificationlist

import app.model.ContractCheckType
import jp.co.jaldevik.my.R

/** An icon for each contract Check Type. */
fun getNoticeIcon(noticeType: ContractCheckType): Int {
    // The when is exhaustive with no else branch, so adding a ContractCheckType value stops
    // compilation until it gets an icon.
    return when (noticeType) {
        ContractCheckType.DETAILS_CONFIRMATION,
        ContractCheckType.DETAILS_RECREATION -> R.drawable.ic_notification_account_decision

        ContractCheckType.ABUSE_DETECTION -> R.drawable.ic_notification_illegal_detection

        ContractCheckType.NEXT_PAYMENT_SHORTAGE -> R.drawable.ic_notification_account_balance_insufficient

        // Balance below and above the set amount share one icon.
        ContractCheckType.ACCOUNT_BALANCE_LESS,
        ContractCheckType.ACCOUNT_BALANCE_OVER -> R.drawable.ic_notification_account_balance_changed

        ContractCheckType.CARD_SELF -> R.drawable.ic_notification_card_usage

        ContractCheckType.OVERDUE_CONFIRMATION -> R.drawable.ic_notification_payment_status

        // NONE has no dedicated icon and reuses the generic one.
        ContractCheckType.NONE -> R.drawable.ic_notification_others
    }
}

/** True when [value] equals [expected] and [flagged] is not set. */
fun matchesAndNotFlagged(value: Int, expected: Int, flagged: Boolean): Boolean {
    // Example: value 3, expected 3, flagged false gives true; flagged true gives false.
    return value == expected && !flagged
}
