/*
 * Zero-argument callback object that ignores every call and returns Unit.
 */
package app.cardusage2

import kotlin.jvm.internal.Lambda

object EmptyActionU : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = Unit
}
