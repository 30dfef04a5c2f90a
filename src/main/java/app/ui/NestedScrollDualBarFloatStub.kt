/*
 * Default no-op onFirst callback for NestedScrollDualBar that ignores its Float.
 */
package app.ui

object NestedScrollDualBarFloatStub : Function1<Float, Unit> {
    override fun invoke(p1: Float) {
    }
}
