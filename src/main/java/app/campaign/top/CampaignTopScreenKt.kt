/*
 * Renders the campaign top screen with Jetpack Compose. CampaignTopScreen takes current state, a
 * one-shot effect flow and a dispatch function from the view model returned by use. It turns
 * lifecycle events, scrolling and activity results into actions, and routes effects to URL
 * opening, error dialogs, navigation or goBack. The successful campaign list then flows down
 * through CampaignTopContent into three stacked parts: a pickup pager, the participating-campaign
 * card, and a category filter panel over the running-campaign list. Taps flow back up as lambdas
 * that dispatch actions, and auto-scrolling pagers share the top-level timer, which
 * startAutoRefresh replaces and disposal or touch-down cancels.
 */
@file:OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)

package app.campaign.top

import android.view.MotionEvent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import campaign.ui.CampaignCategoryButton
import campaign.ui.CampaignExecutionInfo
import campaign.ui.PickupCampaignItem
import app.campaign.top2.CampaignTopEffect
import app.campaign.top2.CampaignTopAction
import app.campaign.top2.LocalCampaignTopViewModelFactory
import java.util.Timer
import java.util.TimerTask
import jp.co.jaldevik.my.R
import ui.core.use
import kotlin.concurrent.scheduleAtFixedRate
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.ui.DividerLine
import app.ui.LoadingIndicator
import app.ui.LifecycleEventEffect
import app.ui.PagerIndicator
import app.ui.rememberNavigator
import app.ui.extensions.CollectEffect
import app.ui.extensions.singleClick
import app.ui.extensions.clickableOnce
import app.auth.state.Resource
import app.model.AnalyticsEvent
import app.model.AppliedCampaign
import app.model.Campaign
import app.model.CampaignTrackAction
import app.model.DisplaySign
import app.model.NoticeBadge
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui2.NetworkErrorDialogSettings
import app.page.TestableAppBar
import app.ui2.navigateTo
import app.ui2.openUrl

/**
 * Single file-level timer shared by every auto-scrolling pager and by startAutoRefresh; each start
 * swaps in a new Timer, so cancel() here only stops the most recently started one.
 */
internal var timer: Timer = Timer()

/**
 * 参加中エリア
 */
@Composable
internal fun ParticipatingArea(
    list: List<AppliedCampaign>?,
    selectParticipatingCampaign: () -> Unit = {},
) {
    // A null list counts as zero, and zero disables the card below, so its click never fires.
    val count = list?.size ?: 0
    Card(
        onClick = { singleClick(action = selectParticipatingCampaign) },
        modifier = Modifier
            .fillMaxWidth()
            .testTag("campaign_participating_area")
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp)),
        elevation = 0.dp,
        enabled = count != 0,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .background(AppColors.cardBackground)
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            // Only the count is drawn; for example, a list of 3 applied campaigns shows "3".
            Text(text = count.toString())
        }
    }
}

/**
 * キャンペーントップ画面
 */
