/*
 * Lambda that reads the tripDebitPlatinum array and draws one CollapsibleSection, whose selections
 * pass through a TripDebitPlatinumSelectionHandler.
 */
package app.support

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import jp.co.jaldevik.my.R
import kotlin.jvm.internal.Lambda

internal class TripDebitPlatinumList(
    private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit,
    changed: Int,
) : Lambda<Unit>(2),
    Function2<Composer?, Int?, Unit> {
    override operator fun invoke(composer: Composer?, force: Int?) {
        val list = stringArrayResource(id = R.array.tripDebitPlatinum)
        val list2 = stringArrayResource(id = R.array.tripDebitPlatinum)
        // Keyed on onSelected, so one handler instance is kept across recompositions until the
        // callback itself changes.
        val handler = remember(onSelected) { TripDebitPlatinumSelectionHandler(onSelected) }
        // Entry 0 is the only list item and entry 1 goes in separately, so the array needs at
        // least two entries or indexing throws.
        CollapsibleSection(
            arrayOf(list[0]),
            4,
            (list2[1]),
            onSelected = (handler),
            content = SupportDeskSectionContents.tripDebitPlatinum,
            composer = composer,
            changed = 56
        )
    }
}
