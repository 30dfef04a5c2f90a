/*
 * Builds a Compose filter screen for a payment report, where the user picks one card rule and one
 * place rule, each with an "all" option, and then confirms. FilteringRoute reads state from a view
 * model, turns each resume into an analytics event and passes state fields down to
 * FilteringScreen. FilteringScreen decides which cards to offer and hands them to FilterContent,
 * which draws both sections with FilterSection. Radio taps only send FilteringEvent values back to
 * the view model, and the selection shown is recomputed from the filteringRules passed in. The
 * confirm button returns those rules to the calling activity as a result extra and finishes it.
 */
package app.paymentreport

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.usagestatus.filtering.FilteringActivity
import app.ui.RadioButtonWithContent
import androidx.compose.material.Button
import app.ui.TopAppBar
import app.ui.LifecycleEventEffect
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.model.HolderCardList2
import app.model.DetailMenuList2
import app.model.PaymentReportFiltering
import app.model.SequenceId
import app.model.PlaceSpecifier
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import filtering.FilteringEvent
import filtering.FilteringEffect
import app.navigation.finishActivitySlideOutBottom
import app.navigation.finishWithTransition

/**
 * Draws a title, then the "all" row, then one row per index from 0 until menuCount, each produced
 * by content. isSelected and onClick belong to the "all" row only. A menuCount of 0 leaves just
 * the title and the "all" row.
 */
@Composable
fun FilterSection(
    menuTitle: String,
    menuCount: Int,
    isSelected: Boolean,
    content: @Composable (index: Int) -> Unit = {},
    onClick: () -> Unit = {},
) {
    Text(
        text = menuTitle,
        color = AppColors.white,
        textAlign = TextAlign.Start,
        style = IconSize.SIZE_16.toTextStyle(),
    )
    Spacer(Modifier.height(20.dp))
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The test tag of the "all" row comes from comparing menuTitle with a fixed literal.
        // Because callers pass titles from string resources, the card tag is used only when the
        // resolved title equals that literal exactly, and every other title gets the place tag.
        RadioButtonWithContent(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.surface)
                .testTag(
                    if (menuTitle == "\u3054\u5229\u7528\u30ab\u30fc\u30c9") "card_list_item_all" else "place_list_item_all",
                ),
            contents = {
                Text(text = stringResource(R.string.paymentReportFilteringAllLabel))
            },
            selected = isSelected,
            topPadding = 0f,
            bottomPadding = 0f,
            onClick = onClick,
        )
        // content is called once per index, so the card caller relies on menuCount being no larger
        // than cardMenuList, which it indexes directly.
        for (index in 0 until menuCount) {
            content.invoke(index)
        }
    }
}

/**
 * Lays out the card section, the place section and the confirm button in one column. It keeps no
 * state of its own, so a tap changes nothing on screen until new filteringRules arrive from the
 * caller.
 */
@Composable
fun FilterContent(
    modifier: Modifier,
    filteringRules: PaymentReportFiltering,
    cardMenuList: List<HolderCardList2>,
    filterType: DetailMenuList2.PaymentType?,
    onCardEvent: (event: FilteringEvent) -> Unit = {},
    onFilterRulesChanged: (PaymentReportFiltering) -> Unit = {},
) {
    Column(
        modifier = modifier,
    ) {
        val cardFilterMenuTitle = stringResource(id = R.string.paymentReportCardFilteringLabel)
        // Unspecified selects the "all" row, and Specific selects the card whose holderCardSeq
        // equals its sequence. For example, Specific with sequence 3 highlights the card with
        // holderCardSeq 3. If no listed card has 3, no row is highlighted, not even "all".
        val cardFilter = filteringRules.cardFilter
        FilterSection(
            menuTitle = cardFilterMenuTitle,
            menuCount = cardMenuList.size,
            isSelected = cardFilter is SequenceId.Unspecified,
            content = { index ->
                val filterSequenceId = cardMenuList[index]
                RadioButtonWithContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.surface)
                        .testTag("card_list_item_$index"),
                    contents = {
                        ReportCardSummary(filterType, filterSequenceId)
                    },
                    selected = cardFilter.let { it is SequenceId.Specific && it.sequence == filterSequenceId.holderCardSeq },
                    topPadding = 0f,
                    bottomPadding = 0f,
                    onClick = {
                        onCardEvent(
                            FilteringEvent.SetCardRule(filterSequenceId.holderCardSeq),
                        )
                    },
                )
            },
            onClick = {
                onCardEvent(FilteringEvent.ClearCardRule)
            },
        )

        Spacer(Modifier.height(32.dp))
        val placeFilterMenuTitle = stringResource(id = R.string.paymentReportPlaceFilteringLabel)
        val placeFilter = filteringRules.placeFilter
        // The place rows take PlaceType values by position for indexes 0 and 1, so the first two
        // entries of the enum are the ones offered. values()[index] throws if the enum has fewer
        // than two entries.
        FilterSection(
            menuTitle = placeFilterMenuTitle,
            menuCount = 2,
            isSelected = placeFilter is PlaceSpecifier.AnyPlace,
            content = { index ->
                RadioButtonWithContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.surface)
                        .testTag("place_list_item_$index"),
                    contents = {
                        Text(text = stringResource(PlaceSpecifier.PlaceType.values()[index].labelResId))
                    },
                    selected = placeFilter.let {
                        if (it is PlaceSpecifier.SpecificPlace) {
                            // Finds the PlaceType whose ordinal equals the row index. Because an
                            // ordinal is its position in values(), this is the same entry the
                            // row's label and click use.
                            val place = PlaceSpecifier.PlaceType.values().firstOrNull { it.ordinal == index }
                                ?: throw IllegalArgumentException()
                            it.place == place
                        } else {
                            false
                        }
                    },
                    topPadding = 0f,
                    bottomPadding = 0f,
                    onClick = {
                        onCardEvent(FilteringEvent.SetPlaceRule(PlaceSpecifier.PlaceType.values()[index]))
                    },
                )
            },
            onClick = {
                onCardEvent(FilteringEvent.ClearPlaceRule)
            },
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
        ) {
            Spacer(Modifier.height(40.dp))

            // Sends filteringRules exactly as received. Any change the user made has already
            // reached the view model through events and come back in through this parameter.
            Button(
                onClick = {
                    onFilterRulesChanged(filteringRules)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("set_filtering"),
                shape = Insets2.medium,
                contentPadding = PaddingValues(horizontal = 32.dp, vertical = 16.dp),
                content = {
                    Text(text = stringResource(R.string.paymentReportSetFilteringLabel))
                },
            )
        }
    }
}

