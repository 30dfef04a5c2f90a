/*
 * Four confirmation states, each paired with string codes "1" through "4".
 */
package app.model

enum class ConfirmStatus(val code: String) {
    UNCONFIRMED("1"), CONFIRMED("2"), BONUS("3"), SKIP("4")
}
