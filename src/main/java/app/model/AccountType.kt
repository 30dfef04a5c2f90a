package app.model

/**
 * 口座種別
 */
enum class AccountType {

    /** 通常 */
    NORMAL,

    /** ローン */
    LOAN,

    /** 引落 */
    WITHDRAWAL,

    /** デビット */
    DEBIT,

    /** デビット（引落） */
    DEBIT_WITHDRAWAL,

    /** 法人 */
    CORPORATE,

    /** 法人（引落） */
    CORPORATE_WITHDRAWAL
}
