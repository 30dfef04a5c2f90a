/*
 * Shows a screen that reads a courtesy status from the view model supplied by
 * LocalStarMembersViewModelFactory and lays it out as rank, benefit and rank-detail sections under
 * a gradient header. ElsaTecScreen collects the view model's state, keeps the data only when
 * courtesyStatus is a Resource.Success, and passes its courtesySystemData to ElsaTecContent. With
 * any other status, the rank and benefit sections receive null values. Tapping the benefit section
 * opens the StarMembersIndex web destination.
 */
package app.elsatec

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import com.google.accompanist.insets.navigationBarsPadding
import app.ui.CommonAppBar
import app.ui.LifecycleEventEffect
import app.ui.getActivity
import app.auth.state.WebDestination
import jp.co.jaldevik.my.R
import app.model.CourtesySystemData2
import app.model.LoyaltyProgram
import app.auth.state.Resource
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.rank.BenefitSection
import app.rank.RankDetailSection
import app.rank.RankSection
import app.theme2.AppColors
import app.ui.starmembers.LocalStarMembersViewModelFactory

@Composable
fun ElsaTecScreen() {

    val AuthViewModel = LocalStarMembersViewModelFactory.current()

    val state by AuthViewModel.state.collectAsState()

    // Any status other than Resource.Success, such as loading or failure, leaves this null.
    val starMembersValue = (state.courtesyStatus as? Resource.Success)?.data

    // The result is nullable, so the web-link click and the back action do nothing through their
    // safe calls when no activity is found.
    val context = getActivity()

    val activity = getActivity()

    val appBarSectionSpace = 44.dp
    val defaultStatusBar = 46.dp

    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            // This runs on every ON_RESUME, so the analytics call repeats each time the screen
            // comes back to the foreground.
            Lifecycle.Event.ON_RESUME -> activity?.trackAnalyticsState(null)
            else -> Unit
        }
    }

    Column(modifier = Modifier.testTag("star_member_announcement_screen")){

        // 46dp status bar plus 44dp app bar gives a 90dp header.
        val headerHeight = defaultStatusBar + appBarSectionSpace

        Box(modifier = Modifier.fillMaxWidth().height(headerHeight)) {

            // 앱바가 그라데이션 위에 그려지도록 zIndex 지정
            CommonAppBar(
                modifier = Modifier.height(headerHeight).zIndex(10f), title =  stringResource(R.string.usageHomeElsaTecTitle), showBackButton = true,
                onBackClick = { activity?.finishActivityWithResultSlideOutRightDefault() },
            )

            // This gradient is declared after the app bar in the same Box, so it would cover the
            // app bar without that zIndex. The infinite end y stretches the gradient over the
            // box's full height, from periwinkle at the top to blueHighlight at the bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(headerHeight)
                    .background(brush = Brush.linearGradient(
                        colors = listOf(AppColors.periwinkle, AppColors.blueHighlight),
                        start = Offset(0f, 0f), end = Offset(0f, Float.POSITIVE_INFINITY)
                    ))
            )
        }

        ElsaTecContent(
            courtesyData = starMembersValue?.courtesySystemData, onClick = { context?.openWebUrl(WebDestination.StarMembersIndex) }

        )
    }
}

@Composable
fun ElsaTecContent(
    courtesyData: CourtesySystemData2? ,
    onClick: () -> Unit = {  },

    ){

    val scrollState = rememberScrollState()

    // The background sits before verticalScroll, so it fills the visible area. The modifiers after
    // it pad the scrolling content, so those insets move with the content.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(AppColors.background)
        .verticalScroll(scrollState)
        .navigationBarsPadding()
        .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp))
    {
        //랭크 섹션
        RankSection(
            title = courtesyData?.totallingComment ,
            rankName = courtesyData?.applyingRankName,
            note = courtesyData?.applyPointScale
        )

        //혜택 섹션
        BenefitSection(
            title = courtesyData?.totallingComment ,
            label = courtesyData?.nextRankApplyUsageAmountTitle ,
            amount = courtesyData?.nextRankApplyUsageAmount ,
            target = courtesyData?.usageAmount ,
            note = courtesyData?.totallingUsageAmountTitle
        ) {
            // The benefit section's click forwards here. With the default empty onClick, a tap has
            // no effect.
            onClick()
        }


        //랭크 상세 섹션
        RankDetailSection()
    }

}