@Composable
internal fun CampaignTopScreen(
    bottomBarVisible: MutableState<Boolean> = remember { mutableStateOf(false) },
    loginState: MutableState<Boolean> = remember { mutableStateOf(false) },
    goBack: () -> Unit = {},
) {
    val navigator = rememberNavigator()
    // Destructures the view model into current state, the one-shot effect flow and the dispatch
    // function that every action below goes through.
    val (state, effectFlow, dispatch) = use(LocalCampaignTopViewModelFactory.current())
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val categoryScrollState = rememberScrollState()

    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            // Android delivers ON_START before ON_RESUME, so on each return to the foreground a
            // logged-in user's Initialize is dispatched ahead of Start; isLogin is read when the
            // event arrives.
            Lifecycle.Event.ON_START -> {
                // The campaigns and badge are fetched only while not yet loaded; Start runs on
                // every resume either way.
                if (state.isLogin) {
                    dispatch(CampaignTopAction.Initialize(NoticeBadge.CP_BADGE))
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                dispatch(CampaignTopAction.Start)
            }
            else -> {}
        }
    }

    // Starts at -1 to mark that no earlier offset has been seen, so the first run of the effect
    // below only records the offset.
    val previousScrollValue = remember { mutableStateOf(-1) }
    // スクロール方向に応じてボトムバーの表示を切り替える
    LaunchedEffect(scrollState.value) {
        if (previousScrollValue.value >= 0) {
            // sign maps the offset change to -1, 0 or 1. For example, previous 100 and current 150
            // give 100 - 150 = -50, sign -1, so the bar is set visible; going from 150 back to 100
            // gives 1, which hides it. No change gives 0 and leaves the bar alone.
            val direction = (previousScrollValue.value - scrollState.value).toDouble().sign.toInt()
            // Scrolling further hides the bottom bar, and scrolling back shows it. Each write is
            // guarded so state changes only when the value really differs.
            if (direction == -1) {
                if (!bottomBarVisible.value) {
                    bottomBarVisible.value = true
                }
            } else if (direction == 1 && bottomBarVisible.value) {
                bottomBarVisible.value = false
            }
        }
        // Stored after the comparison so the next run compares against this offset.
        previousScrollValue.value = scrollState.value
    }

    // Result of the page opened for CampaignApiSuccess; any return refreshes the inquiry with
    // true, whatever the result code.
    val browserLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        dispatch(CampaignTopAction.GetCampaignInquiry(true))
    }
    // Result of a campaign detail opened through openIntent: refreshes the inquiry with false and
    // resets both the page and the category row to their start.
    val detailLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        dispatch(CampaignTopAction.GetCampaignInquiry(false))
        // Two separate launches, so both scroll resets run concurrently instead of the second
        // waiting for the first.
        scope.launch { scrollState.scrollTo(0) }
        scope.launch { categoryScrollState.scrollTo(0) }
    }

    // Effects are handled in emission order. Because navigator is nullable, every branch except
    // Back does nothing when it is absent, and effect types not listed here are ignored.
    CollectEffect(effectFlow, FlowCollector<CampaignTopEffect> { effect ->
        if (effect is CampaignTopEffect.CampaignApiSuccess) {
            // Always opened with false and through browserLauncher, so returning from this page
            // triggers GetCampaignInquiry(true).
            navigator?.openUrl(effect.webUrl, false, browserLauncher)
        } else if (effect is CampaignTopEffect.Back) {
            goBack()
        } else if (effect is CampaignTopEffect.ShowDialog) {
            val event = effect.sourceEvent
            // Retry on the dialog re-dispatches the very action that failed. isOnLoadScreen is
            // true only when that action was Initialize or GetCampaignInquiry; the cancel and tap
            // handlers do nothing.
            navigator?.showErrorDialog(
                effect.appError,
                event,
                settings = NetworkErrorDialogSettings(
                    actionOnLoadScreen = { dispatch(effect.sourceEvent) },
                    actionCancel = {},
                    actionOnTapEvent = {},
                    isOnLoadScreen = event is CampaignTopAction.Initialize ||
                        event is CampaignTopAction.GetCampaignInquiry,
                ),
            )
        } else if (effect is CampaignTopEffect.Navigate) {
            navigator?.navigateTo(effect.destination)
        }
    })

    TestableAppBar(
        appBarTitle = stringResource(R.string.campaignTopTitle),
        showBackButton = true,
        contentTestTag = "campaign_top_screen",
        scrollState = scrollState,
        onBackClick = goBack,
        actions = {},
    ) {
        // Shared by the pickup pager and the running-campaign list. The tap is recorded through
        // AnyCampaignTapped before the URL opens, and because detailLauncher is used, returning
        // from either list resets scrolling.
        val openIntent: (String, Boolean, CampaignTrackAction) -> Unit = { url, isExternal, trackAction ->
            dispatch(CampaignTopAction.AnyCampaignTapped(trackAction))
            navigator?.openUrl(url, isExternal, detailLauncher)
        }
        // Anything other than Resource.Success yields null. The content then shows no pickups, a
        // disabled zero count and only the "すべて" category.
        val campaignList = (state.campaignList as? Resource.Success)?.data
        // The same campaigns list feeds both the pickup pager and the category names, while the
        // rows listed come from the view model's sortedExecutionCampaignList.
        CampaignTopContent(
            campaigns = campaignList?.campaigns,
            participatingList = campaignList?.appliedCampaigns,
            pickupCampaigns = campaignList?.campaigns,
            filterCampaigns = state.sortedExecutionCampaignList,
            scope = scope,
            selectParticipatingCampaign = { dispatch(CampaignTopAction.ClickParticipating) },
            openIntent = openIntent,
            onClickPrev = { pagerState ->
                scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
            },
            onClickNext = { pagerState ->
                scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
            },
            openExecutionIntent = openIntent,
            selectedCategory = state.selectCategory,
            setCategory = { dispatch(CampaignTopAction.CategoryTapped(it)) },
            scrollState = categoryScrollState,
        )
    }

    // While loading, the bottom bar is forced hidden. This writes state during composition.
    if (state.isLoaded()) {
        // This assignment runs during composition on every recomposition where isLoaded() is true,
        // so any scroll-based hiding is overwritten the next time the screen recomposes; when
        // isLoaded() is false nothing is written here.
        bottomBarVisible.value = true
    }
    LoadingIndicator(Modifier, state.isLoaded())

    // The end of loading overrides the scroll-based hiding and is passed up through loginState.
    LaunchedEffect(state.isLogin) {
        // Keyed on isLogin, so it runs on first composition and again only when the flag changes,
        // copying it into both the bar visibility and loginState.
        bottomBarVisible.value = state.isLogin
        loginState.value = state.isLogin
    }
}

