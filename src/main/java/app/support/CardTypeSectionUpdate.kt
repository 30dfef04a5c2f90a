/*
 * Delegates straight to SupportDeskComponents.SectionWithTitle, forwarding the title flag, card
 * type and selection callback unchanged.
 */
package app.support

import app.model.ServiceMenuType
import androidx.compose.runtime.Composable

@Composable
fun CardTypeSectionUpdate(
    showTitle: Boolean,
    cardType: ServiceMenuType?,
    onSelect: (SupportDeskAnalyticsTypeData) -> Unit
) = SupportDeskComponents.SectionWithTitle(
    showTitle = showTitle,
    cardType = cardType,
    onSelect = onSelect
)
