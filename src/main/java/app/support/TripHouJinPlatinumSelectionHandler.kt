/*
 * Two-argument callback that hands a chosen title and phone to SupportDeskLauncher.launch,
 * together with the fixed tag "tripHouJinPlatinum" and the stored onSelected.
 */
package app.support

import kotlin.jvm.internal.Lambda

internal class TripHouJinPlatinumSelectionHandler(
    private val onSelected: (SupportDeskAnalyticsTypeData) -> Unit,
) : Lambda<Unit>(2),
    Function2<String, String, Unit> {
    /**
     * @param title 标题|名称
     * @param phone 电话
     */
    override operator fun invoke(title: String, phone: String) {
        SupportDeskLauncher.launch(title, phone, "tripHouJinPlatinum", onSelected)
    }
}
