/*
 * Callback object whose invoke does nothing; OverflowMenu uses it as the default onDismiss.
 */
package app.payment2

internal object DefaultDismissAction : () -> Unit {
    override fun invoke() {}
}
