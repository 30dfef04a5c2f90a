/*
 * Holds one menu entry's icon and label resource ids, its reported type and its test tag.
 */
package app.garlero.columns

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ItemColumnData(
	@DrawableRes val drawId: Int,
	@StringRes val contentId: Int,
	val itemColumnMenu: ColumnItemType,
	val testTag: String,
)
