/*
 * Supplies a do-nothing default for ReceptionTimeSection's two-argument number-and-label callback.
 */
package app.area

internal object NoOpReceptionTimeCallback : (String, String) -> Unit {
    override fun invoke(number: String, label: String) = Unit
}
