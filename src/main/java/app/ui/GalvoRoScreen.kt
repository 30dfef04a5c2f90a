/*
 * Renders a help-desk contact screen: a fixed app bar, then a scrolling column with an explanatory
 * text and a card holding a phone number and business hours. The activity is looked up only
 * outside inspection mode, so in previews it is null and the back click, the system back and the
 * phone tap do nothing. The app bar and the column share one Box, and the column begins with a
 * spacer as tall as the bar so its content starts below it. Tapping the number sends an analytics
 * event and opens a call dialog, while both back paths finish the activity with a slide-out-right
 * transition.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import app.ui2.ErrorDialogs
import app.model.AnalyticsEvent
import app.navigation.ScreenTransition
import app.navigation.finishActivityWithResultSlideOutRight
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce

/**
 * fromLogin only selects the title string, and screenTransition supplies the request code passed
 * when the app bar back button finishes the activity.
 */
@Composable
fun GalvoRoContent(
    screenTransition: ScreenTransition? = null,
    fromLogin: Boolean = false
) {
    // In preview rendering getActivity() is skipped, so every later use goes through a null-safe
    // call or a null check.
    val activity = if (LocalInspectionMode.current) null else getActivity()
    val context = LocalContext.current
    // 44dp + 46dp gives 90dp, which sets both the bar height and the first spacer below; changing
    // one without the other leaves a gap or hides content under the bar.
    val appBarHeight = 44.dp + 46.dp
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground)
    ) {
        // The app bar is drawn above the scrolling content
        CommonAppBar(
            modifier = Modifier
                .height(appBarHeight)
                .zIndex(1f)
                .background(AppColors.azure),
            title = stringResource(
                id =
                    if (fromLogin) R.string.galvoRoScreenTitleFromLogin
                    else R.string.galvoRoScreenTitle
            ),
            titleColor = AppColors.white,
            showBackButton = true,
            onBackClick = {
                activity?.finishActivityWithResultSlideOutRight(screenTransition?.requestCode)
            }
        )
        // This column is declared after the app bar but draws beneath it because the bar has
        // zIndex 1f, so scrolled content slides under the bar.
        Column (
            modifier = Modifier
            .testTag("reset_otp_dest_screen")
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
            .padding(horizontal = 24.dp)
        ) {
            // Offsets the content by the height of the overlaying app bar.
            Spacer(modifier = Modifier.height(appBarHeight))
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                modifier = Modifier.testTag("reset_otp_dest_text"),
                text = stringResource(R.string.galvoRoScreenText),
                textAlign = TextAlign.Left,
                style = IconSize.SIZE_14.normalStyle(color = AppColors.white)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.cardBackground, RoundedCornerShape(8.dp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                        .height(22.dp)
                        .fillMaxWidth()
                        .background(AppColors.cardHeaderBackground)
                ) {
                    Text(
                        modifier = Modifier
                            .testTag("reset_otp_dest_area_title")
                            .align(Alignment.Center),
                        text = stringResource(R.string.galvoRoScreenAreaTitle),
                        textAlign = TextAlign.Center,
                        style = IconSize.SIZE_12.boldStyle(color = AppColors.azure)
                    )
                }
                // The icon and the number share this Box without a Row, so they overlap; the
                // number's 28dp start padding is the 20dp icon plus an 8dp gap.
                Box(modifier = Modifier.padding(top = 12.dp)) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_phone_call),
                        contentDescription = "icon",
                        modifier = Modifier
                            .testTag("reset_otp_dest_area_tel_icon")
                            .size(20.dp),
                        tint = AppColors.azure
                    )
                    Text(
                        modifier = Modifier
                            .testTag("reset_otp_dest_area_tel")
                            .padding(start = 28.dp, top = 0.dp)
                            .clickableOnce {
                                // The event is sent through a null-safe call before the check
                                // below, so with no activity neither the event nor the dialog
                                // happens.
                                activity?.sendAction(AnalyticsEvent.OTP_DESTINATION_RE_SETTING_PASS_DESK)
                                if (activity != null) {
                                    // The dialed number comes from the same resource as the
                                    // displayed text, so the dialog always offers the number the
                                    // user tapped.
                                    val phoneNo = context.getString(R.string.galvoRoScreenAreaPhoneNo)
                                    activity.showDialog(
                                        alertDialog = ErrorDialogs.showCallPhoneDialog(activity, phoneNo)
                                    )
                                }
                            }
                            // Places the text so that its first baseline sits 17dp below the top
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                // The target baseline offset from the top is 17dp converted to
                                // pixels, so all arithmetic below is in pixels despite the
                                // variable names.
                                val centerTop = 17.dp.roundToPx()
                                // At density 2, 17dp is 34px; a first baseline at 40px gives -6
                                // and a baseline at 30px gives 4.
                                val paddingDp = centerTop - placeable[FirstBaseline]
                                // A negative value shrinks the reported height and a positive one
                                // grows it, so the box tracks the shifted text.
                                val height = placeable.height + paddingDp
                                layout(placeable.width, height) {
                                    // Moving the text by that offset puts its first baseline
                                    // exactly 17dp below the top, aligning it with the 20dp icon
                                    // regardless of font metrics.
                                    placeable.placeRelative(0, paddingDp)
                                }
                            },
                        text = stringResource(R.string.galvoRoScreenAreaPhoneNo),
                        textAlign = TextAlign.Left,
                        style = IconSize.SIZE_22.boldStyle(color = AppColors.azure)
                    )
                }
                // Business hours sit below the number; their 16dp bottom padding is the card's
                // bottom spacing.
                Box(modifier = Modifier.padding(top = 8.dp)) {
                    Text(
                        modifier = Modifier
                            .testTag("reset_otp_dest_area_business_hours")
                            .padding(bottom = 16.dp),
                        text = stringResource(R.string.galvoRoScreenAreaBusinessHours),
                        textAlign = TextAlign.Center,
                        style = IconSize.SIZE_12.normalStyle(color = AppColors.white)
                    )
                }
            }
        }

        // The system back uses the default variant with no request code, unlike the app bar back
        // button, which passes screenTransition's request code.
        BackHandler {
            activity?.finishActivityWithResultSlideOutRightDefault()
        }
    }
}
