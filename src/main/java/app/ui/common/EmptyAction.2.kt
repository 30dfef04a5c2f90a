package app.ui.common

/**
 * 기능: 아무 동작도 하지 않는 기본 콜백.
 */
object EmptyAction : () -> Unit {
    /**
     * The default for onBackClick; calling it has no effect.
     */
    override fun invoke() = Unit
}
