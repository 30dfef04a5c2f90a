/*
 * Forwards a chosen title and phone to SupportDeskLauncher.launch under the fixed tag "loan",
 * along with onSelected.
 */
package app.support

import kotlin.jvm.internal.Lambda

internal class LoanSelectionHandler(
    private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit,
) : Lambda<Unit>(2),
    Function2<String, String, Unit> {
    override operator fun invoke(title: String, phone: String) {
        SupportDeskLauncher.launch(title, phone, "loan", onSelected)
    }
}
