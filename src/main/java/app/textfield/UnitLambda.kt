package app.textfield

import kotlin.jvm.internal.Lambda

/**
 * Shared no-op zero-argument callback; invoking it has no effect and returns Unit.
 */
object UnitLambda : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
