/*
 * Supplies a do-nothing default for DeskPhoneNumber's one-argument number click callback.
 */
package app.area

internal object NoOpStringCallback : (String) -> Unit {
    override fun invoke(number: String) = Unit
}
