/*
 * Captures a flag, an optional ServiceMenuType, a changed mask and a default value. On invocation
 * it renders CollapsibleCard with them, forcing the lowest bit of changed on.
 */
package app.support

import app.model.ServiceMenuType
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class SupportDeskContentLambda(
    private val flag: Boolean,
    private val purpose: ServiceMenuType?,
    private val changed: Int,
    private val default: Int,
) : Lambda<Unit>(2),
    Function2<Composer?, Int?, Unit> {
    override operator fun invoke(composer: Composer?, force: Int?) {
        CollapsibleCard(
            flag,
            purpose = purpose,
            composer = composer,
            changed = changed or 1,
            default
        )
    }
}
