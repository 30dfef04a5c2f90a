/*
 * Shared no-op (String) -> Unit, used as the default month-selection callback.
 */
package app.usage.home2

/**
 * 値のない処理の省略
 */
object IgnoreStringLambda: (String) -> Unit {
    override fun invoke(p1: String) {}
}
