package app.ui

/**
 * Default no-op onSecond callback for NestedScrollDualBar that ignores its Float.
 */
object NestedScrollSecondBarFloatStub : Function1<Float, Unit> {
    override fun invoke(p1: Float) {
    }
}
