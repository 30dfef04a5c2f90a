/*
 * One shared instance, reporting arity 0 to Lambda, usable as any () -> Unit callback.
 */
package app.cardusage2

import kotlin.jvm.internal.Lambda

/**
 * No-op action.
 */
object EmptyActionQ : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = Unit
}
