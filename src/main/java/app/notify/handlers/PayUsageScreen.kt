/*
 * Shows a guide to using the payment feature in four illustrated steps, with a top bar, a
 * shop-list section, a warning notice and a FAQ link. PayUsageRoute gets the hosting activity and
 * passes three click callbacks to PayUsageContent. Those callbacks close the screen or navigate to
 * the ShopList or FAQ destination, and they do nothing when no activity is found. PayUsageContent
 * builds a fixed top bar above a scrolling column, and the column's card calls
 * ConstraintLayoutSection. That section chains PayUsageStep1 through PayUsageStep4 top to bottom
 * with negative margins, so each step's background image runs under the next. No state is shared
 * apart from the remembered scroll position.
 */
package app.notify.handlers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.auth.state.Destination
import app.navigation.closeScreen
import app.theme2.AccentColor
import app.theme2.AlertBackground
import app.theme2.AlertColor
import app.theme2.CardBackground
import app.theme2.ScreenBackground
import app.theme2.StepLabelBackground
import app.theme2.StepLabelTextColor
import app.theme2.TextPrimary
import app.theme2.TextSecondary
import app.theme2.IconSize
import app.theme2.TopBarTitleColor
import app.ui.LinkText
import app.ui.TopBar
import app.ui.getActivity
import app.ui2.navigate
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import ui.screen.ShopListScreen

/**
 * Payの使い方をステップごとに案内する画面。
 */

@Composable
fun ConstraintLayoutSection() {
    // Only the width is fixed here, so the layout's height comes from the four chained steps, and
    // the card that holds it grows with them.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // One reference per step, so adding a step needs a new reference here and a new top link
        // to the last step's bottom.
        val (step1Ref, step2Ref, step3Ref, step4Ref) = createRefs()
        // Step 1 gets an empty constraint block, so it sits at the layout's top-start corner and
        // anchors the chain that the later steps hang from.
        PayUsageStep1(Modifier.constrainAs(step1Ref) {})
        // 各ステップの背景画像を前のステップに18dp重ねて表示する。
        PayUsageStep2(
            Modifier.constrainAs(step2Ref) {
                // The child emitted later is drawn on top. Step 1 ends with 44dp of bottom
                // padding, so its last text stays visible: 44 − 18 leaves 26dp of step 1 showing
                // below its text. Step 2's 40dp top padding then puts its label 22dp below step
                // 1's bottom edge.
                top.linkTo(step1Ref.bottom, margin = (-18).dp)
            }
        )
        PayUsageStep3(
            Modifier.constrainAs(step3Ref) {
                // Same overlap as step 2. Step 2 also ends with 44dp bottom padding, so the 18dp
                // that step 3 covers holds no text.
                top.linkTo(step2Ref.bottom, margin = (-18).dp)
            }
        )
        PayUsageStep4(
            Modifier.constrainAs(step4Ref) {
                // Last link in the chain. Step 4 uses the bottom background image, so the stacked
                // images end with that piece.
                top.linkTo(step3Ref.bottom, margin = (-18).dp)
            }
        )
    }
}

/**
 * @param onCloseButtonClick 閉じるボタンが押下されたときに呼ばれるコールバック
 * @param onShopListButtonClick 店舗一覧ボタンが押下されたときに呼ばれるコールバック
 * @param onFAQButtonClick FAQボタンが押下されたときに呼ばれるコールバック
 */
