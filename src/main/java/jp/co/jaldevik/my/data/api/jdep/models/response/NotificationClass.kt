/*
 * Maps each notification class code string to a constant, and each constant to the matching
 * ContractCheckType through its own override of toNotificationDivision. NotificationClassAdapter
 * picks the constant by comparing the JSON code with value, so the codes must stay distinct. NONE
 * carries code 99, apart from the numbered 01 to 08 codes.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ContractCheckType

// お知らせ区分
enum class NotificationClass(val value: String) {

    // 登録内容確認(byte)
    DETAILS_CONFIRMATION("01") {
        override fun toNotificationDivision(): ContractCheckType {
            return ContractCheckType.DETAILS_CONFIRMATION
        }
    },

    // 登録内容再構築依頼
    DETAILS_RECREATION("02") {
        override fun toNotificationDivision(): ContractCheckType {
            return ContractCheckType.DETAILS_RECREATION
        }
    },

    // 不正検知
    ABUSE_DETECTION("03") {
        override fun toNotificationDivision(): ContractCheckType {
            return ContractCheckType.ABUSE_DETECTION
        }
    },

    // 次回お支払グ金不足
    NEXT_PAYMENT_SHORTAGE("04") {
        override fun toNotificationDivision(): ContractCheckType {
            return ContractCheckType.NEXT_PAYMENT_SHORTAGE
        }
    },

    // 口座残高不足予約
    ACCOUNT_BALANCE_LESS("05") {
        override fun toNotificationDivision(): ContractCheckType {
            return ContractCheckType.ACCOUNT_BALANCE_LESS
        }
    },

    // 口座残高超過予約
    ACCOUNT_BALANCE_OVER("06") {
        override fun toNotificationDivision(): ContractCheckType {
            return ContractCheckType.ACCOUNT_BALANCE_OVER
        }
    },

    // カード本人指定
    CARD_SELF("07") {
        override fun toNotificationDivision(): ContractCheckType {
            return ContractCheckType.CARD_SELF
        }
    },

    // 未入金残高確認
    OVERDUE_CONFIRMATION("08") {
        override fun toNotificationDivision(): ContractCheckType {
            return ContractCheckType.OVERDUE_CONFIRMATION
        }
    },

    // 固定値(システムセットなし)
    NONE("99") {
        // NONE maps to ContractCheckType.NONE, so a 99 code reaches callers as a value rather than
        // as null.
        override fun toNotificationDivision(): ContractCheckType {
            return ContractCheckType.NONE
        }
    };

    /**
     * Abstract, so every constant must supply its own mapping; adding a constant without an
     * override does not compile.
     */
    abstract fun toNotificationDivision(): ContractCheckType
}
