/*
 * Builds the Compose UI for the card-usage notification notice, with every text read from string
 * resources. TopBarScreen sets up a scrollable app-bar scaffold on an ivory background with a
 * close action. Its body is CardUsageNotificationScreensComposables.content.
 * CardUsageNotificationScreen draws an ivory, padded box holding a white rounded card. Into that
 * card it emits a top spacer, then BulletListSection, then ShortNoticeSection, in that order.
 */
package app.talretro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appbar.ContentRow
import app.appbar.ScrollableAppBarScaffold
import app.appbar.ContentRowWithNumber
import app.theme2.AppColors
import app.ui.closeButton
import app.ui.getActivity
import jp.co.jaldevik.my.R

/**
 *  CardUsageNotificationScreens
 *
 *  CardUsageNotification に関する画面要素のまとまり
 *  
 */
object CardUsageNotificationScreens {

    /**
     * Emits three badged rows straight into the caller's layout, without a container of its own.
     * The first two pass spacing 8 and the last passes 24. Any row added here should keep the
     * larger value on whichever row ends the section.
     */
    @Composable
    fun ShortNoticeSection() {

        ContentRow(
            content = stringResource(R.string.cardUsageNotificationsReTextEight),
            spacing = 8f,
            showProgressBadge = true
        )
        ContentRow(
            content = stringResource(R.string.cardUsageNotificationsReTextNine),
            spacing = 8f,
            showProgressBadge = true
        )
        ContentRow(
            content = stringResource(R.string.cardUsageNotificationsReTextTen),
            spacing = 24f,
            showProgressBadge = true
        )
    }

    /**
     * Emits one plain badged row, then six ContentRowWithNumber rows. Each of the six pairs a
     * paragraph string with a bullet string and passes three values by position.
     */
    @Composable
    fun BulletListSection() {
        ContentRow(
            content = stringResource(R.string.cardUsageNotificationsReTextOne),
            spacing = 12f,
            showProgressBadge = true
        )
        // After the bullet string, the first positional value is 8 for these four rows and 12 for
        // the Six and Seven rows. The second value stays 12 and the flag stays true.
        ContentRowWithNumber(
            parentContent = stringResource(R.string.cardUsageNotificationsReTextTwo),
            stringResource(R.string.bulletListOne),
            8f,
            12f,
            true
        )
        ContentRowWithNumber(
            parentContent = stringResource(R.string.cardUsageNotificationsReTextThree),
            stringResource(R.string.bulletListTwo),
            8f,
            12f,
            true
        )
        ContentRowWithNumber(
            parentContent = stringResource(R.string.cardUsageNotificationsReTextFour),
            stringResource(R.string.bulletListThree),
            8f,
            12f,
            true
        )
        ContentRowWithNumber(
            parentContent = stringResource(R.string.cardUsageNotificationsReTextFive),
            stringResource(R.string.bulletListFour),
            8f,
            12f,
            true
        )
        ContentRowWithNumber(
            parentContent = stringResource(R.string.cardUsageNotificationsReTextSix),
            stringResource(R.string.bulletListFive),
            12f,
            12f,
            true
        )
        // This last row is the only numbered one that passes an empty bullet string and false for
        // the final flag.
        ContentRowWithNumber(
            parentContent = stringResource(R.string.cardUsageNotificationsReTextSeven),
            "",
            12f,
            12f,
            false
        )
    }

    /**
     * The back button is hidden, so the close action is the way off the screen. The test tag is
     * what UI tests use to find the content.
     */
    @Composable
    fun TopBarScreen(){
        // アクティビティが取得できない場合は閉じる処理で何もしない
        val navController = getActivity()
        // The body comes from CardUsageNotificationScreensComposables.content, not from CardUsageNotificationScreen in
        // this object.
        ScrollableAppBarScaffold(
            appBarTitle = stringResource(R.string.cardUsageNotificationsReTitle),
            backgroundColor = AppColors.ivory,
            showBackButton = false,
            contentTestTag = "card_usage_notification_regarding_screen",
            actions = { closeButton(NavigateBackAction(navController)) },
            content = CardUsageNotificationScreensComposables.content
        )
    }

    @Composable
    fun CardUsageNotificationScreen(){
        // Background comes before padding, so the ivory fills the whole box, including the
        // 24/32/40 dp insets around the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.ivory)
                .padding(start = 24.dp, end = 24.dp, top = 32.dp, bottom = 40.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // Here too the white rounded background is applied before the 20 dp horizontal
            // padding, so the text sits inset inside the white card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.white,RoundedCornerShape(8.dp))
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // 上部の余白
                Spacer(modifier = Modifier.height(24.dp))

                // 利用のお知らせ
                BulletListSection()

                // 短い記述
                ShortNoticeSection()
            }
        }
    }
}