@Composable
fun PayUsageContent(
    onCloseButtonClick: () -> Unit,
    onShopListButtonClick: () -> Unit,
    onFAQButtonClick: () -> Unit,
) {
    // The background comes before navigationBarsPadding, so the screen colour extends under the
    // navigation bar while the content is inset above it.
    Column(
        modifier = Modifier
            .testTag("my_jcb_pay_usage_screen")
            .background(ScreenBackground)
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        // Both list entries are ScreenBackground, so the bar shows a single colour that matches
        // the screen. Its close action is the only path to onCloseButtonClick.
        TopBar(
            title = stringResource(R.string.myjcbUsageTitle),
            titleColor = TopBarTitleColor,
            backgroundColors = listOf(ScreenBackground, ScreenBackground),
            iconColor = AccentColor,
            onCloseClick = onCloseButtonClick,
        )
        // Only this inner column scrolls, so the top bar stays in place while the steps, notice
        // and link move under it.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Box(modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp)) {
                // The shop-list callback is passed by position, so this section is the only caller
                // of onShopListButtonClick on this screen.
                ShopListScreen(onShopListButtonClick)
            }
            // Padding comes before clip and background, so the 24dp side margins stay outside the
            // card and only the inner area gets the rounded corners and card colour.
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(CardBackground)
            ) {
                Row {
                    // A 3×12dp accent bar used as a heading marker. Its top padding is 30dp
                    // against the title's 24dp, so the bar starts 6dp lower than the text.
                    Spacer(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 30.dp)
                            .size(3.dp, 12.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(AccentColor)
                    )
                    Text(
                        text = stringResource(R.string.myjcbUsageStepTitle),
                        modifier = Modifier
                            .padding(start = 10.dp, top = 24.dp)
                            .testTag("my_jcb_pay_usage_step_title"),
                        textAlign = TextAlign.Center,
                        style = IconSize.SIZE_16.bold(),
                    )
                }
                // Insets the chained steps by 20dp on each side inside the card. The step
                // backgrounds fill only this narrower width.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                ) {
                    ConstraintLayoutSection()
                }
                // Padding comes first, so the background and border are drawn only inside the 20dp
                // inset and do not reach the card edges.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                        .background(AlertBackground)
                        .border(1.dp, AlertColor, RoundedCornerShape(8.dp))
                ) {
                    Row {
                        Icon(
                            painter = painterResource(R.drawable.ic_alert),
                            contentDescription = "External Link",
                            modifier = Modifier
                                .padding(start = 20.dp, top = 12.dp)
                                .size(16.dp),
                            tint = AlertColor,
                        )
                        // fillMaxWidth takes the rest of the row beside the icon, then
                        // wrapContentWidth centres the message in that space. The padding is
                        // applied inside the centred text.
                        Text(
                            text = stringResource(R.string.myjcbUsageAlertMes),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.CenterHorizontally)
                                .padding(start = 4.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
                                .testTag("my_jcb_pay_usage_alert_message"),
                            style = IconSize.SIZE_12.regular(color = AlertColor),
                        )
                    }
                }
                // The link is aligned to the end of the card, and its bottom padding gives the
                // card its last 24dp. A click calls onFAQButtonClick and nothing else.
                LinkText(
                    text = stringResource(R.string.myjcbUsageFAQButton),
                    iconRes = R.drawable.ic_external_link,
                    onClick = { onFAQButtonClick() },
                    contentPadding = PaddingValues(top = 20.dp, end = 24.dp, bottom = 24.dp),
                    contentAlignment = Alignment.CenterEnd,
                    testTag = "my_jcb_pay_usage_question",
                )
            }
            // Keeps 40dp of empty space below the card, so when scrolled to the end the card does
            // not sit against the bottom inset.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

/**
 * The first step takes the top background image and only 20dp above its label, because no earlier
 * step overlaps it. Its 44dp bottom padding leaves room for step 2 to overlap it.
 */
@Composable
fun PayUsageStep1(modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paint(
                painterResource(R.drawable.img_fllow_bg_top),
                contentScale = ContentScale.FillBounds,
            )
    ) {
        // fillMaxWidth followed by wrapContentWidth centres the fixed 73×20dp pill across the
        // step. A 12dp corner radius on a 20dp-high box gives fully round ends.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .size(73.dp, 20.dp)
                .background(StepLabelBackground, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.myjcbUsageS1),
                modifier = Modifier.testTag("my_jcb_pay_usage_step1_label"),
                style = IconSize.SIZE_12.bold(color = StepLabelTextColor),
            )
        }
        Text(
            text = stringResource(R.string.myjcbUsageS1Title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
                .testTag("my_jcb_pay_usage_step1_title"),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.bold(color = TextPrimary),
        )
        Text(
            text = stringResource(R.string.myjcbUsageS1Mes),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(start = 20.dp, top = 12.dp, end = 20.dp)
                .testTag("my_jcb_pay_usage_step1_message"),
            style = IconSize.SIZE_12.regular(color = TextPrimary),
        )
        // The note marker is a separate Text in a Row, so when the second message wraps, its lines
        // stay in their own column beside the marker rather than flowing under it.
        Row {
            Text(
                text = stringResource(R.string.kome),
                modifier = Modifier
                    .padding(start = 20.dp, top = 12.dp)
                    .testTag("my_jcb_pay_usage_step1_kome"),
                style = IconSize.SIZE_10.regular(color = TextSecondary),
            )
            // The 44dp bottom padding here, not the column, sets step 1's lower margin. That
            // margin is what keeps this text clear of step 2's 18dp overlap.
            Text(
                text = stringResource(R.string.myjcbUsageS1Mes2),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .testTag("my_jcb_pay_usage_step1_message2")
                    .padding(top = 12.dp, end = 20.dp, bottom = 44.dp),
                style = IconSize.SIZE_10.regular(color = TextSecondary),
            )
        }
    }
}