/**
 * Draws the running-campaign card. The category buttons are derived from all campaigns, while the
 * rows come from executionCampaigns and are filtered by selectedCategory.
 */
@Composable
internal fun CampaignFilterPanel(
    campaigns: List<Campaign>?,
    openIntent: (String, Boolean, CampaignTrackAction) -> Unit = { _, _, _ -> },
    executionCampaigns: List<Campaign>?,
    selectedCategory: String,
    setCategory: (String) -> Unit = {},
    scrollState: ScrollState = rememberScrollState(),
) {
    // This gap sits outside the card, separating it from the participating area above.
    Spacer(modifier = Modifier.height(24.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Rebuilt on every composition. "すべて" is always first, so it exists even when
            // campaigns is null or empty.
            val categories = mutableListOf("すべて")
            if (!campaigns.isNullOrEmpty()) {
                // Adds each other category name once, in first-seen order, keeping both special
                // names out of the middle. For example, categories A, B, A, 参加登録が必要 give すべて, A,
                // B, 参加登録が必要.
                categories.addAll(
                    campaigns
                        .filter { it.campaignCategoryName != "すべて" && it.campaignCategoryName != "参加登録が必要" }
                        .map { it.campaignCategoryName }
                        .distinct()
                )
            }
            // The special category is appended last when any campaign has campaignApplySign, or
            // when any campaign carries that category name; both firstOrNull checks amount to
            // those two any-tests.
            if (campaigns?.firstOrNull { it.campaignApplySign }?.campaignApplySign == true) {
                categories.add("参加登録が必要")
            } else if (campaigns?.firstOrNull { it.campaignCategoryName == "参加登録が必要" }?.campaignCategoryName == "参加登録が必要") {
                categories.add("参加登録が必要")
            }

            ExecutionCategories(
                categories = categories,
                selectedCategory = selectedCategory,
                setCategory = setCategory,
                scrollState = scrollState
            )

            // executionCampaigns, not campaigns, supplies the rows, so a category can have a
            // button but no matching rows.
            CampaignItemList(
                campaigns = executionCampaigns,
                selectedCategory = selectedCategory,
                openIntent = openIntent
            )
        }
    }
}

