/*
 * Builds a Compose screen that shows five illustrated steps of a phone procedure, followed by a
 * list of three phone numbers. DraneLinRoute shows an app bar above DraneLinScreen and receives
 * each tapped number, which it uses to log an analytics event and open a call dialog through the
 * current activity. DraneLinScreen wraps a scrolling column around DraneLinAreas, which holds
 * DraneLinHeader and, inside it, DraneLinContent. DraneLinContent builds the step list once and
 * passes it both to DraneLinSteps, which draws overlapping background images, and to a column of
 * LevelTitleSection rows drawn over those images in the same Box.
 */
package app.dranelin

import app.model.AnalyticsEvent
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
import app.ui2.ErrorDialogs
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui.status.DescriptionContent
import app.ui.status.ImageIcon
import app.ui.status.LevelTitleSection
import app.ui.status.PhoneNumberList
import app.ui.status.ProcedureStep
import app.theme2.AppColors
import app.theme2.IconSize
import app.page.AppBar
import app.ui.getActivity

@Composable
fun DraneLinScreen(
    onPhoneNumberSelected: (String) -> Unit = {},
) {
    // Modifier order matters here: the background is applied before scrolling and padding, so it
    // fills the whole screen, while the padding comes after verticalScroll and so scrolls with the
    // content. The navigation bar inset is added on top of the 40dp bottom padding.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(AppColors.screenBackground)
                .verticalScroll(rememberScrollState())
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)
                .navigationBarsPadding(),
    ) {
        DraneLinAreas()
        Spacer(modifier = Modifier.height(32.dp))
        // The Tokyo, Osaka and other-region strings are passed by position, so their order must
        // match PhoneNumberList's parameters. The selection callback is forwarded unchanged.
        PhoneNumberList(
            stringResource(R.string.draneLinNumberOfTokyo),
            stringResource(R.string.draneLinNumberOfOsaka),
            stringResource(R.string.draneLinNumberOfOther),
            onPhoneNumberSelected,
        )
    }
}

/**
 * 電話での手続き方法を表示する画面
 */
@Composable
fun DraneLinRoute() {
    // The activity may be null, and every use below is guarded. With no activity, back clicks and
    // number taps do nothing.
    val activity = getActivity()
    AppBar(
        appBarTitle = stringResource(R.string.draneLinTitle),
        onBackClick = {
            if (activity != null) {
                activity.finishActivityWithResultSlideOutRightDefault()
            }
        },
        showBackButton = true,
    )

    Column(
        modifier =
            Modifier.fillMaxSize()
                .testTag("phone_procedure_screen"),
    ) {
        // The content is pushed 90dp down, so it starts below the app bar emitted just above.
        Spacer(modifier = Modifier.height(90.dp))
        DraneLinScreen { phoneNumber ->
            if (activity != null) {
                // The tapped string is compared with two string resources. A match picks the Tokyo
                // or Osaka event; any other string, such as a number equal to neither resource,
                // yields null, and that null is still passed to sendAction.
                val action =
                    when (phoneNumber) {
                        activity.getString(R.string.requestPINNotificationNumberOfTokyo) ->
                            AnalyticsEvent.PASSCODE_SERVICE_DESK_TOKYO

                        activity.getString(R.string.requestPINNotificationNumberOfOsaka) ->
                            AnalyticsEvent.PASSCODE_SERVICE_DESK_OSAKA

                        else -> null
                    }
                activity.sendAction(action)
            }
            if (activity != null) {
                // The call dialog opens for every tapped number, whether or not an analytics event
                // matched. The event is sent before the dialog is shown.
                activity.showDialog(
                    alertDialog = ErrorDialogs.showCallPhoneDialog(activity, phoneNumber),
                )
            }
        }
    }
}

@Composable
fun DraneLinAreas() {
    // The rounded background is drawn before the horizontal padding, so the card colour also
    // covers the 20dp side margins.
    Column(
        modifier =
            Modifier
                .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
                .padding(horizontal = 20.dp)
                .testTag("phone_procedure_areas"),
    ) {
        DraneLinHeader()
    }
}

