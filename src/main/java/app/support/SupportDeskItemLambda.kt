/*
 * Captures an optional ServiceMenuType, the onSelected callback, a title, a changed mask and a
 * default value. When invoked with a Composer, it passes them all to SectionWithTitle, forcing the
 * lowest bit of changed on.
 */
package app.support

import app.model.ServiceMenuType
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class SupportDeskItemLambda(
    private val purpose: ServiceMenuType?,
    private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit,
    private val title: String,
    private val changed: Int,
    private val default: Int,
) : Lambda<Unit>(2),
    Function2<Composer?, Int?, Unit> {
    override operator fun invoke(composer: Composer?, force: Int?) {
        SectionWithTitle(
            purpose = purpose,
            onSelected = onSelected,
            title = title,
            composer = composer,
            changed = changed or 1,
            default
        )
    }
}
