package app.ui.common

/**
 * 기능: 아무 동작도 하지 않는 기본 콜백.
 */
object EmptyCallback : () -> Unit {
    /**
     * The default for onNavigateToLogin; calling it has no effect.
     */
    override fun invoke() = Unit
}
