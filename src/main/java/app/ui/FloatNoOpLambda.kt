/*
 * A shared Float callback that ignores its argument and does nothing.
 */
package app.ui

object FloatNoOpLambda : Function1<Float, Unit> {
    override fun invoke(p1: Float) {}
}
