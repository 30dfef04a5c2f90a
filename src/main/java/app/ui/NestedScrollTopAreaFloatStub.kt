package app.ui

/**
 * Default no-op onTopAreaAlpha callback for NestedScrollTopArea that ignores its Float.
 */
object NestedScrollTopAreaFloatStub : Function1<Float, Unit> {
    override fun invoke(p1: Float) {
    }
}