/**
 * Middle step using the mid background image. Its 40dp top padding and 44dp bottom padding account
 * for the 18dp overlaps from the steps above and below it.
 */
@Composable
fun PayUsageStep2(modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paint(
                painterResource(R.drawable.img_fllow_bg_mid),
                contentScale = ContentScale.FillBounds,
            )
    ) {
        Box(
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .size(73.dp, 20.dp)
                .background(StepLabelBackground, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.myjcbUsageS2),
                modifier = Modifier.testTag("my_jcb_pay_usage_step2_label"),
                style = IconSize.SIZE_12.bold(color = StepLabelTextColor),
            )
        }
        Text(
            text = stringResource(R.string.myjcbUsageS2Title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
                .testTag("my_jcb_pay_usage_step2_title"),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.bold(color = TextPrimary),
        )
        Text(
            text = stringResource(R.string.myjcbUsageS2Mes),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 44.dp)
                .testTag("my_jcb_pay_usage_step2_message"),
            style = IconSize.SIZE_12.regular(color = TextPrimary),
        )
    }
}

/**
 * Same layout as step 2 with the same mid background image, so the two middle pieces join between
 * the top and bottom images. Only the strings and test tags differ.
 */
@Composable
fun PayUsageStep3(modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paint(
                painterResource(R.drawable.img_fllow_bg_mid),
                contentScale = ContentScale.FillBounds,
            )
    ) {
        Box(
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .size(73.dp, 20.dp)
                .background(StepLabelBackground, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.myjcbUsageS3),
                modifier = Modifier.testTag("my_jcb_pay_usage_step3_label"),
                style = IconSize.SIZE_12.bold(color = StepLabelTextColor),
            )
        }
        Text(
            text = stringResource(R.string.myjcbUsageS3Title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
                .testTag("my_jcb_pay_usage_step3_title"),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.bold(color = TextPrimary),
        )
        Text(
            text = stringResource(R.string.myjcbUsageS3Mes),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 44.dp)
                .testTag("my_jcb_pay_usage_step3_message"),
            style = IconSize.SIZE_12.regular(color = TextPrimary),
        )
    }
}

/**
 * Last step using the bottom background image. Its bottom padding is 20dp rather than 44dp because
 * no later step overlaps it.
 */
@Composable
fun PayUsageStep4(modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paint(
                painterResource(R.drawable.img_fllow_bg_bottom),
                contentScale = ContentScale.FillBounds,
            )
    ) {
        Box(
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .size(73.dp, 20.dp)
                .background(StepLabelBackground, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.myjcbUsageS4),
                modifier = Modifier.testTag("my_jcb_pay_usage_step4_label"),
                style = IconSize.SIZE_12.bold(color = StepLabelTextColor),
            )
        }
        Text(
            text = stringResource(R.string.myjcbUsageS4Title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
                .testTag("my_jcb_pay_usage_step4_title"),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.bold(color = TextPrimary),
        )
        Text(
            text = stringResource(R.string.myjcbUsageS4Mes),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 20.dp)
                .testTag("my_jcb_pay_usage_step4_message"),
            style = IconSize.SIZE_12.regular(color = TextPrimary),
        )
    }
}

/**
 * Connects the stateless content to navigation. The activity is read once per composition, and the
 * lambdas capture it.
 */
@Composable
fun PayUsageRoute() {
    // Every callback below checks for null, so when no activity is found the close, shop-list and
    // FAQ actions do nothing rather than fail.
    val activity = getActivity()
    PayUsageContent(
        onCloseButtonClick = {
            activity?.let {
                it.closeScreen()
            }
        },
        onShopListButtonClick = {
            activity?.let {
                // Opens the shop list through the activity's navigate helper with the ShopList
                // destination.
                it.navigate(Destination.ShopList)
            }
        },
        onFAQButtonClick = {
            activity?.let {
                // Opens the FAQ destination through the same navigate helper.
                it.navigate(Destination.FAQ)
            }
        },
    )
}
