/*
 * Callback object whose invoke does nothing; OverflowMenu uses it as the default onSettings.
 */
package app.payment2

internal object DefaultAction : () -> Unit {
    override fun invoke() {}
}