/**
 * 実行中のキャンペーンアイテムリスト画面
 */
@Composable
internal fun CampaignItemList(
    campaigns: List<Campaign>?,
    selectedCategory: String,
    openIntent: (String, Boolean, CampaignTrackAction) -> Unit = { _, _, _ -> },
) {
    // The empty message appears only for a null or empty list; if the selected category filters
    // out every item, nothing is drawn below the buttons.
    if (campaigns.isNullOrEmpty()) {
        DividerLine()
        Box(
            modifier = Modifier
                .testTag("execution_campaign_empty_text")
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 32.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.noExistExecutionCampaignItem),
                style = IconSize.SIZE_14.toRegularTextStyle(color = AppColors.textColor)
            )
        }
    } else {
        // A row shows when すべて is selected, when its category matches, or when 参加登録が必要 is selected
        // and the item needs applying or has that category name. index is the position in the
        // whole list, so analytics position index + 1 counts hidden items too; for example, the
        // third item, shown first under a filter, reports 3.
        campaigns.forEachIndexed { index, item ->
            if (selectedCategory == "すべて" || selectedCategory == item.campaignCategoryName ||
                (selectedCategory == "参加登録が必要" &&
                    (item.campaignApplySign || item.campaignCategoryName == "参加登録が必要"))
            ) {
                DividerLine()
                CampaignExecutionInfo(index, item) {
                    // Rows without a detail URL ignore taps. External opening is true only for
                    // DisplaySign.Yes, and the analytics event is asserted non-null with !!, so a
                    // null result throws.
                    item.campaignDetailLinkUrl?.let {
                        openIntent.invoke(
                            it,
                            item.externalBrowserDisplaySign == DisplaySign.Yes,
                            AnalyticsEvent.buildCampaignEvent(
                                index + 1,
                                item.eventCode,
                                campaignActionType = AnalyticsEvent.CAMPAIGN_GENERAL,
                            )!!
                        )
                    }
                }
            }
        }
    }
}

/**
 * 実行中のキャンペーンカテゴリボタンを表示する。
 */
