/*
 * Holds onSelected and a changed mask. When invoked with a Composer, it renders PhoneNumberList
 * with them, forcing the lowest bit of changed on.
 */
package app.support

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class SelectionSheetLambda(
    private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2),
    Function2<Composer?, Int?, Unit> {

    override operator fun invoke(composer: Composer?, force: Int?) {
        PhoneNumberList(
            onSelected = this.onSelected,
            composer = composer,
            changed = (changed) or 1
        )
    }
}
