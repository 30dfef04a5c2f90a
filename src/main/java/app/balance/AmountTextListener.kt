/*
 * Default amount callback that ignores every value it receives.
 */
package app.balance

object AmountTextListener : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
