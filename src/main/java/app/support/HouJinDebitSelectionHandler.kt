/*
 * Forwards a chosen title and phone to SupportDeskLauncher.launch under the fixed tag
 * "houJinDebit", along with the stored onSelected.
 */
package app.support

import kotlin.jvm.internal.Lambda

internal class HouJinDebitSelectionHandler(
    private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit,
) : Lambda<Unit>(2),
    Function2<String, String, Unit> {
    override operator fun invoke(title: String, phone: String) {
        SupportDeskLauncher.launch(title, phone, "houJinDebit", onSelected)
    }
}
