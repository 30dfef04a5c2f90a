/*
 * Builds a notes page from string resources. LordeLioNotes emits a fixed sequence of rows: one
 * plain opening row, five numbered rows that each pair a note text with a bullet label, and a
 * closing row. LordeLioNotesScreen places content inside a scrollable app-bar scaffold with an
 * ivory background and a close action that finishes the activity. LordeLioPage instead puts the
 * same notes inside a rounded surface card on an ivory, padded backdrop.
 */
package overuse.alert

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.ScrollableAppBarScaffold
import app.appbar.ContentRow
import app.appbar.ContentRowWithNumber
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.theme2.AppColors
import app.ui.closeButton
import app.ui.getActivity
import jp.co.jaldevik.my.R

@Composable
fun LordeLioNotes() {
    // The numbers are passed positionally: the first numbered row passes 12f where numbered rows
    // two to five pass 8f, and the closing row passes 24f.
    ContentRow(stringResource(R.string.lordeLioNotesTextZero), 12f, true)
    ContentRowWithNumber(stringResource(R.string.lordeLioNotesTextOne), stringResource(R.string.bulletListOne), 12f, 12f, true)
    ContentRowWithNumber(stringResource(R.string.lordeLioNotesTextTwo), stringResource(R.string.bulletListTwo), 8f, 12f, true)
    ContentRowWithNumber(stringResource(R.string.lordeLioNotesTextThree), stringResource(R.string.bulletListThree), 8f, 12f, true)
    ContentRowWithNumber(stringResource(R.string.lordeLioNotesTextFour), stringResource(R.string.bulletListFour), 8f, 12f, true)
    ContentRowWithNumber(stringResource(R.string.lordeLioNotesTextFive), stringResource(R.string.bulletListFive), 8f, 12f, true)
    ContentRow(stringResource(R.string.lordeLioNotesTextSix), 24f, true);
}


@Composable
fun LordeLioNotesScreen() {
    // getActivity can yield null, so the close handler below uses a safe call and a tap then does
    // nothing.
    val activity = getActivity()

    // contentTestTag lets UI tests locate this screen's content by that tag string.
    ScrollableAppBarScaffold(appBarTitle = stringResource(id = R.string.lordeLioNotes),
        backgroundColor = AppColors.ivory,
        false,
        contentTestTag = "overuse_alert_notes_screen",
        actions = {
            closeButton(onClick = {
                activity?.let { it.finishActivityWithResultSlideOutBottomDefault() }
            })
        },
        content = LordeLioNotesComposables.composable,
    )

}

@Composable
fun LordeLioPage() {
    // Background is applied before padding, so the ivory fills the whole screen, including the
    // 24/32/24/40 dp margins around the card.
    Box(
            Modifier.fillMaxSize().background(AppColors.ivory).padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp),
            contentAlignment = Alignment.TopStart
    ) {
        // The surface colour and its 8 dp rounded corners are also drawn before the padding, so
        // the card colour extends under the 20 dp side insets.
        Column(
                Modifier.fillMaxSize().background(AppColors.surface, RoundedCornerShape(8.dp))
                .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // The Column pads only horizontally, so this spacer provides the card's 24 dp top gap.
            Spacer(Modifier.height(24.dp))
            LordeLioNotes()
        }
    }
}
