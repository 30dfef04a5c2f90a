/*
 * Three singleton openings that differ only by type: none overrides the base getter, so every one
 * of them returns a null title.
 */
package app.model

/**
 * Where the payment details screen was opened from; its [title] goes to the details screen as
 * TRANSITION_FROM, which picks the screen's analytics page. No page code is named for these
 * openings in the app, so none is sent.
 */
sealed class PaymentDetailsTransition {
    open val title: String? get() = null

    object ActiveUserTotalPayment : PaymentDetailsTransition()
    object ActiveUserPayment : PaymentDetailsTransition()
    object FamilyTotalPayment : PaymentDetailsTransition()
}
