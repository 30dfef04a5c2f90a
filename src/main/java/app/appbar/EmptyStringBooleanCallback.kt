/*
 * Supplies a shared no-op default for AmountSettingArea's value-change callback.
 */
package app.appbar

internal object EmptyStringBooleanCallback : Function2<String, Boolean, Unit> {
    override fun invoke(p1: String, p2: Boolean) {}
}
