/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package app.ui.pay

private object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
