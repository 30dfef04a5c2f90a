/*
 * Renders a scrolling information screen: a fixed app bar with a back action sits above a
 * scrolling stack of cards built from string resources, note rows and dividers. The only state is
 * a snapshot list of title line bounds. The instruction title's onTextLayout callback fills that
 * list, and an overlay Column reads it, so each title layout triggers a recomposition that draws a
 * half-height bar for every line. Two of the phone numbers are clickable. Each one sends an
 * analytics event through the activity, then starts a dial intent built from the same string it
 * displays. The alert header uses BaselineAlignLayout to set the title's first baseline at a fixed
 * depth beside its icon.
 */
package app.normevel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.navigationBarsPadding
import app.ui.AppDivider
import app.ui.CommonAppBar
import app.ui.SecondaryAppBar
import app.ui.getActivity
import app.ui.extensions.clickableOnce
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.theme2.AppColors
import app.theme2.IconSize
import app.model.AnalyticsEvent
import app.ui2.PhoneDialer
import jp.co.jaldevik.my.R
import androidx.compose.ui.text.TextStyle as ComposeTextStyle

@Composable
fun NormeVelInfoScreen() {
    // May be null. Every use below goes through ?., so the back and dial actions do nothing when
    // no activity is found.
    val activity = getActivity()
    // Used only to read the dial strings inside click lambdas, where the composable stringResource
    // cannot be called.
    val context = LocalContext.current

    // The outer column holds two parts: the app bar, which stays outside the scroll, and the
    // scrolling body. The body therefore moves under a fixed header.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .testTag("abuse_detection_info_screen")
    ) {
        // Box stacks its children, so CommonAppBar is drawn over SecondaryAppBar. Both use a
        // height of 90, so they cover the same area. The title uses the surface colour as its
        // content colour.
        Box {
            // Takes a plain Float rather than Dp, so this call passes a bare 90f while the bar
            // above it uses 90.dp.
            SecondaryAppBar(height = 90f)
            CommonAppBar(
                modifier = Modifier.height(90.dp),
                contentColor = AppColors.surface,
                title = stringResource(R.string.normeVelInfoScreenTitle),
                showBackButton = true,
                onBackClick = { activity?.finishActivityWithResultSlideOutRightDefault() }
            )
        }

        // The scroll modifier comes before the paddings, so the navigation-bar inset and the 32.dp
        // vertical padding scroll with the content rather than staying on screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(vertical = 32.dp)
        ) {
            // The order of the modifiers matters. The first padding is an outer 24.dp margin. The
            // background and border are then drawn inside that margin, and the last padding insets
            // the content by 20.dp inside the border. The tint keeps alertTint's RGB values but
            // uses 0.12 alpha.
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .background(
                        Color(
                            AppColors.alertTint.red,
                            AppColors.alertTint.green,
                            AppColors.alertTint.blue,
                            0.12f
                        ),
                        RoundedCornerShape(8.dp)
                    )
                    .border(1.dp, AppColors.ivory, RoundedCornerShape(8.dp))
                    .padding(horizontal = 20.dp, vertical = 20.dp)
            ) {
                // The icon and title overlap inside one Box. The title's 28.dp start padding moves
                // it past the 24.dp icon, leaving a 4.dp gap. The pair is centred as a group.
                Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    // contentDescription is a fixed literal rather than a string resource.
                    Icon(
                        painter = painterResource(R.drawable.ic_alert),
                        contentDescription = "icon",
                        modifier = Modifier.size(24.dp),
                        tint = AppColors.ivory
                    )
                    // Padding comes before layout, so the 17.dp baseline target is measured from
                    // the top of the padded area. For example, at density 1 with a first baseline
                    // of 13px, the offset is 4px and the text box grows 4px taller. A baseline
                    // deeper than 17px gives a negative offset, which shifts the text up and makes
                    // the box shorter.
                    Text(
                        text = stringResource(R.string.normeVelInfoScreenAlertTitle),
                        modifier = Modifier
                            .padding(start = 28.dp, top = 0.dp)
                            .layout(BaselineAlignLayout),
                        textAlign = TextAlign.Left,
                        style = IconSize.SIZE_16.bold(color = AppColors.ivory)
                    )
                }

                // Fixed 12.dp gaps separate the header, body text and footnote inside the alert
                // panel.
                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = stringResource(R.string.normeVelInfoScreenAlertText),
                    style = IconSize.SIZE_14.regular(color = AppColors.blue)
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The marker and the note are two Texts in a Row, so the note is measured in the
                // width left after the marker. Its wrapped lines stay indented past the marker
                // instead of returning under it. The same pattern repeats for every note row
                // below.
                Row {
                    Text(
                        text = stringResource(R.string.kome),
                        style = IconSize.SIZE_10.regular(color = AppColors.gray)
                    )
                    Text(
                        text = stringResource(R.string.normeVelInfoScreenAlertAddInfo),
                        style = IconSize.SIZE_10.regular(color = AppColors.gray)
                    )
                }
            }

            // Separates the alert panel from the instruction card.
            Spacer(modifier = Modifier.height(32.dp))

            // Unlike the alert panel, this card has only horizontal inner padding. Explicit 28.dp
            // spacers at the top and bottom of the title supply its vertical spacing.
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .background(AppColors.surface, RoundedCornerShape(8.dp))
                    .padding(horizontal = 20.dp)
            ) {
                Spacer(modifier = Modifier.height(28.dp))

                // The Box sizes itself to its content, with the title aligned bottom-centre. The
                // highlight overlay declared after the title is drawn over it in the same box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Converts the pixel values from TextLayoutResult into Dp inside the layout
                    // callback.
                    val density = LocalDensity.current
                    // Bounds of each laid-out title line, used to draw a marker behind it
                    val highlights = remember { mutableStateListOf<LineDetails>() }

                    // A single bold span wraps the whole title, so the annotated string carries
                    // the colour, size and weight rather than a TextStyle.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = AppColors.titleText,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append(stringResource(R.string.normeVelInfoScreenInstructionTitle))
                            }
                        },
                        textAlign = TextAlign.Center,
                        onTextLayout = remember(density, highlights) {
                            { result: TextLayoutResult ->
                                with(density) {
                                    // Each layout pass clears the list and then adds one entry per
                                    // line, so a relayout such as a width change replaces the
                                    // previous entries.
                                    highlights.clear()
                                    // For each line index, left and right are the line's
                                    // horizontal extent in pixels, and bottom minus top gives the
                                    // line height. For example, a line from 40px to 200px at
                                    // density 2 becomes 20.dp to 100.dp.
                                    for (line in 0 until result.lineCount) {
                                        // Adding to the snapshot list invalidates the overlay
                                        // Column that iterates over it. The bars therefore appear
                                        // in the composition after the first text layout, not the
                                        // first frame.
                                        highlights.add(
                                            LineDetails(
                                                line,
                                                result.getLineLeft(line).toDp(),
                                                result.getLineRight(line).toDp(),
                                                (result.getLineBottom(line) - result.getLineTop(line)).toDp()
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    )

                    // This Box is the later child, so it is drawn above the Text. The 0.2 alpha on
                    // the bars keeps the title readable through them.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Stacks one spacer and one bar per laid-out line, top to bottom, in line
                        // order. The list is empty before the first layout, so no bars are drawn
                        // then.
                        Column {
                            for (line in highlights) {
                                // The spacer takes the top half of each line's height and the bar
                                // fills the bottom half. For a 24.dp line, that is 12.dp of space
                                // followed by a 12.dp bar. The pairs therefore stack to the same
                                // total height as the text lines.
                                Spacer(modifier = Modifier.height(line.lineHeight / 2))
                                // The bar is 2.dp wider than the line's measured extent and is
                                // centred. This matches the title's centred alignment, so each bar
                                // sits under its own line. For example, a line spanning 20.dp to
                                // 100.dp gets an 82.dp bar.
                                Box(
                                    modifier = Modifier
                                        .size(line.lineRight - line.lineLeft + 2.dp, line.lineHeight / 2)
                                        .background(
                                            AppColors.accent.copy(alpha = 0.2f),
                                            RoundedCornerShape(4.dp)
                                        )
                                        .align(Alignment.CenterHorizontally)
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(28.dp))

                // Three spans are joined into one paragraph. The first two share a bold style and
                // the third drops the bold weight, so a single Text can wrap across all three
                // parts.
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.normeVelInfoScreenInstructionTextLeft))
                        }
                        withStyle(SpanStyle(color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.normeVelInfoScreenInstructionTextMiddle))
                        }
                        withStyle(SpanStyle(color = Color.Black, fontSize = 14.sp)) {
                            append(stringResource(R.string.normeVelInfoScreenInstructionTextRight))
                        }
                    }
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The two note rows below use the shared marker string with different note
                // strings, separated by an 8.dp gap.
                Row {
                    Text(
                        text = stringResource(R.string.kome),
                        style = IconSize.SIZE_10.regular(color = AppColors.gray)
                    )
                    Text(
                        text = stringResource(R.string.normeVelInfoScreenInstructionAddInfoFirst),
                        style = IconSize.SIZE_10.regular(color = AppColors.gray)
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                Row {
                    Text(
                        text = stringResource(R.string.kome),
                        style = IconSize.SIZE_10.regular(color = AppColors.gray)
                    )
                    Text(
                        text = stringResource(R.string.normeVelInfoScreenInstructionAddInfoSecond),
                        style = IconSize.SIZE_10.regular(color = AppColors.gray)
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // This sub-card repeats the parent card's surface colour and adds a 1.dp border,
                // so the border alone marks its edge. A full-width divider separates its bold
                // title from the body text.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.surface, RoundedCornerShape(8.dp))
                        .border(1.dp, AppColors.border, RoundedCornerShape(8.dp))
                ) {
                    Spacer(modifier = Modifier.height(16.dp))

                    // Horizontal padding sits on each child rather than on the column, so
                    // AppDivider between them can span the full card width.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                                append(stringResource(R.string.normeVelInfoScreenSMSSendTitle))
                            }
                        },
                        modifier = Modifier.padding(horizontal = 20.dp)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    AppDivider()

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = stringResource(R.string.normeVelInfoScreenSMSSendText),
                        modifier = Modifier.padding(horizontal = 20.dp),
                        style = IconSize.SIZE_14.regular(color = AppColors.blue)
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    Row(modifier = Modifier.padding(horizontal = 20.dp)) {
                        Text(
                            text = stringResource(R.string.kome),
                            style = IconSize.SIZE_10.regular(color = AppColors.gray)
                        )
                        Text(
                            text = stringResource(R.string.normeVelInfoScreenSMSSendAddInfo),
                            style = IconSize.SIZE_10.regular(color = AppColors.gray)
                        )
                    }

                    Spacer(modifier = Modifier.height(24.dp))
                }

                // A 4.dp gap separates this sub-card from the one below.
                Spacer(modifier = Modifier.height(4.dp))

                // This card uses the same framing as the card above, but its body is an inner
                // padded column of sections separated by dividers.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.surface, RoundedCornerShape(8.dp))
                        .border(1.dp, AppColors.border, RoundedCornerShape(8.dp))
                ) {
                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                                append(stringResource(R.string.normeVelInfoScreenSMSNotSendTitle))
                            }
                        },
                        modifier = Modifier.padding(horizontal = 20.dp)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    AppDivider()

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = stringResource(R.string.normeVelInfoScreenSMSNotSendContent),
                        modifier = Modifier.padding(horizontal = 20.dp),
                        style = IconSize.SIZE_14.regular(color = AppColors.blue)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // The 20.dp padding here applies to the whole column, so the dividers inside
                    // it are inset, unlike the full-width divider in the card header.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                    ) {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    SpanStyle(color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                                ) {
                                    append(stringResource(R.string.normeVelInfoScreenSMSNotSendSecurityDesk))
                                }
                            }
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        AppDivider()

                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = stringResource(R.string.normeVelInfoScreenSMSNotSendFree),
                            style = IconSize.SIZE_12.regular(color = AppColors.blue)
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        Row {
                            // The weighted spacer takes all the free width in the row, which
                            // pushes the number to the right edge.
                            Spacer(modifier = Modifier.weight(1f))
                            // The string shown is also the number passed to the dialer. Editing
                            // the resource changes both the label and the number dialed.
                            Text(
                                text = stringResource(R.string.normeVelInfoScreenSMSNotSendFreeDial),
                                modifier = Modifier.clickableOnce {
                                    // The analytics event is sent before the dial intent starts.
                                    // Both calls are skipped when activity is null.
                                    activity?.sendAction(AnalyticsEvent.NOTICE_ABUSE_DETECTION_FREE_PHONE)
                                    activity?.let {
                                        // The intent is started from the activity itself rather
                                        // than from the composition context.
                                        it.startActivity(
                                            PhoneDialer.dialIntent(
                                                it,
                                                context.getString(R.string.normeVelInfoScreenSMSNotSendFreeDial)
                                            )
                                        )
                                    }
                                },
                                style = ComposeTextStyle(
                                    color = AppColors.accent,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 18.sp
                                )
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        AppDivider()

                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = stringResource(R.string.normeVelInfoScreenSMSNotSendToll),
                            style = IconSize.SIZE_12.regular(color = AppColors.blue)
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        Row {
                            Spacer(modifier = Modifier.weight(1f))
                            // Works the same way as the first dial row, but with its own analytics
                            // event and its own string, which is used for both the label and the
                            // number.
                            Text(
                                text = stringResource(R.string.normeVelInfoScreenSMSNotSendTollDial),
                                modifier = Modifier.clickableOnce {
                                    activity?.sendAction(AnalyticsEvent.NOTICE_ABUSE_DETECTION_PAY_PHONE)
                                    activity?.let {
                                        it.startActivity(
                                            PhoneDialer.dialIntent(
                                                it,
                                                context.getString(R.string.normeVelInfoScreenSMSNotSendTollDial)
                                            )
                                        )
                                    }
                                },
                                style = ComposeTextStyle(
                                    color = AppColors.accent,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 18.sp
                                )
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        AppDivider()

                        Spacer(modifier = Modifier.height(16.dp))

                        // The title and detail are separate Texts with a 4.dp gap between them, so
                        // each one wraps on its own.
                        Text(
                            text = stringResource(R.string.normeVelInfoScreenSMSNotSendReceiptTime),
                            style = IconSize.SIZE_12.regular(color = AppColors.blue)
                        )

                        Spacer(modifier = Modifier.height(4.dp))

                        Text(
                            text = stringResource(R.string.normeVelInfoScreenSMSNotSendReceiptTimeDetail),
                            style = IconSize.SIZE_12.regular(color = AppColors.blue)
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        Row {
                            Text(
                                text = stringResource(R.string.kome),
                                style = IconSize.SIZE_10.regular(color = AppColors.gray)
                            )
                            Text(
                                text = stringResource(R.string.normeVelInfoScreenSMSNotSendAddInfo),
                                style = IconSize.SIZE_10.regular(color = AppColors.gray)
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        AppDivider()

                        Spacer(modifier = Modifier.height(16.dp))

                        // Sub-headings in this column use an annotated bold span at 12.sp. The
                        // body text below them uses the IconSize 12 regular style.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    SpanStyle(color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                                ) {
                                    append(stringResource(R.string.normeVelInfoScreenSMSNotSendAboardTitle))
                                }
                            }
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        Text(
                            text = stringResource(R.string.normeVelInfoScreenSMSNotSendAboardText),
                            style = IconSize.SIZE_12.regular(color = AppColors.blue)
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        AppDivider()

                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = stringResource(R.string.normeVelInfoScreenSMSNotSendCollectCallTitle),
                            style = IconSize.SIZE_12.regular(color = AppColors.blue)
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        // This row has the same right-aligned layout and style as the dial rows
                        // above, but its Text has no click modifier.
                        Row {
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = stringResource(R.string.normeVelInfoScreenSMSNotSendCollectCallDial),
                                style = ComposeTextStyle(
                                    color = AppColors.accent,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 18.sp
                                )
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        AppDivider()

                        Spacer(modifier = Modifier.height(12.dp))

                        // The four note rows below share the marker and differ only in their note
                        // strings, with 8.dp between them.
                        Row {
                            Text(
                                text = stringResource(R.string.kome),
                                style = IconSize.SIZE_10.regular(color = AppColors.gray)
                            )
                            Text(
                                text = stringResource(R.string.normeVelInfoScreenSMSNotSendCollectCallAddInfoFirst),
                                style = IconSize.SIZE_10.regular(color = AppColors.gray)
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        Row {
                            Text(
                                text = stringResource(R.string.kome),
                                style = IconSize.SIZE_10.regular(color = AppColors.gray)
                            )
                            Text(
                                text = stringResource(R.string.normeVelInfoScreenSMSNotSendCollectCallAddInfoSecond),
                                style = IconSize.SIZE_10.regular(color = AppColors.gray)
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        Row {
                            Text(
                                text = stringResource(R.string.kome),
                                style = IconSize.SIZE_10.regular(color = AppColors.gray)
                            )
                            Text(
                                text = stringResource(R.string.normeVelInfoScreenSMSNotSendCollectCallAddInfoThird),
                                style = IconSize.SIZE_10.regular(color = AppColors.gray)
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        Row {
                            Text(
                                text = stringResource(R.string.kome),
                                style = IconSize.SIZE_10.regular(color = AppColors.gray)
                            )
                            Text(
                                text = stringResource(R.string.normeVelInfoScreenSMSNotSendCollectCallAddInfoFourth),
                                style = IconSize.SIZE_10.regular(color = AppColors.gray)
                            )
                        }

                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }

                // Bottom margin inside the instruction card, after its last sub-card.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        // Placed after the scrolling body in the outer column, outside the scroll area.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
