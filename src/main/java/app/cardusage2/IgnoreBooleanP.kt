/*
 * A do-nothing Boolean callback, declared with arity 1 through Lambda.
 */
package app.cardusage2

import kotlin.jvm.internal.Lambda

object IgnoreBooleanP : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) = Unit
}
