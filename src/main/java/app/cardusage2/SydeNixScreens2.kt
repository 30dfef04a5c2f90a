package app.cardusage2

import app.appbar.ContentRow
import app.appbar.ContentRowWithNumber
import app.theme2.AppColors
import app.ui.AnnotationModalHeadline
import app.ui.getActivity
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

object SydeNixScreens2 {

    /**
     * Show the restriction details screen.
     */
    @Composable
    fun ScreenWithTopBar() {
        // Resolve the hosting Activity for the close action.
        val activity = getActivity()
        // The ivory colour here matches the ContentScreen background, so the bar and the body read
        // as one surface.
        SafetySettingTopAppBar(
            stringResource(R.string.sydeNixReTitle),
            AppColors.ivory,
            false,
            "card_usage_restriction_regarding_screen",
            actions = { ToolbarButtons.closeButton(onClose = NavigateBackAction(activity)) },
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
            text = stringResource(R.string.sydeNixReTextThree),
            padding = 32f
        )

        // Zero padding keeps the body text directly under its heading. The false flag matches the
        // other plain rows.
        ContentRow(
            text = stringResource(R.string.sydeNixReTextFour),
            padding = 0f,
            false
        )
    }

    @Composable
    fun RestrictionTextOneAndTwo() {
        // This is the first heading on the card, so its 24f padding is the gap from the card's top
        // edge.
        AnnotationModalHeadline(
            text = stringResource(R.string.sydeNixReTextOne),
            padding = 24f
        )

        ContentRow(
            text = stringResource(R.string.sydeNixReTextTwo),
            padding = 0f,
            false,
        )
    }

    @Composable
    fun RestrictionTextFiveToEleven() {
        // Headline for the numbered list. Rows six to eleven below all belong to this section.
        AnnotationModalHeadline(
            text = stringResource(R.string.sydeNixReTextFive),
            padding = 32f
        )

        // 12f padding leaves a small gap before the numbered items begin.
        ContentRow(
            text = stringResource(R.string.sydeNixReTextSix),
            padding = 12f,
            false,
        )

        // The numbered rows use prefixes one to four in order. Changing a prefix or the order
        // breaks the numbering.
        ContentRowWithNumber(
            text = stringResource(R.string.sydeNixReTextSeven),
            prefix = stringResource(R.string.bulletListOne),
            padding = 8f,
            textPadding = 0f,
            reference = true
        )

        ContentRowWithNumber(
            text = stringResource(R.string.sydeNixReTextEight),
            prefix = stringResource(R.string.bulletListTwo),
            padding = 8f,
            textPadding = 0f,
            reference = true
        )

        ContentRowWithNumber(
            text = stringResource(R.string.sydeNixReTextNine),
            prefix = stringResource(R.string.bulletListThree),
            padding = 8f,
            textPadding = 0f,
            reference = true
        )

        // The last numbered row uses 12f instead of 8f, which leaves a wider gap before the
        // closing paragraph.
        ContentRowWithNumber(
            text = stringResource(R.string.sydeNixReTextTen),
            prefix = stringResource(R.string.bulletListFour),
            padding = 12f,
            textPadding = 0f,
            reference = true
        )

        // The closing paragraph gets 24f padding, which also gives space at the bottom of the
        // card.
        ContentRow(
            text = stringResource(R.string.sydeNixReTextEleven),
            padding = 24f,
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
                RestrictionTextThreeAndFour()
                RestrictionTextFiveToEleven()
            }
        }
    }
}
