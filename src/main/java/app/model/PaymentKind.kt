/*
 * Distinguishes a paid transaction from its cancellation.
 */
package app.model

enum class PaymentKind {
    PAID,
    CANCELLATION,
}
