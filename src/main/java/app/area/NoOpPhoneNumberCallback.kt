/*
 * Supplies a do-nothing default for PhoneNumberText's one-argument number click callback.
 */
package app.area

internal object NoOpPhoneNumberCallback : (String) -> Unit {
    override fun invoke(number: String) = Unit
}