@Composable
internal fun ExecutionCategories(
    categories: List<String>?,
    selectedCategory: String,
    setCategory: (String) -> Unit = {},
    scrollState: ScrollState = rememberScrollState(),
) {
    Text(
        text = stringResource(R.string.executionCampaignTitle),
        modifier = Modifier
            .padding(start = 20.dp, top = 24.dp, bottom = 16.dp)
            .testTag("execution_campaign_text"),
        style = IconSize.SIZE_14.toTextStyle(color = AppColors.textColor)
    )

    // Scrolls horizontally with the caller's scrollState, which the screen resets to 0 after
    // returning from a detail page.
    Row(
        modifier = Modifier
            .horizontalScroll(scrollState)
            .testTag("execution_campaign_category_area")
    ) {
        Spacer(modifier = Modifier.width(20.dp))
        // Null categories leave only the two 20dp edge spacers. A 4dp gap goes before every button
        // except the first, and each test tag carries its index, for example
        // execution_campaign_category_2.
        categories?.forEachIndexed { idx, it ->
            if (idx != 0) {
                Spacer(modifier = Modifier.width(4.dp))
            }
            // Selected by exact string match with selectedCategory; the click passes straight to
            // setCategory, which the screen turns into CategoryTapped.
            CampaignCategoryButton(
                testTag = "execution_campaign_category_" + idx,
                categoryName = it,
                selected = it == selectedCategory,
                onClick = setCategory
            )
        }
        Spacer(modifier = Modifier.width(20.dp))
    }
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
internal fun CampaignListSection(
    campaigns: List<Campaign>?,
    scope: CoroutineScope = rememberCoroutineScope(),
    openIntent: ((String, Boolean, CampaignTrackAction) -> Unit) = { _, _, _ -> },
    onClickPrev: ((PagerState) -> Unit) = {},
    onClickNext: ((PagerState) -> Unit) = {},
) {
    // Only campaigns flagged pickUpTargetSign are paged; null campaigns behave like none.
    val pickups = campaigns?.filter { it.pickUpTargetSign } ?: emptyList()
    // ピックアップキャンペーン
    when (pickups.size) {
        // No pickups draws nothing, not even the spacer.
        0 -> {}
        1 -> {
            // A single pickup gets a static one-page pager, but only when it has a pickup image
            // URL or a non-empty mainPrise; the spacer follows either way.
            if (!pickups[0].pickUpImageUrl.isNullOrEmpty() || pickups[0].mainPrise.isNotEmpty()) {
                PickupCampaignPager(
                    campaigns = pickups,
                    scope = scope,
                    openIntent = openIntent,
                    onClickPrev = onClickPrev,
                    onClickNext = onClickNext,
                    autoScroll = false
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
        else -> {
            // Two or more pickups loop with auto-scroll and get the arrow and dot indicator.
            PickupCampaignPager(
                campaigns = pickups,
                scope = scope,
                openIntent = openIntent,
                onClickPrev = onClickPrev,
                onClickNext = onClickNext,
                autoScroll = true
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
internal fun ScreenEventEffect(
    pagerState: PagerState = rememberPagerState(),
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    // Keyed on Unit, so the timer starts once when the effect enters composition and is not
    // restarted for a new pagerState or scope; leaving composition cancels the shared timer.
    DisposableEffect(Unit) {
        startAutoRefresh {
            // The Timer calls this on its own background thread; launching in scope moves the page
            // animation into the composition's coroutine context.
            scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
        }
        onDispose { timer.cancel() }
    }
}

@Composable
internal fun PickupCampaignPager(
    campaigns: List<Campaign>,
    scope: CoroutineScope = rememberCoroutineScope(),
    openIntent: (String, Boolean, CampaignTrackAction) -> Unit = { _, _, _ -> },
    onClickPrev: ((PagerState) -> Unit) = {},
    onClickNext: ((PagerState) -> Unit) = {},
    autoScroll: Boolean,
) {
    // pageCount must not be zero, since both divisions below use it; the only caller passes one or
    // more campaigns.
    val pageCount = campaigns.size
    // 自動スクロール時はループ表示のためページ数を大きく取り、中央から開始する
    val totalPages = if (autoScroll) Integer.MAX_VALUE / pageCount * pageCount else 1
    // A multiple of pageCount near the middle, so the user can scroll far in both directions and
    // this page maps to campaigns[0]. For 3 pickups, 715827882 / 2 * 3 = 1073741823.
    val initialPage = if (autoScroll) Integer.MAX_VALUE / pageCount / 2 * pageCount else 0
    val pagerState = rememberPagerState(initialPage)

    if (autoScroll) {
        // Only the looping pager runs the timer-driven advance.
        ScreenEventEffect(pagerState = pagerState, scope = scope)
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .testTag("pickup_campaign_content_area"),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 24.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Each page maps to a campaign through (page - initialPage).mod(pageCount). Unlike
                // %, mod stays non-negative left of the start: with 3 pickups, page 1073741822
                // gives (-1).mod(3) = 2, the last campaign, and page 1073741824 gives 1.
                HorizontalPager(
                    count = totalPages,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize()
                        .clip(RoundedCornerShape(8.dp))
                        .pointerInteropFilter { event ->
                            if (autoScroll) {
                                // Touch-down stops the shared timer and touch-up starts a new one,
                                // so the next automatic move comes 3 s after the finger lifts;
                                // non-looping pagers skip this.
                                when (event.action) {
                                    MotionEvent.ACTION_DOWN -> timer.cancel()
                                    MotionEvent.ACTION_UP -> startAutoRefresh {
                                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                                    }
                                }
                            }
                            // Returning false leaves the touch unconsumed, so scrolling gestures
                            // still reach the pager.
                            false
                        },
                    state = pagerState,
                    itemSpacing = 20.dp,
                ) { page ->
                    PickupCampaignItem(
                        campaign = campaigns[(page - initialPage).mod(pageCount)],
                        openIntent = openIntent
                    )
                }

                // ページ指し示す
                if (autoScroll) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // Receives the real campaign count, not totalPages, so the dots match the
                    // campaigns.
                    PageIndicator(
                        pagerState = pagerState,
                        numberOfPages = pageCount,
                        onClickPrev = onClickPrev,
                        onClickNext = onClickNext,
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * キャンペーントップ画面
 */
@Composable
internal fun CampaignTopContent(
    campaigns: List<Campaign>?,
    participatingList: List<AppliedCampaign>?,
    pickupCampaigns: List<Campaign>?,
    filterCampaigns: List<Campaign>?,
    scope: CoroutineScope = rememberCoroutineScope(),
    selectParticipatingCampaign: () -> Unit = {},
    openIntent: ((String, Boolean, CampaignTrackAction) -> Unit) = { _, _, _ -> },
    onClickPrev: ((PagerState) -> Unit) = {},
    onClickNext: ((PagerState) -> Unit) = {},
    openExecutionIntent: ((String, Boolean, CampaignTrackAction) -> Unit) = { _, _, _ -> },
    selectedCategory: String,
    setCategory: (String) -> Unit = {},
    scrollState: ScrollState = rememberScrollState(),
) {
    // Sections stack in a fixed order: pickups, the participating card, then the filter panel.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 92.dp),
    ) {
        // ピックアップキャンペーン
        CampaignListSection(
            campaigns = pickupCampaigns,
            scope = scope,
            openIntent = openIntent,
            onClickPrev = onClickPrev,
            onClickNext = onClickNext,
        )

        // 参加中エリア
        ParticipatingArea(
            list = participatingList,
            selectParticipatingCampaign = selectParticipatingCampaign,
        )

        // カテゴリボタンとフィルタリングされたキャンペーンアイテムリスト
        CampaignFilterPanel(
            campaigns = campaigns,
            openIntent = openExecutionIntent,
            executionCampaigns = filterCampaigns,
            selectedCategory = selectedCategory,
            setCategory = setCategory,
            scrollState = scrollState,
        )
    }
}

@Composable
internal fun PageIndicator(
    pagerState: PagerState = rememberPagerState(),
    numberOfPages: Int,
    onClickPrev: (PagerState) -> Unit = {},
    onClickNext: (PagerState) -> Unit = {},
) {
    // The arrows sit 76dp apart, and PagerIndicator is drawn later in the same centered Box, on
    // top of the arrow row.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The arrows only hand pagerState to the screen's callbacks, which animate one page
            // back or forward from currentPage.
            Image(
                painter = painterResource(R.drawable.ic_page_prev),
                contentDescription = "prev",
                modifier = Modifier
                    .testTag("indicator_prev_button")
                    .clickableOnce(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = { onClickPrev(pagerState) },
                    ),
            )
            Spacer(Modifier.width(76.dp))
            Image(
                painter = painterResource(R.drawable.ic_page_next),
                contentDescription = "next",
                modifier = Modifier
                    .testTag("indicator_next_button")
                    .clickableOnce(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = { onClickNext(pagerState) },
                    ),
            )
        }
        // currentPage % numberOfPages gives the campaign index because initialPage is a multiple
        // of the count; for example, page 1073741824 with 3 pickups selects dot 1, the same
        // campaign the pager shows there.
        PagerIndicator(
            pageCount = numberOfPages,
            selectedPage = pagerState.currentPage % numberOfPages
        )
    }
}

/**
 * 画面のゾーン表示タイマーのキック
 */
internal fun startAutoRefresh(action: TimerTask.() -> Unit) {
    // A fresh Timer is needed each time because a cancelled java.util.Timer rejects new tasks; the
    // previous reference is dropped here, not cancelled.
    timer = Timer()
    // The first run comes after 3000 ms and then every 3000 ms at a fixed rate, so a late run is
    // followed by quicker ones that keep the average rate.
    timer.scheduleAtFixedRate(3000L, 3000L, action)
}
