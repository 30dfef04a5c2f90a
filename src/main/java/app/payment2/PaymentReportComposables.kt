/*
 * Renders the payment report's filter summary panel: a header with an icon, a title and a divider,
 * then one removable row for each active filter, with the card row first and the place row second.
 * FilteringRulesContent reads the current PaymentReportFiltering and the optional PaymentDetails,
 * and builds each row through DeleteButton, which places caller content beside a trash icon.
 * Neither composable keeps filter state of its own. Tapping an icon only passes a copy of the
 * rules, with that filter cleared, to onFilteringRulesChange, so the panel changes only when the
 * caller recomposes it with new rules.
 */
package app.payment2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.PaymentDetails
import app.model.PaymentReportFiltering
import app.model.PlaceSpecifier
import app.model.SequenceId
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

/**
 * 共通: ゴミ箱ボタン
 */
@Composable
internal fun DeleteButton(
    content: @Composable RowScope.() -> Unit = {},
    onClick: () -> Unit = {},
    testTag: String,
) {
    // Callers give their content Modifier.weight(1f), so the content takes whatever width is left
    // after the 12dp gap and the icon, which keeps the icon at the row's trailing edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
        Spacer(modifier = Modifier.width(12.dp))
        // The enable flag is a constant, so the icon accepts taps whenever the row is shown.
        val isButtonEnabled = true
        // remember keeps one interaction source across recompositions, so the press and ripple
        // state handed to clickableOnce survives redraws of this row.
        val interactionSource = remember { MutableInteractionSource() }
        // The tag gets a "Delete_" prefix, so testTag "card" becomes "Delete_card" and "place"
        // becomes "Delete_place".
        Image(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = "Delete",
            modifier =
                Modifier
                    .wrapContentSize()
                    .testTag("Delete_$testTag")
                    .clickableOnce(interactionSource, ripple(), isButtonEnabled, onClick = onClick),
        )
    }
}

/**
 * フィルタリングルール表示コンテンツ
 */
@Composable
fun FilteringRulesContent(
    paymentDetails: PaymentDetails?,
    filteringRules: PaymentReportFiltering,
    onFilteringRulesChange: (PaymentReportFiltering) -> Unit = {},
) {
    // With no active filter, only the header, its divider and the top and bottom spacers are
    // drawn.
    Column(
        modifier =
            Modifier
                .background(AppColors.background)
                .wrapContentSize()
                .testTag("filtering_info_area"),
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_setting_eyecatch),
                    contentDescription = null,
                    modifier = Modifier.testTag("ic_setting_eyecatch"),
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.paymentReportFilteringContentsTitle),
                    color = AppColors.black,
                    textAlign = TextAlign.Start,
                    style = IconSize.SIZE_12.titleStyle(),
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.divider,
            )
            // Copying the filters into local vals lets the is-checks below smart cast them, so
            // sequence and place can be read inside the content lambdas.
            val myCardFilteredBySequence = filteringRules.cardFilter
            val myPlaceFilteredBySequence = filteringRules.placeFilter
            if (myCardFilteredBySequence is SequenceId.Specific) {
                Spacer(modifier = Modifier.height(12.dp))
                // The filter's sequence is matched against holderCardSeq. If paymentDetails or its
                // card list is null, or no card matches, filteredCard is null and no card row is
                // drawn, but the 12dp spacer above is still added.
                val filteredCard =
                    paymentDetails?.holderCardList?.find { it.holderCardSeq == myCardFilteredBySequence.sequence }
                if (filteredCard != null) {
                    // Tapping the icon sends a copy of the rules with cardFilter set to
                    // Unspecified and placeFilter left as it was.
                    DeleteButton(
                        content = {
                            val nickname = filteredCard.contractorName
                            if (nickname == null) {
                                // Without a contractor name, only the card name is shown, and a
                                // null card name becomes an empty string.
                                Row(
                                    modifier = Modifier.weight(1f),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Column {
                                        Text(
                                            text = filteredCard.cardName.orEmpty(),
                                            color = AppColors.black,
                                            textAlign = TextAlign.Start,
                                            style = IconSize.SIZE_12.bodyStyle(),
                                        )
                                    }
                                }
                            } else {
                                // With a contractor name, that name is the main line. The card
                                // number, when it is not null, goes below it after a 2dp gap, in
                                // the smaller sub-text style.
                                Row(
                                    modifier = Modifier.weight(1f),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Column {
                                        Text(
                                            text = nickname,
                                            color = AppColors.black,
                                            textAlign = TextAlign.Start,
                                            style = IconSize.SIZE_12.bodyStyle(),
                                        )
                                        val cardNumber = filteredCard.cardNo
                                        if (cardNumber != null) {
                                            Spacer(modifier = Modifier.height(2.dp))
                                            Text(
                                                text = cardNumber,
                                                color = AppColors.subText,
                                                textAlign = TextAlign.Start,
                                                style = IconSize.SIZE_10.bodyStyle(),
                                            )
                                        }
                                    }
                                }
                            }
                        },
                        onClick = {
                            onFilteringRulesChange(filteringRules.copy(cardFilter = SequenceId.Unspecified))
                        },
                        testTag = "card",
                    )
                }
                // This extra gap is added only when a place row follows, so that the divider
                // between the card and place rows has space above it.
                if (myPlaceFilteredBySequence is PlaceSpecifier.SpecificPlace) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            if (myPlaceFilteredBySequence is PlaceSpecifier.SpecificPlace) {
                // The divider depends only on both filter types being specific, not on whether a
                // card row was actually drawn.
                if (myCardFilteredBySequence is SequenceId.Specific) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.divider,
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Tapping the icon sends a copy of the rules with placeFilter set to AnyPlace and
                // cardFilter left as it was.
                DeleteButton(
                    content = {
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The label is chosen by the enum's declaration order, so reordering
                            // or inserting place entries changes which label appears. Any ordinal
                            // above 1 throws NoWhenBranchMatchedException while composing.
                            Column {
                                // 0: 国内, 1: 海外
                                val placeLabel =
                                    when (myPlaceFilteredBySequence.place.ordinal) {
                                        0 -> stringResource(R.string.paymentReportNationalPlaceFilteringLabel)
                                        1 -> stringResource(R.string.paymentReportInternationalPlaceFilteringLabel)
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                // The string named as a prefix is appended after the place label,
                                // so ordinal 1 shows the international label followed by that
                                // string.
                                Text(
                                    text =
                                        placeLabel +
                                            stringResource(R.string.paymentReportInternationalPlaceFilteringLabelPrefix),
                                    color = AppColors.black,
                                    textAlign = TextAlign.Start,
                                    style = IconSize.SIZE_12.bodyStyle(),
                                )
                            }
                        }
                    },
                    onClick = {
                        onFilteringRulesChange(filteringRules.copy(placeFilter = PlaceSpecifier.AnyPlace))
                    },
                    testTag = "place",
                )
            }
            // With both filters set and the card found, the order below the header divider is
            // 12dp, card row, 12dp, divider, 12dp, place row, and then this 16dp.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