/**
 * Wraps the filter content under a top app bar and narrows the card choices before anything is
 * drawn.
 */
@Composable
fun FilteringScreen(
    filteringRules: PaymentReportFiltering,
    holderCardList: List<HolderCardList2>,
    filterType: Int,
    hasCustomFilter: Boolean,
    paymentType: DetailMenuList2.PaymentType?,
    onBack: () -> Unit = {},
    onCardEvent: (event: FilteringEvent) -> Unit = {},
    onFilterRulesChanged: (PaymentReportFiltering) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .background(AppColors.background)
            .fillMaxSize()
            .testTag("filtering_screen"),
    ) {
        TopAppBar(
            title = stringResource(R.string.paymentReportFilteringScreenTitle),
            onBackClick = onBack,
        )

        // Cards are only offered for selection when there is more than one and no custom filter applies
        val cardMenuList =
            if (filterType != 0 && !hasCustomFilter && holderCardList.size >= 2) {
                // Sorting ascending by holderCardSeq fixes the row order, so card_list_item_0 is
                // the card with the smallest sequence.
                holderCardList.sortedBy { it.holderCardSeq }
            } else {
                // With an empty list the card section shows only its "all" row.
                emptyList()
            }

        // The scroll and inset modifiers go on FilterContent's own Column, so both sections and
        // the confirm button scroll together below the fixed app bar.
        FilterContent(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(horizontal = 24.dp)
                .padding(top = 32.dp, bottom = 40.dp),
            filteringRules = filteringRules,
            cardMenuList = cardMenuList,
            filterType = paymentType,
            onCardEvent = onCardEvent,
            onFilterRulesChanged = onFilterRulesChanged,
        )
    }
}

@Composable
fun FilteringRoute() {
    // A safe-cast type makes a null activity allowed, and each callback below checks for it. A
    // non-null activity of another type would make this cast throw.
    val activity = getActivity() as FilteringActivity?
    val viewModel = filtering.provideFilteringViewModel()
    val state by viewModel.state.collectAsState()
    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            // Every ON_RESUME sends HandleAnalytics, so coming back to the screen reports it
            // again.
            Lifecycle.Event.ON_RESUME -> viewModel.sendEvent(FilteringEvent.HandleAnalytics)
            else -> Unit
        }
    }
    // The only effect handled forwards its screenId to the activity's tracking. It is dropped when
    // no activity was found.
    viewModel.effects().collectInLaunchedEffect { effect ->
        when (effect) {
            is FilteringEffect.SendTrackStateAndOperationInfo -> activity?.trackAnalyticsState(
                effect.screenId
            )
        }
    }
    // When paymentDetails is null, filterType falls back to 0 and hasCustomFilter to true, and
    // either one empties the card list. An empty usageDetailList also sets hasCustomFilter. Back
    // finishes without calling setResult, so the caller gets Android's default result unless one
    // was set earlier.
    FilteringScreen(
        filteringRules = state.filteringRules,
        holderCardList = state.paymentDetails?.holderCardList ?: emptyList(),
        filterType = state.paymentDetails?.totalLineNo ?: 0,
        hasCustomFilter = state.paymentDetails?.usageDetailList?.isEmpty() ?: true,
        paymentType = state.detailMenuList?.paymentType,
        onBack = {
            activity?.finishWithTransition(0)
        },
        onCardEvent = { event ->
            viewModel.sendEvent(event)
        },
        onFilterRulesChanged = { filter ->
            if (activity != null) {
                // The receiver must read the same "filtering rules" key. For this putExtra call to
                // compile, PaymentReportFiltering must be Parcelable or Serializable.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(
                        "filtering rules",
                        filter,
                    ),
                )
                // The result is set before finishing, so it is delivered to the caller along with
                // the finish.
                activity.finishActivitySlideOutBottom()
            }
        },
    )
}
