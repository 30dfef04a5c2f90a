/*
 * Renders the whole tripPremier string array as one CollapsibleSection, with selections routed
 * through a PremierSelectionHandler that tags them "tripPremier".
 */
package app.support

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import jp.co.jaldevik.my.R
import kotlin.jvm.internal.Lambda

/**
 * premier list
 * **/
internal class PremierCardList(
    private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit,
    changed: Int,
) : Lambda<Unit>(2),
    Function2<Composer?, Int?, Unit> {
    override operator fun invoke(composer: Composer?, force: Int?) {
        val list = stringArrayResource(id = R.array.tripPremier)
        val handler = remember(onSelected) { PremierSelectionHandler(onSelected) }
        // Unlike the trip lists, every array entry is passed here, with no separate second-entry
        // argument and no section content.
        CollapsibleSection(
            list,
            3,
            onSelected = handler,
            composer = composer,
            changed = 56
        )
    }
}
