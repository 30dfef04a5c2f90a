/*
 * Builds the restriction explanation screen in Compose. ScreenWithTopBar sets up a scrollable app
 * bar scaffold with a close action and places ContentScreen as its body. ContentScreen draws an
 * ivory margin around a rounded surface card and calls the three section composables inside it.
 * Each section pairs a headline from AnnotationModalHeadline with ContentRow or numbered
 * ContentRowWithNumber rows, all filled from string resources. Gaps between blocks come from each
 * call's spacing argument, not from Spacers, so moving a block means moving its spacing value with
 * it.
 */
package app.cardusage2

import app.appbar.ContentRow
import app.appbar.ContentRowWithNumber
import app.theme2.AppColors
import app.ui.AnnotationModalHeadline
import app.ui.getActivity
import app.ui.closeButton
import app.appbar.ScrollableAppBarScaffold
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R

/**
 * Groups the screen's composables in one object, so callers reach them as
 * SydeNixRegardingScreens.ScreenWithTopBar and so on. The object holds no state of its own.
 */
object SydeNixRegardingScreens {

    /**
     * Show the restriction details screen.
     */
    @Composable
    fun ScreenWithTopBar() {
        // Resolve the hosting Activity for the close action.
        val activity = getActivity()
        // The ivory colour here matches the ContentScreen background, so the bar and the body read
        // as one surface.
        ScrollableAppBarScaffold(
            stringResource(R.string.sydeNixReTitle),
            AppColors.ivory,
            false,
            "card_usage_restriction_regarding_screen",
            actions = { closeButton(NavigateBackAction(activity)) },
        ) { ContentScreen() }
    }


    /***
     * Show section message lines composed by 3 and "4".
     */
    @Composable
    fun RestrictionTextThreeAndFour() {
        // The 32f top padding sets this heading further from the section above than the first
        // heading's 24f does.
        AnnotationModalHeadline(
            headLine = stringResource(R.string.sydeNixReTextThree),
            spacing = 32.dp
        )

        // Zero padding keeps the body text directly under its heading. The false flag matches the
        // other plain rows.
        ContentRow(
            content = stringResource(R.string.sydeNixReTextFour),
            spacing = 0f,
            false
        )
    }

    /**
     * Opens the card with the first headline and its body text. ContentScreen calls this section
     * first.
     */
    @Composable
    fun RestrictionTextOneAndTwo() {
        // This is the first heading on the card, so its 24f padding is the gap from the card's top
        // edge.
        AnnotationModalHeadline(
            headLine = stringResource(R.string.sydeNixReTextOne),
            spacing = 24.dp
        )

        // Uses the same zero spacing and false flag as the body row of the second section, so both
        // sections lay out alike.
        ContentRow(
            content = stringResource(R.string.sydeNixReTextTwo),
            spacing = 0f,
            false,
        )
    }

    @Composable
    fun RestrictionTextFiveToEleven() {
        // Headline for the numbered list. Rows six to eleven below all belong to this section.
        AnnotationModalHeadline(
            headLine = stringResource(R.string.sydeNixReTextFive),
            spacing = 32.dp
        )

        // 12f padding leaves a small gap before the numbered items begin.
        ContentRow(
            content = stringResource(R.string.sydeNixReTextSix),
            spacing = 12f,
            false,
        )

        // The numbered rows use prefixes one to four in order. Changing a prefix or the order
        // breaks the numbering.
        ContentRowWithNumber(
            parentContent = stringResource(R.string.sydeNixReTextSeven),
            parentContentRowNumber = stringResource(R.string.bulletListOne),
            spacing = 8f,
            contentOffset = 0f,
            showProgressBadge = true
        )

        // The second item repeats the first row's spacing, offset and badge setting, so all items
        // line up under one another.
        ContentRowWithNumber(
            parentContent = stringResource(R.string.sydeNixReTextEight),
            parentContentRowNumber = stringResource(R.string.bulletListTwo),
            spacing = 8f,
            contentOffset = 0f,
            showProgressBadge = true
        )

        // The third item is again spaced at 8f. Only the fourth row changes the spacing.
        ContentRowWithNumber(
            parentContent = stringResource(R.string.sydeNixReTextNine),
            parentContentRowNumber = stringResource(R.string.bulletListThree),
            spacing = 8f,
            contentOffset = 0f,
            showProgressBadge = true
        )

        // The last numbered row uses 12f instead of 8f, which leaves a wider gap before the
        // closing paragraph.
        ContentRowWithNumber(
            parentContent = stringResource(R.string.sydeNixReTextTen),
            parentContentRowNumber = stringResource(R.string.bulletListFour),
            spacing = 12f,
            contentOffset = 0f,
            showProgressBadge = true
        )

        // The closing paragraph gets 24f padding, which also gives space at the bottom of the
        // card.
        ContentRow(
            content = stringResource(R.string.sydeNixReTextEleven),
            spacing = 24f,
            false,
        )
    }

    /**
     * Rounded card holding all restriction text sections.
     */
    @Composable
    fun ContentScreen() {
        // The outer Box gives the ivory margin around the card: 24dp at the sides, 32dp at the top
        // and 40dp at the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.ivory)
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp), contentAlignment = Alignment.TopStart
        ) {
            // The background is drawn before the padding, so the rounded 8dp card covers the full
            // width and the text sits 20dp inside it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.surface, RoundedCornerShape(8.dp))
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The call order sets the reading order: sections one and two, then three and
                // four, then five to eleven.
                RestrictionTextOneAndTwo()
                // The second section's headline spacing of 32 sets it further apart than the 24 of
                // the first headline.
                RestrictionTextThreeAndFour()
                // This section ends the card: its closing row's spacing of 24f sits inside the
                // card, ahead of the Box's 40dp bottom margin.
                RestrictionTextFiveToEleven()
            }
        }
    }
}
