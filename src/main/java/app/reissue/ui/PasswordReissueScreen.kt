/*
 * Builds the password reissue screen with Jetpack Compose. ReissueScreen finds the hosting
 * activity and passes three callbacks into ReissueNavigationBar, which only lays out the UI and
 * calls back on taps. The close button finishes the activity with a bottom slide-out. The
 * printed-card entry calls openWebUrl. The not-printed entry launches another screen for a result.
 * If that screen returns the CLOSE_MODAL_ALL code, this screen finishes too, so stacked modals
 * close together. ReissueNavigationBar defaults every callback to a no-op, so it can be rendered
 * without an activity.
 */
package app.reissue.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.state.WebDestination
import evsano.ui.ListItem
import evsano.ui.Content
import app.navigation.ScreenTransition
import app.navigation.finishActivitySlideOutBottom
import app.navigation.launchForResultSlideInBottom
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.TitledContainer
import app.ui.TopAppBar
import app.ui.getActivity
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R

/**
 * パスワード再発行画面のルート。
 * 表示中の Activity を取得し、各メニューの遷移処理を [ReissueNavigationBar] に渡す。
 */
@Composable
fun ReissueScreen() {
    // getActivity can yield null, so each action below uses a null check and does nothing when no
    // activity is found.
    val activity = getActivity()
    // 起動先から「モーダルをすべて閉じる」結果が返ったら、この画面も閉じる
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == ScreenTransition.CLOSE_MODAL_ALL.requestCode) {
            // Only a result code equal to CLOSE_MODAL_ALL's requestCode reaches this line; any
            // other code, such as a cancel, leaves this screen open.
            activity?.finishActivitySlideOutBottom()
        }
    }
    // The first callback closes the screen, the second calls openWebUrl with CardNoPrintedReissue,
    // and the third launches the not-printed flow through the launcher above.
    ReissueNavigationBar(
        onBack = { activity?.finishActivitySlideOutBottom() },
        onOpenPrintingCardPasswordReissue = {
            activity?.openWebUrl(WebDestination.CardNoPrintedReissue)
        },
        onOpenNoPrintingCardPasswordReissue = {
            if (activity != null) {
                // Passing the launcher remembered above routes the returned result into the
                // CLOSE_MODAL_ALL check. The smart cast on activity works because it is a local
                // val checked just before.
                activity.launchForResultSlideInBottom(activity.navigation.cardNoNotPrintedReissue(), launcher)
            }
        },
    )
}

/**
 * パスワード再発行（カード番号の印字有無）画面の内容。
 */
@Composable
fun ReissueNavigationBar(
    onBack: () -> Unit = {},
    onOpenPrintingCardPasswordReissue: () -> Unit = {},
    onOpenNoPrintingCardPasswordReissue: () -> Unit = {},
) {
    // navigationBarsPadding keeps the content clear of the system navigation bar, and the test tag
    // lets UI tests find the whole screen.
    Column(
        Modifier
            .background(AppColors.screenBackground)
            .fillMaxSize()
            .navigationBarsPadding()
            .testTag(tag = "id_password_reissue_screen")
    ) {
        TopAppBar(
            title = stringResource(R.string.idPasswordReissueTitle),
            onCloseClick = onBack,
        )
        // weight(1f) gives this column all the height left below the top bar, and verticalScroll
        // lets the cards scroll when they are taller than that space.
        Column(
            Modifier
                .weight(1f)
                .padding(start = 24.dp, end = 24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(32.dp))
            // 再発行の流れと手続きのセクション
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.cardBackground)
                    .padding(horizontal = 20.dp, vertical = 24.dp)
            ) {
                // The fixed 24dp height gives both section headings the same box, whatever the
                // string length.
                TitledContainer(Modifier.height(24.dp)) {
                    Text(
                        text = stringResource(R.string.idPasswordReissueFlow),
                        modifier = Modifier.testTag(tag = "id_password_reissue_flow"),
                        style = IconSize.SIZE_16.createWithSize(color = AppColors.deepBlue)
                    )
                }
                Content()
                TitledContainer(Modifier.height(24.dp)) {
                    Text(
                        text = stringResource(R.string.idPasswordReissueProcedure),
                        modifier = Modifier.testTag(tag = "id_password_reissue_procedure"),
                        style = IconSize.SIZE_16.createWithSize(color = AppColors.deepBlue)
                    )
                }
                // カード番号の印字有無ごとのメニュー
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.cardBackground)
                        .padding(top = 20.dp, bottom = 24.dp)
                ) {
                    // ReissueScreen wires this entry to openWebUrl and marks it with the
                    // external-link icon. The entry below uses an arrow icon and launches the
                    // not-printed flow for a result.
                    ListItem(
                        modifier = Modifier.fillMaxWidth(),
                        subTitle = stringResource(R.string.idPasswordReissueCardNo),
                        title = stringResource(R.string.idPasswordReissueCardNoPrinted),
                        startIcon = R.drawable.img_cardno_printed,
                        endIcon = R.drawable.ic_external_link,
                        textColor = AppColors.deepBlue,
                        testTag = "printing_card_number_menu",
                        onClick = onOpenPrintingCardPasswordReissue,
                    )
                    // The top padding of 8dp separates this entry from the one above.
                    ListItem(
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        subTitle = stringResource(R.string.idPasswordReissueCardNo),
                        title = stringResource(R.string.idPasswordReissueCardNoNotPrinted),
                        startIcon = R.drawable.img_cardno_not_printed,
                        endIcon = R.drawable.ic_arrow_right,
                        textColor = AppColors.deepBlue,
                        testTag = "no_printing_card_number_menu",
                        onClick = onOpenNoPrintingCardPasswordReissue,
                    )
                }
            }
            // This bottom spacer leaves 40dp of room after the card when scrolled to the end.
            Spacer(Modifier.height(40.dp))
        }
    }
}
