/*
 * Builds a titled grid of optional notification entries. Each true flag adds one ItemColumnData in
 * a fixed order, and the list is laid out in rows of `columns` cells. Each ColumnMenuItem draws
 * one bordered icon-and-label cell and passes its ColumnItemType to the click callback.
 */
package app.garlero.columns

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

@Composable
fun ColumnsMenu(
	showTalreTro: Boolean,
	showLordeLio: Boolean,
	showLackMoneyWarning: Boolean,
	showRemainderChange: Boolean,
	columns: Int = 2,
	onColumnsMenuItemClicked: (ColumnItemType) -> Unit
) {
	// The list is rebuilt on every recomposition from the four flags, so the add order below sets
	// the display order, filling rows left to right.
	val items = mutableListOf<ItemColumnData>()

	if (showTalreTro)
		items.add(
			ItemColumnData(
				drawId = R.drawable.ic_safety_support_card_notice,
				contentId = R.string.garleRoTalreTro,
				itemColumnMenu = ColumnItemType.TalreTro,
				testTag = "safety_support_card_notice"
			)
		)
	if (showLordeLio)
		items.add(
			ItemColumnData(
				drawId = R.drawable.ic_safety_support_over_use_warning,
				contentId = R.string.garleRoLordeLio,
				itemColumnMenu = ColumnItemType.LordeLio,
				testTag = "safety_support_over_alert"
			)
		)
	if (showLackMoneyWarning)
		items.add(
			ItemColumnData(
				drawId = R.drawable.ic_safety_support_lack_money_warning,
				contentId = R.string.nextValteNoNotificationTitle,
				itemColumnMenu = ColumnItemType.LackMoneyWarning,
				testTag = "safety_support_lack_money"
			)
		)

	if (showRemainderChange)
		items.add(
			ItemColumnData(
				drawId = R.drawable.ic_safety_support_remainder_change,
				contentId = R.string.accountBalanceNotificationTitle,
				itemColumnMenu = ColumnItemType.RemainderChange,
				testTag = "safety_support_remainder_change"
			)
		)

	// When every flag is false nothing is drawn, not even the heading.
	if (items.isNotEmpty())
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(
					start = 16.dp,
					top = 24.dp,
					end = 16.dp
				)
				.testTag("columns_menu_area")
		) {
			Text(
				text = stringResource(id = R.string.garleRoColumnsMenuLeading),
				color = AppColors.white,
				style = IconSize.SIZE_12.createWithSize()
			)

			Spacer(modifier = Modifier.height(16.dp))

			// Only row-starting indices (multiples of columns) emit a Row, and the other indices
			// are skipped because an earlier row already drew them. columns must be at least 1,
			// since zero makes the modulo throw.
			items.forEachIndexed { i, _ ->
				if (i % columns <= 0) {
					Row(
						modifier = Modifier.fillMaxWidth()
					) {
						for (j in 0 until columns) {
							val index = i + j
							// For example, three items with columns = 2 give a row at i = 0 with
							// items 0 and 1, then a row at i = 2 with item 2 and an empty weighted
							// Spacer, so the lone cell keeps half the width.
							if (index < items.size) {
								ColumnMenuItem(
									modifier = Modifier
										.weight(1f)
										.testTag(items[index].testTag),
									itemColumnData = items[index],
									onColumnsMenuItemClicked = onColumnsMenuItemClicked
								)
							} else {
								Spacer(modifier = Modifier.weight(1f))
							}
							// Horizontal gaps go only between cells, never after the last column.
							if (j < columns - 1) {
								Spacer(modifier = Modifier.width(8.dp))
							}
						}

					}

					// This is true only when another row follows. With four items and two columns,
					// i = 0 gives 0 < 2, but i = 2 gives 2 < 2, which is false, so the last row
					// gets no gap below it.
					if (i < items.size - columns) {
						Spacer(modifier = Modifier.height(8.dp))
					}
				}
			}
		}
}

@Composable
fun ColumnMenuItem(
	modifier: Modifier,
	itemColumnData: ItemColumnData,
	onColumnsMenuItemClicked: (ColumnItemType) -> Unit
) {
	// The clip is applied before the border, so the 8 dp translucent border is also cut to the
	// rounded corners.
	Row(
		modifier = modifier
			.clip(RoundedCornerShape(8.dp))
			.border(8.dp, AppColors.white.copy(alpha = 0.3f))
			.clickableOnce { onColumnsMenuItemClicked(itemColumnData.itemColumnMenu) },
		verticalAlignment = Alignment.CenterVertically
	) {
		Image(
			modifier = Modifier
				.size(16.dp)
				.testTag(itemColumnData.testTag + "_icon"),
			painter = painterResource(id = itemColumnData.drawId),
			contentDescription = ""
		)

		Text(
			modifier = Modifier.padding(end = 12.dp),
			text = stringResource(id = itemColumnData.contentId),
			style = IconSize.SIZE_10.createWithSize(),
			color = AppColors.white
		)
	}
}
