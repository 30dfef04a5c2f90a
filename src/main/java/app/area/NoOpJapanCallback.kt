/*
 * Supplies a do-nothing default for JapanSection's two-argument number-and-label callback.
 */
package app.area

internal object NoOpJapanCallback : (String, String) -> Unit {
    override fun invoke(number: String, label: String) = Unit
}
