/*
 * Immutable row data for a bank web page link: name, URL, icon, click callback given the URL, text
 * size, padding (20dp horizontal, 16dp vertical by default) and test tag.
 */
package accountbalance.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.theme2.IconSize
import jp.co.jaldevik.my.R

internal data class OtherRelatedShapeListItemContent(
    val bankWebPageLinkName: String,
    val bankWebPageUrl: String,
    @DrawableRes val icon: Int = R.drawable.ic_external_link,
    val onBankWebPageClick: (bankWebPageUrl: String) -> Unit,
    val fontSize: IconSize = IconSize.SIZE_14,
    val contentPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 16.dp),
    val testTag: String,
)
