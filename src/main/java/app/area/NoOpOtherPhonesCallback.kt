/*
 * Supplies a do-nothing default for OtherPhonesSection's one-argument number click callback.
 */
package app.area

internal object NoOpOtherPhonesCallback : (String) -> Unit {
    override fun invoke(number: String) = Unit
}
