/*
 * Builds the Compose screen that explains how to request a PIN notification. RequestPinScreen
 * shows an app bar and hosts PhoneNumberPicker, which stacks RequestPinNotificationCard above
 * PhoneNumberList inside a vertical scroll. The card's content draws ProcedureSteps, which layers
 * four overlapping background images under a column of step text sections. A tapped number goes
 * back to RequestPinScreen, which sends an analytics action for the Tokyo or Osaka number and then
 * asks the activity to show a call dialog. Both calls go through the activity, so taps do nothing
 * when no activity is found.
 */
package app.dranelin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.insets.navigationBarsPadding
import app.model.AnalyticsEvent
import app.navigation.finishScreen
import app.page.AppBar
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.getActivity
import app.ui.status.DescriptionContent
import app.ui.status.PhoneNumberList
import app.ui.status.ImageIcon
import app.ui.status.LevelTitleSection
import app.ui.status.ProcedureStep
import app.ui2.ErrorDialogs
import jp.co.jaldevik.my.R

@Composable
fun PhoneNumberPicker(onNumberClick: (String) -> Unit = {}) {
    // The background is applied before verticalScroll, so it fills the whole viewport. The padding
    // comes after it, so the padding scrolls with the content. navigationBarsPadding then adds
    // space for the system navigation bar.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppColors.background)
            .verticalScroll(scrollState)
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)
            .navigationBarsPadding()
    ) {
        RequestPinNotificationCard()
        Spacer(modifier = Modifier.height(32.dp))
        // RequestPinScreen compares the clicked value with these same string resources. The Tokyo
        // and Osaka events are only sent when the string passed to onNumberClick equals one of
        // these strings exactly.
        PhoneNumberList(
            stringResource(R.string.requestPINNotificationNumberOfTokyo),
            stringResource(R.string.requestPINNotificationNumberOfOsaka),
            stringResource(R.string.requestPINNotificationNumberOfOther),
            onNumberClick,
        )
    }
}

@Composable
fun RequestPinScreen() {
    val activity = getActivity()

    // The back button finishes the screen through the activity. Because of the safe call, a
    // missing activity makes the click do nothing.
    AppBar(
        appBarTitle = stringResource(R.string.requestPINNotificationTitle),
        onBackClick = { activity?.finishScreen() },
        showBackButton = true,
    )
    Column(
        modifier = Modifier.fillMaxSize()
            .testTag("pass_code_phone_request_screen")
    ) {
        Spacer(modifier = Modifier.height(90.dp))
        // The clicked number is matched by plain string equality. The Tokyo and Osaka numbers map
        // to their events. The third number, or any other value, maps to null, and null is still
        // passed to sendAction. For example, tapping the Osaka number sends
        // PASSCODE_SERVICE_DESK_OSAKA first and then shows the dialog.
        PhoneNumberPicker { phoneNumber ->
            if (activity != null) {
                activity.sendAction(
                    when (phoneNumber) {
                        // activity.getString reads the same resources that stringResource read in
                        // PhoneNumberPicker, so both lookups resolve to the same text under the
                        // activity's configuration.
                        activity.getString(R.string.requestPINNotificationNumberOfTokyo) ->
                            AnalyticsEvent.PASSCODE_SERVICE_DESK_TOKYO

                        activity.getString(R.string.requestPINNotificationNumberOfOsaka) ->
                            AnalyticsEvent.PASSCODE_SERVICE_DESK_OSAKA

                        else -> null
                    }
                )
            }
            if (activity != null) {
                // The call dialog is shown for every tapped number, including the third one, which
                // sends no event.
                activity.showDialog(alertDialog = ErrorDialogs.showCallPhoneDialog(activity, phoneNumber))
            }
        }
    }
}

@Composable
fun RequestPinNotificationCard() {
    // The card draws only its rounded surface and its side padding. Its top and bottom spacing
    // come from the spacers inside RequestPinNotificationContent.
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colors.surface, shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 20.dp)
    ) {
        RequestPinNotificationContent()
    }
}

