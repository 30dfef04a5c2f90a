/*
 * Lambda that reads the tripPlatinum array and draws one CollapsibleSection, whose selections go
 * through a PlatinumTripSelectionHandler.
 */
package app.support

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import jp.co.jaldevik.my.R
import kotlin.jvm.internal.Lambda

internal class PlatinumTripList(
    private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit,
    changed: Int,
) : Lambda<Unit>(2),
    Function2<Composer?, Int?, Unit> {
    override operator fun invoke(composer: Composer?, force: Int?) {
        val list = stringArrayResource(id = R.array.tripPlatinum)
        val list2 = stringArrayResource(id = R.array.tripPlatinum)
        // Keyed on onSelected, so the handler survives recomposition and is rebuilt only when the
        // callback changes.
        val handler = remember(onSelected) { PlatinumTripSelectionHandler(onSelected) }
        // Entry 0 is the sole list item and entry 1 is a separate argument, so an array with fewer
        // than two entries throws.
        CollapsibleSection(
            arrayOf(list[0]),
            4,
            list2[1],
            onSelected = handler,
            content = SupportDeskSectionContents.tripPlatinum,
            composer = composer,
            changed = 56
        )
    }
}
