/*
 * Supplies a do-nothing default for InternationalCells' two-argument number-and-label callback.
 */
package app.area

internal object NoOpInternationalCallback : (String, String) -> Unit {
    override fun invoke(number: String, label: String) = Unit
}
