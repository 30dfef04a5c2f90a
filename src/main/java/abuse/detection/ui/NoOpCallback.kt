/*
 * Singleton zero-argument function whose invocation has no effect and returns Unit.
 */
package abuse.detection.ui

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit // 空の実装
}
