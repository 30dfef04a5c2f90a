/*
 * Supplies a do-nothing default for DomesticSection's two-argument number-and-label callback.
 */
package app.area

internal object NoOpDomesticCallback : (String, String) -> Unit {
    override fun invoke(number: String, label: String) = Unit
}
