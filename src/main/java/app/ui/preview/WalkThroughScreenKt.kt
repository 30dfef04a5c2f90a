/*
 * Builds the six-page walkthrough screen from one state value taken from the walkthrough model.
 * City and cloud backgrounds pan by animated bias behind a pager of Lottie cuts. An optional
 * go-and-play overlay, the indicator, the forward button, the skip link and a title sit on top.
 * snapshotFlow collectors report pager movement, offsets and animation progress back to the model
 * as events, and EventCollector handles its one-shot effects. The page count 6 and last index 5
 * are hard-coded in the pager, indicator, skip link and close checks, so they must change
 * together.
 */
package app.ui.preview

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import app.ui.extensions.collectInLaunchedEffect
import app.ui.extensions.clickableOnce
import androidx.compose.material.Button
import app.ui.PagerIndicator
import app.ui.getActivity
import jp.co.jaldevik.my.R
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import walkthrough.WalkThroughEvent
import walkthrough.provideWalkThroughModel
import widgets.AnimateLottie

/**
 * Emits its layers as siblings in this order: city, cloud, pager, optional overlay, controls, then
 * title. How they stack depends on the calling layout. The page parameter is used only by
 * EventCollector, as its scroll delta.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun WalkThroughScreen(page: Int) {
    val activity = getActivity()
    val model = provideWalkThroughModel()
    val uiState by model.state.collectAsState()
    val effects = model.effects()

    val sendEvent: (WalkThroughEvent) -> Unit = { event -> model.sendEvent(event) }

    // The collectors and EventCollector capture this value from the composition that creates them.
    val state = uiState
    val pagerState = state.pagerState

    // 关闭引导页
    val onCloseRequest: () -> Unit = {
        sendEvent(WalkThroughEvent.Close)
    }

    // 收集副作用事件
    effects.collectInLaunchedEffect(EventCollector(state, page, onCloseRequest, activity))

    // 监听页面变化
    snapshotFlow { pagerState.currentPage }.collectInLaunchedEffect(
        FlowCollector<Int> { newPage ->
            if (newPage > state.lastPage) {
                // The direction relative to state.lastPage picks the event. With lastPage 2,
                // moving to 3 sends ScrollToPage(3), moving to 1 sends ScrollToPageDelta(1), and
                // staying on 2 sends nothing.
                sendEvent(WalkThroughEvent.ScrollToPage(newPage))
            }
            if (newPage < state.lastPage) {
                sendEvent(WalkThroughEvent.ScrollToPageDelta(newPage))
            }
        }
    )

    // 滑动中且停在最后一页时关闭
    snapshotFlow { pagerState.isScrollInProgress }.collectInLaunchedEffect(
        FlowCollector<Boolean> { scrolling ->
            if (scrolling) {
                // This runs only when scrolling becomes true. Any drag, even a backward one, that
                // starts while the pager rests exactly on page 5 with offset 0 closes the
                // walkthrough.
                val offset = pagerState.currentPageOffset
                if (offset == 0f && pagerState.currentPage == 5) {
                    onCloseRequest()
                }
            }
        }
    )

    // 监听页面偏移量变化（忽略 0 和超出范围的值）
    snapshotFlow { pagerState.currentPageOffset }.collectInLaunchedEffect(
        FlowCollector<Float> { offset ->
            if (offset != 0f && abs(offset) <= 1f) {
                // For example, offsets of 0.4 or -0.4 are forwarded, while a resting pager at 0
                // sends nothing.
                sendEvent(WalkThroughEvent.OffsetChange(offset))
            }
        }
    )

    // 当前页动画进度回到开头附近时通知
    snapshotFlow { state.animeList[pagerState.currentPage].progress }.collectInLaunchedEffect(
        FlowCollector<Float> { progress ->
            if (progress <= 0.125f) {
                // The current page indexes animeList, so the list needs an entry for each of the
                // six pages. Progress 0.1 sends BackClicked, but 0.5 does not.
                sendEvent(WalkThroughEvent.BackClicked)
            }
        }
    )

    // 按钮点击回调
    val onSkip: () -> Unit = { sendEvent(WalkThroughEvent.Skip) }
    val onRetry: () -> Unit = { sendEvent(WalkThroughEvent.Retry) }

    // These hold the measured pixel heights of the two background images and stay 0 until the
    // first onSizeChanged, so the city's first frame is drawn unclipped.
    var cityHeight by remember { mutableStateOf(0) }
    var cloudHeight by remember { mutableStateOf(0) }
    // 城市背景比云层高出的部分，上下各裁掉一半
    val clipInset = if (cityHeight - cloudHeight > 0) {
        (cityHeight - cloudHeight) / 2f
    } else {
        0f
    }

    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.background)
    ) {
        // The Double factor makes the whole expression Double, so the width grows linearly with
        // screen width in dp without truncation.
        val cityModifier = Modifier
            .width((LocalConfiguration.current.screenWidthDp * 6.27659574 * 1520 / 4426).toFloat().dp)
            .fillMaxHeight()
            .onSizeChanged { cityHeight = it.height }
            .drawWithContent {
                // The crop is symmetric; for heights 1000 and 800 the inset is 100 and the band
                // spans 100 to 900.
                clipRect(0f, clipInset, size.width, size.height - clipInset) {
                    this@drawWithContent.drawContent()
                }
            }
        // Eases toward state.horizontalBiasCity over 1050 ms on an ease-in-out curve. Bias -1
        // aligns the image's left edge and 1 its right edge, while vertical -1 keeps it
        // top-aligned.
        val cityBias = animateFloatAsState(
            targetValue = state.horizontalBiasCity,
            animationSpec = tween(durationMillis = 1050, easing = CubicBezierEasing(0.42f, 0f, 0.58f, 1f))
        ).value
        Image(
            painterResource(R.drawable.bg_walkthrough_citylife),
            null,
            cityModifier,
            BiasAlignment(cityBias, -1f),
            ContentScale.FillHeight
        )
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // This uses integer arithmetic. With screenWidthDp 360 it gives 360 * 3 * 1520 / 2160 =
        // 760 dp, and any remainder is dropped before the dp conversion.
        val cloudModifier = Modifier
            .width((LocalConfiguration.current.screenWidthDp * 3 * 1520 / 2160).dp)
            .fillMaxHeight()
            .onSizeChanged { cloudHeight = it.height }
        // Eases toward state.horizontalBiasCloud over 1000 ms, 50 ms shorter than the city pan, so
        // the two layers arrive at different times.
        val cloudHorizontalBias = animateFloatAsState(
            targetValue = state.horizontalBiasCloud,
            animationSpec = tween(durationMillis = 1000, easing = CubicBezierEasing(0.42f, 0f, 0.58f, 1f))
        ).value
        Image(
            painterResource(R.drawable.bg_walkthrough_cloud),
            null,
            cloudModifier,
            BiasAlignment(cloudHorizontalBias, -1f),
            ContentScale.FillHeight
        )
    }

    // In go-and-play mode the pager is shifted horizontally by one full screen width while the
    // overlay plays.
    val offsetX = if (state.goAndPlay) {
        LocalConfiguration.current.screenWidthDp.toFloat()
    } else {
        0f
    }
    Column(
        modifier = Modifier.fillMaxSize()
            .offset(x = offsetX.dp)
            .testTag("walk_through_screen")
    ) {
        // The six pages match the 0–5 indices used elsewhere. User swiping is allowed only when
        // isSwipeEnabled() returns false.
        HorizontalPager(
            count = 6,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            state = pagerState,
            userScrollEnabled = !state.isSwipeEnabled()
        ) { pageIndex ->
            val rawResId = when (pageIndex) {
                // Pages 0–4 map to cuts 1–5, and index 5 falls through to cut 6.
                0 -> R.raw.myj_cut1
                1 -> R.raw.myj_cut2
                2 -> R.raw.myj_cut3
                3 -> R.raw.myj_cut4
                4 -> R.raw.myj_cut5
                else -> R.raw.myj_cut6
            }
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawResId))
            // isPlayingList is indexed by page just like animeList, so it also needs at least six
            // entries.
            val animatable = state.animeList[pageIndex]
            // Receives the page's shared animatable, its playing flag and a full 0–1 clip. It
            // passes Int.MAX_VALUE where the overlay passes 1.
            AnimateLottie(
                composition,
                animatable,
                state.isPlayingList[pageIndex],
                false,
                LottieClipSpec.Progress(0f, 1f),
                0f,
                Int.MAX_VALUE,
                null,
                false
            )
            // The progress provider is remembered per animatable and onSkip, so it is rebuilt only
            // when either one changes.
            LottieAnimation(
                composition = composition,
                progress = remember(animatable, onSkip) { ProgressThresholdAction(onSkip, animatable) },
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }

    // The two overlay compositions come from the resource ids in state.goAndPlayAnimation.
    if (state.goAndPlay) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            val firstComposition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(state.goAndPlayAnimation.first)
            )
            val firstAnimatable = state.goAndPlayAnimationState.first
            // The first animation is clipped to its last quarter, progress 0.75 to 1, while the
            // second uses the full 0–1 range.
            AnimateLottie(
                firstComposition,
                firstAnimatable,
                true,
                false,
                LottieClipSpec.Progress(0.75f, 1f),
                0f,
                1,
                null,
                false
            )
            val secondComposition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(state.goAndPlayAnimation.second)
            )
            val secondAnimatable = state.goAndPlayAnimationState.second
            AnimateLottie(
                secondComposition,
                secondAnimatable,
                true,
                false,
                LottieClipSpec.Progress(0f, 1f),
                0f,
                1,
                null,
                false
            )
            // Both animations are drawn full width in the same centered Box with the second over
            // the first, and each reads its animatable's current value.
            LottieAnimation(
                composition = firstComposition,
                progress = { firstAnimatable.value },
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            LottieAnimation(
                composition = secondComposition,
                progress = {
                    secondAnimatable.value
                    secondAnimatable.value
                },
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }

    // The controls form a bottom-up stack: the skip link sits 32dp above the bottom, the button
    // above it and the indicator above the button. All are centered, and the upper two have 24dp
    // bottom padding.
    ConstraintLayout(
        modifier = Modifier.fillMaxSize().navigationBarsPadding().padding(horizontal = 80.dp)
    ) {
        val (indicator, button, skip) = createRefs()
        PagerIndicator(
            modifier = Modifier.padding(bottom = 24.dp).constrainAs(indicator, AnchorConstraintBlock(button)),
            selectedColor = AppColors.accent,
            defaultColor = AppColors.indicatorInactive,
            pageCount = 6,
            selectedPage = state.pagerState.currentPage
        )
        // The button is enabled only when isSwipeEnabled() is false, and IfNotCompletedAction
        // checks that condition again before sending Retry.
        Button(
            IfNotCompletedAction(state, onRetry),
            Modifier.padding(bottom = 24.dp).constrainAs(button, AnchorConstraintBlockAlt(skip)).height(36.dp),
            !state.isSwipeEnabled(),
            shape = Insets2.button,
            contentPadding = PaddingValues(horizontal = 32.dp, vertical = 12.dp)
        ) {
            Icon(Icons.Filled.ArrowForward, contentDescription = null)
        }
        // On page 5 the link is fully transparent but still clickable, and IfNotLastPageAction
        // turns that click into nothing. On pages 0–4 the click sends Close.
        Text(
            text = AnnotatedString(stringResource(R.string.walkThroughSkipBtn)),
            modifier = Modifier
                .alpha(if (state.pagerState.currentPage == 5) 0f else 1f)
                .clickableOnce(onClick = IfNotLastPageAction(state, onCloseRequest))
                .constrainAs(skip, BottomConstraintBlock),
            style = IconSize.SIZE_12.linkTextStyle(
                color = AppColors.accent,
                textDecoration = TextDecoration.Underline
            )
        )
    }

    // The resource id and alpha both come from state, and Ltr direction is fixed even in
    // right-to-left locales.
    Text(
        text = stringResource(state.text),
        modifier = Modifier.fillMaxWidth()
            .padding(top = 60.dp)
            .alpha(state.textAlpha)
            .testTag("walk_through_title"),
        fontSize = dpToSp(24f),
        textAlign = TextAlign.Center,
        lineHeight = dpToSp(36f),
        style = IconSize.SIZE_24.textStyle(
            color = AppColors.textPrimary,
            textDirection = TextDirection.Ltr
        )
    )
}

// 按 dp 换算字号，不随系统字体缩放变化
@Composable
fun dpToSp(dp: Float): TextUnit = with(LocalDensity.current) {
    // With fontScale 1.5, 24dp converts to 16sp, which text scaling then renders back at 24dp.
    dp.dp.toSp()
}
