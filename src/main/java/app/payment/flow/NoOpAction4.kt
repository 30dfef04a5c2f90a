/*
 * A parameterless action that ignores its call and returns nothing.
 */
package app.payment.flow

private object NoOpAction4 : Function0<Unit> {
    override fun invoke() {}
}
