/*
 * Holds ready-made composable lambdas filled with fixed sample cards, usage rows and filter
 * settings for the payment report filtering UI. One lambda provides a
 * LocalFilteringViewModelFactory and a null LocalActivity, then draws the placeholder inside that
 * scope. Two lambdas draw FilteringScreen directly with FIXED and UNFIXED card lists. The rest are
 * small pieces: an empty spacer slot, the set-button label and the no-filtering label.
 */
package app.paymentreport

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.DetailMenuList2
import app.model.HolderCardList2
import app.model.PaymentReportFiltering
import app.model.PlaceSpecifier
import app.model.SequenceId
import app.model.UsageDetailList2
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.LocalActivity
import filtering.FilteringViewModel
import filtering.LocalFilteringViewModelFactory
import jp.co.jaldevik.my.R

object PaymentReportContent {

    /**
     * Takes an Int to fit slots of type (Int) -> Unit, but ignores it and emits nothing.
     */
    val filterSpacerContent: @Composable (Int) -> Unit = { _ -> }

    val viewModelProviderContent: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalActivity provides null,
            LocalFilteringViewModelFactory provides {
                // Called by whoever reads LocalFilteringViewModelFactory, and each call builds a
                // new view model. Its preset filter selects card 2 (SequenceId.Specific(2)), which
                // matches the second sample card's holderCardSeq, and a National place.
                FilteringViewModel(
                    paymentType = DetailMenuList2.PaymentType.FIXED,
                    holderCardList = listOf(
                        HolderCardList2(
                            holderCardSeq = 1,
                            cardNo = "****-****-****-1234",
                            cardName = "QUICPay カード",
                            cardHolderName = "＊ム＊ム＊ 様",
                            paymentTotal = 999999999,
                        ),
                        HolderCardList2(
                            holderCardSeq = 2,
                            cardNo = "****-****-****-1234",
                            cardName = "JCBカード名称最大１８文字記載する",
                            cardHolderName = "＊ム＊ム＊ム＊ム＊ム・＊ム＊ム＊ム＊ム＊ム 様",
                            paymentTotal = 999999999,
                        ),
                    ),
                    1,
                    usageDetailList = listOf(
                        UsageDetailList2(
                            usageSeq = 1,
                            grantDate = "20230101",
                            usageDate = "20230101",
                            shopName = "ファミマ",
                            usageDivisionName = "１回",
                            payDivisionName = "１回",
                            shopNameAddition = "ショッピング1回払い",
                            usageAmount = "",
                            paymentAmount = "",
                        ),
                    ),
                    filtering = PaymentReportFiltering(
                        card = SequenceId.Specific(2),
                        place = PlaceSpecifier.SpecificPlace(PlaceSpecifier.PlaceType.National),
                    ),
                )
            },
        ) {
            // placeholderContent is declared further down, but this runs only when the lambda is
            // composed, after the object has finished initialising, so the property is already set
            // by then.
            placeholderContent()
        }
    }

    /**
     * The second card has very long names and an 11-digit paymentTotal, 99999999999, which exceeds
     * Int range, so this list gives long text and large amounts. filtering is a default
     * PaymentReportFiltering, so no preset card or place is passed.
     */
    val fixedCardListContent: @Composable () -> Unit = {
        FilteringScreen(
            filtering = PaymentReportFiltering(),
            holderCardList = listOf(
                HolderCardList2(
                    holderCardSeq = 1,
                    cardNo = "****-****-****-1234",
                    cardName = "ETCカード",
                    cardHolderName = "＊ム＊ム＊ 様",
                    paymentTotal = 999999999,
                ),
                HolderCardList2(
                    holderCardSeq = 2,
                    cardNo = "****-****-****-1234",
                    cardName = "ＪＣＢカード名称最大１８文字記載するＪＣＢカード名称最大１８文字記載する",
                    cardHolderName = "＊ム＊ム＊ム＊ム＊ム・＊ム＊ム＊ム＊ム＊ム＊ム＊ム＊ム・＊ム＊ム＊ム＊ム＊ム 様",
                    paymentTotal = 99999999999,
                ),
            ),
            20,
            false,
            paymentType = DetailMenuList2.PaymentType.FIXED,
        )
    }

    /**
     * Cards set only holderCardSeq and cardNo and leave every other field at its constructor
     * default, which gives a sparse UNFIXED list.
     */
    val unfixedCardListContent: @Composable () -> Unit = {
        FilteringScreen(
            filtering = PaymentReportFiltering(),
            holderCardList = listOf(
                HolderCardList2(
                    holderCardSeq = 1,
                    cardNo = "****-****-****-1234",
                ),
                HolderCardList2(
                    holderCardSeq = 2,
                    cardNo = "****-****-****-1234",
                ),
            ),
            20,
            false,
            paymentType = DetailMenuList2.PaymentType.UNFIXED,
        )
    }

    val placeholderContent: @Composable () -> Unit = {
        ReportPlaceholder()
    }


    /**
     * Has a RowScope receiver so it fits slots that expect row content; the label is white,
     * centred text.
     */
    val filterSetButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.paymentReportFilteringSetButton),
            color = AppColors.white,
            textAlign = TextAlign.Center,
            style = IconSize.createWithSize(IconSize.SIZE_14)
        )
    }

    /**
     * Uses the same end and vertical padding and centred Column as ReportCardSummary, so this
     * label lines up with the card summaries.
     */
    val noFilteringLabelContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .padding(end = 20.dp)
                .padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Start alignment only affects wrapped lines inside the text; the Column's horizontal
            // alignment still decides where the block sits.
            Text(
                text = stringResource(R.string.paymentReportNoFilteringLabel),
                color = AppColors.deepBlue,
                style = IconSize.createWithDensity(IconSize.SIZE_14),
                textAlign = TextAlign.Start,
            )
        }
    }

}
