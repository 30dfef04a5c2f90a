package app.notify.handlers

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import p0.g_2

/**
 * Restart lambda that reruns PayUsageStep1 with the scope and flags captured at creation.
 */
internal class ActionHandlerD(
    private val scope: g_2,
    private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Calls PayUsageStep1 again with the captured arguments; the passed-in flags are ignored.
    override fun invoke(composer: Composer, flags: Int) {
        // Setting bit 1 keeps it set even when the captured flags lack it.
        PayUsageStep1(this.scope, composer, this.flags or 1)
    }
}
