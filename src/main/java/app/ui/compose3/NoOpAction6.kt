/*
 * A parameterless action that ignores its call and returns nothing.
 */
package app.ui.compose3

private object NoOpAction6 : Function0<Unit> {
    override fun invoke() {}
}
