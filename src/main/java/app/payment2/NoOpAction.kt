/*
 * Callback object whose invoke does nothing; OverflowMenu uses it as the default onBack.
 */
package app.payment2

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