@Composable
fun DraneLinHeader() {
    // No container of its own is used, so these spacers and the row stack vertically only because
    // the caller places them inside a Column.
    Spacer(modifier = Modifier.height(24.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A 3dp by 12dp rounded accent bar, centred vertically against the title text beside it.
        Box(
            modifier =
                Modifier
                    .background(AppColors.titleAccent, RoundedCornerShape(8.dp))
                    .size(3.dp, 12.dp),
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            modifier = Modifier.testTag("phone_procedure_title"),
            text = stringResource(R.string.draneLinContentTitle),
            style = IconSize.SIZE_16.toTextStyle(color = AppColors.azure),
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
    DraneLinContent()
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
fun DraneLinContent() {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The list is built during composition because stringResource needs a composable context,
        // and it is rebuilt on every recomposition. Only the first step sets isFirstStep to true.
        val steps =
            listOf(
                ProcedureStep(
                    backgroundRes = R.drawable.ic_bottom_v,
                    backgroundTag = "bg_bottom_v",
                    height = 162,
                    stepLabel = stringResource(R.string.step01levelStr),
                    title = stringResource(R.string.draneLinContentTitleStrPre),
                    isFirstStep = true,
                    descriptions =
                        listOf(
                            DescriptionContent(stringResource(R.string.draneLinContentDescriptionCardNumber)),
                            DescriptionContent(stringResource(R.string.draneLinContentDescriptionPasscode)),
                        ),
                ),
                ProcedureStep(
                    backgroundRes = R.drawable.ic_mid_2_v,
                    backgroundTag = "bg_mid_v",
                    height = 138,
                    stepLabel = stringResource(R.string.step02levelStr),
                    title = stringResource(R.string.draneLinService),
                    inputLabel = stringResource(R.string.draneLinInput),
                    iconRes = R.drawable.ic_step_one,
                    iconTag = "ic_step_one",
                ),
                ProcedureStep(
                    backgroundRes = R.drawable.ic_mid_3_v,
                    backgroundTag = "bg_mid_v",
                    height = 159,
                    stepLabel = stringResource(R.string.myjcbUsageS3),
                    title = stringResource(R.string.draneLinInputRequiredInfo),
                    descriptions =
                        listOf(
                            DescriptionContent(stringResource(R.string.draneLinCardNumber)),
                        ),
                ),
                ProcedureStep(
                    backgroundRes = R.drawable.ic_mid_4_v,
                    backgroundTag = "bg_mid_v",
                    height = 141,
                    stepLabel = stringResource(R.string.myjcbUsageS4),
                    title = stringResource(R.string.draneLinNewPasscode),
                    descriptions =
                        listOf(
                            DescriptionContent(stringResource(R.string.draneLinReInput)),
                        ),
                ),
                ProcedureStep(
                    backgroundRes = R.drawable.ic_top_v,
                    backgroundTag = "bg_top_v",
                    height = 139,
                    stepLabel = stringResource(R.string.step05levelStr),
                    isFirstStep = false,
                    title = stringResource(R.string.draneLinFinish),
                    descriptions =
                        listOf(
                            DescriptionContent(stringResource(R.string.draneLinSend)),
                        ),
                ),
            )

        // A Box draws its children in order, so these background images are drawn first and the
        // Column of step texts below is drawn over them. Both start at the Box's top-left and fill
        // its width.
        DraneLinSteps(steps)

        Column {
            // Each section receives its step's height as a Float and a test tag built from its
            // position, from phone_procedure_step_0 to phone_procedure_step_4 for the five steps.
            steps.forEachIndexed { index, step ->
                LevelTitleSection(
                    step.height.toFloat(),
                    step.stepLabel,
                    step.title,
                    step.iconRes,
                    step.iconTag,
                    step.inputLabel,
                    step.isFirstStep,
                    step.descriptions,
                    "phone_procedure_step_$index",
                )
            }
        }
    }
}

@Composable
fun DraneLinSteps(steps: List<ProcedureStep>) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Exactly five references are created, so only indices 0 to 4 are drawn; a sixth or later
        // step falls into the empty else branch. With fewer steps, the unused references are never
        // constrained.
        val (first, second, third, fourth, fifth) = createRefs()
        // 各ステップの背景を前のステップに 16dp 重ねて縦に並べる
        steps.forEachIndexed { index, step ->
            when (index) {
                // The first image has no constraints, so it sits at the top-start of the
                // ConstraintLayout and anchors the chain.
                0 ->
                    ImageIcon(
                        step.backgroundRes,
                        step.backgroundTag,
                        Modifier.fillMaxWidth().constrainAs(first) {},
                    )

                1 ->
                    ImageIcon(
                        step.backgroundRes,
                        step.backgroundTag,
                        Modifier.fillMaxWidth().constrainAs(second) {
                            // The negative margin pulls this image up over the previous one. For
                            // example, if the first image renders 100dp tall, this one starts at
                            // 84dp.
                            top.linkTo(first.bottom, (-16).dp)
                        },
                    )

                2 ->
                    ImageIcon(
                        step.backgroundRes,
                        step.backgroundTag,
                        Modifier.fillMaxWidth().constrainAs(third) {
                            // This image attaches to the second image's bottom with the same 16dp
                            // overlap, so each image's offset depends on the rendered heights of
                            // all earlier ones.
                            top.linkTo(second.bottom, (-16).dp)
                        },
                    )

                3 ->
                    ImageIcon(
                        step.backgroundRes,
                        step.backgroundTag,
                        Modifier.fillMaxWidth().constrainAs(fourth) {
                            top.linkTo(third.bottom, (-16).dp)
                        },
                    )

                // The fifth image closes the chain. Nothing is linked to its bottom, so the
                // layout's height ends at this image.
                4 ->
                    ImageIcon(
                        step.backgroundRes,
                        step.backgroundTag,
                        Modifier.fillMaxWidth().constrainAs(fifth) {
                            top.linkTo(fourth.bottom, (-16).dp)
                        },
                    )

                else -> {}
            }
        }
    }
}
