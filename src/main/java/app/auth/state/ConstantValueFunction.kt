/*
 * Wraps one fixed value as a plain Kotlin function type.
 */
package app.auth.state

// 入力値に関係なく指定された値を返す関数
class ConstantValueFunction<in T, out R>(private val value: R) : (T) -> R {
    override fun invoke(p1: T): R = value
}
