/*
 * Enumerates three alert kinds as fixed constants, in declaration order.
 */
package app.model

enum class AlertType {

    DETAILS_CONFIRM,

    /**
     * 不正利用検知時
     */
    FRAUD_DETECTION,

    /**
     * 遅延発生時
     */
    OVERDUE,
}