@Composable
fun RequestPinNotificationContent() {
    // This function has no layout of its own and emits straight into the caller's Column. It
    // stacks vertically only because RequestPinNotificationCard calls it inside a Column.
    Spacer(modifier = Modifier.height(24.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A 3 by 12 dp accent bar sits beside the title as a marker. The Row centres the bar and
        // the title vertically.
        Box(
            modifier = Modifier
                .background(color = AppColors.accent, shape = RoundedCornerShape(8.dp))
                .size(width = 3.dp, height = 12.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(R.string.requestPINNotificationContentTitle),
            modifier = Modifier.testTag("request_pin_notification_title"),
            style = IconSize.SIZE_16.textStyle(color = AppColors.textPrimary),
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
    ProcedureSteps()
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
fun ProcedureStepBackgrounds(steps: List<ProcedureStep>) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // The destructuring creates exactly four references. Only indices 0 to 3 are drawn, so any
        // fifth or later step falls to the else branch and gets no background. A shorter list
        // simply leaves some references unused.
        val (first, second, third, fourth) = createRefs()
        steps.forEachIndexed { index, step ->
            // Each following background overlaps the previous one by 16dp
            when (index) {
                // The first image has an empty constraint block, so it sits at the layout's
                // default top-start position. Each later image is anchored to the one before it.
                0 -> ImageIcon(
                    step.backgroundRes,
                    step.backgroundTag,
                    Modifier.fillMaxWidth().constrainAs(first) {},
                )

                1 -> ImageIcon(
                    step.backgroundRes,
                    step.backgroundTag,
                    Modifier.fillMaxWidth().constrainAs(second) {
                        // Compose draws later children over earlier ones. Where two images
                        // overlap, the later step's image covers the bottom 16dp of the earlier
                        // one.
                        top.linkTo(first.bottom, (-16).dp)
                    },
                )

                2 -> ImageIcon(
                    step.backgroundRes,
                    step.backgroundTag,
                    Modifier.fillMaxWidth().constrainAs(third) {
                        top.linkTo(second.bottom, (-16).dp)
                    },
                )

                3 -> ImageIcon(
                    step.backgroundRes,
                    step.backgroundTag,
                    Modifier.fillMaxWidth().constrainAs(fourth) {
                        top.linkTo(third.bottom, (-16).dp)
                    },
                )

                else -> {}
            }
        }
    }
}

@Composable
fun ProcedureSteps() {
    // The Box places the step backgrounds and the text column in the same space. The column is
    // drawn last, so the text appears over the images.
    Box(modifier = Modifier.fillMaxWidth()) {
        // The list is rebuilt on every recomposition, because stringResource must be called from
        // composable code. Only step 1 sets isFirstStep, and only step 2 sets an icon and an input
        // label. Fields a step leaves out take ProcedureStep's default values.
        val steps = listOf(
            ProcedureStep(
                backgroundRes = R.drawable.ic_bottom_v_request,
                backgroundTag = "bg_bottom_v_request",
                height = 180,
                stepLabel = stringResource(R.string.step01levelStr),
                title = stringResource(R.string.draneLinContentTitleStrPre),
                isFirstStep = true,
                descriptions = listOf(
                    DescriptionContent(stringResource(R.string.draneLinContentDescriptionCardNumber)),
                    DescriptionContent(
                        stringResource(R.string.requestPINNotificationContentPayment),
                        stringResource(R.string.requestPINNotificationContentCashCard),
                    ),
                ),
                testTag = "procedures_step_1",
            ),
            ProcedureStep(
                backgroundRes = R.drawable.ic_mid_2_v_request,
                backgroundTag = "ic_mid_2_v_request",
                height = 138,
                stepLabel = stringResource(R.string.step02levelStr),
                title = stringResource(R.string.draneLinService),
                iconRes = R.drawable.ic_step_two,
                iconTag = "ic_step_one",
                inputLabel = stringResource(R.string.draneLinInput),
                testTag = "procedures_step_2",
            ),
            ProcedureStep(
                backgroundRes = R.drawable.ic_mid_3_v_request,
                backgroundTag = "ic_mid_3_v_request",
                height = 177,
                stepLabel = stringResource(R.string.myjcbUsageS3),
                title = stringResource(R.string.draneLinInputRequiredInfo),
                descriptions = listOf(
                    DescriptionContent(stringResource(R.string.requestPINNotificationContentCardNumber)),
                ),
                testTag = "procedures_step_3",
            ),
            ProcedureStep(
                backgroundRes = R.drawable.ic_top_v_request,
                backgroundTag = "ic_top_v_request",
                height = 139,
                stepLabel = stringResource(R.string.myjcbUsageS4),
                title = stringResource(R.string.requestPINNotificationContentFinish),
                descriptions = listOf(
                    DescriptionContent(stringResource(R.string.requestPINNotificationContentSend)),
                ),
                testTag = "procedures_step_4",
            ),
        )
        ProcedureStepBackgrounds(steps)
        Column(modifier = Modifier) {
            for (step in steps) {
                // Each step's height reaches LevelTitleSection as a Float, so 180 becomes 180f.
                // Nothing in this code ties that number to the size of the background image drawn
                // behind the step. Sections are emitted in list order, the same order as the
                // backgrounds.
                LevelTitleSection(
                    step.height.toFloat(),
                    step.stepLabel,
                    step.title,
                    step.iconRes,
                    step.iconTag,
                    step.inputLabel,
                    step.isFirstStep,
                    step.descriptions,
                    step.testTag,
                )
            }
        }
    }
}
