/*
 * Shows a titled list of card benefits inside a padded column. Each benefit becomes a list item
 * with its label and an external-link icon, and tapping it passes that benefit back through the
 * callback. ItemList then draws all the items together on a mist-gray background with white
 * dividers.
 */
package app.card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.CardServiceType
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import jp.co.jaldevik.my.R

@Composable
fun renderBenefits(
    modifier: Modifier = Modifier,
    cardBenefits: List<CardServiceType>,
    onCardBenefitClick: (CardServiceType) -> Unit
) {
    // An empty list emits nothing at all, so the section takes no space, not even its 20/24 dp
    // padding.
    if (cardBenefits.isNotEmpty()) {
        Column(
            modifier = modifier.padding(
                horizontal = 20.dp,
                vertical = 24.dp
            )
        ) {
            Text(
                text = stringResource(R.string.cardBenefit),
                modifier = Modifier
                    .testTag("card_benefits_title")
                    .padding(bottom = 12.dp),
                style = IconSize.createWithSize(IconSize.SIZE_14)
            )

            // The index gives each position its own test tag, so the third benefit is tagged
            // "card_benefits_item_2".
            val items = cardBenefits.mapIndexed { index, benefit ->
                CommonShapeListItemContent(
                    title = benefit.label,
                    endIcon = R.drawable.ic_external_link,
                    onClick = { onCardBenefitClick(benefit) },
                    testTag = "card_benefits_item_${index}"
                )
            }

            ItemList(
                items = items,
                backgroundColor = AppColors.mistGray,
                dividerColor = AppColors.white
            )
        }
    }
}
