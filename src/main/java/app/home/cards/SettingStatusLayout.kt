/*
 * Draws a home-screen card that shows how many of up to four safety settings are done, as a ring
 * chart and a list of tappable rows. ShowStatusContainer lays out the card and hands the status to
 * ShowStatusWithState. That function places ShowCircleProgress (ring and count) and
 * ShowStatusRowsWithState (rows) side by side, with a dashed divider sized from the row's measured
 * height. The row list and the count number each keep their last non-null value in remembered
 * state, so they stay on screen while the status is null. The Float.sp extension at the end sets
 * the count text sizes in dp and ignores the user's font scale.
 */
package app.home.cards

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.pxToDp
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.ui.DashedDivider
import app.ui.DoubleShadowBox
import app.ui.getDensity
import app.ui.extensions.clickableOnce
import app.ui.extensions.drawColoredShadow
import jp.co.jaldevik.my.R

/**
 * Shared colour values for this card; mainTextColor paints the remaining-count number, and
 * ShowCircleProgress uses safeColor and purpleColor.
 */
val mainTextColor = AppColors.mint
val safeColor = Color(0XFF00B476)
val warningColor = Color(0XFF00A068)
val errorColor = Color(0XFF008B5B)
val purpleColor = Color(0XFFA61E1E)
val blueColor = Color(0XFF00C37F)
val darkErrorColor = Color(0XFF007A50)
val orangeColor = Color(0XFF00AD71)
val accentColor = Color(0XFF009360)

/**
 * Builds the list of setting rows, each with a check or cross icon, a label and an arrow. The mail
 * and abuse rows always appear; the phone and J-Secure rows appear only when their flag is
 * non-null.
 */
@Composable
fun ShowStatusRows(
        status: SafeSettingCircleProgressStatus?,
        onMailTextTap: () -> Unit,
        onPhoneTextTap: () -> Unit,
        onJSecureTextTap: () -> Unit,
        onAbuseTextTap: () -> Unit
) {
    // A null status draws nothing, so the column takes no space.
    if (status != null) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The whole row is the tap target, and it forwards the tap to the caller's callback
            // for that setting.
            Row(modifier = Modifier.clickableOnce(onClick = { onMailTextTap() }).testTag("mail_address_registration_link")) {
                // The icon's test tag changes with the state, so UI tests can tell a done setting
                // from an open one.
                Image(
                        painterResource(
                                id = if (status.mail) {
                                    R.drawable.ic_check
                                } else {
                                    R.drawable.ic_cross
                                },
                        ),
                        "",
                        modifier = Modifier.testTag(
                            if (status.mail) {
                                "mail_address_registration_check_icon"
                            } else {
                                "mail_address_registration_cross_icon"
                            }
                        )

                )
                Spacer(modifier = Modifier.width(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A done setting gets the done text colour and semi-bold weight; an open one
                    // gets royalBlue and bold. The weight gives the label whatever width the inner
                    // row has left after the arrow.
                    Text(
                            stringResource(R.string.homeGarleRoStatusMailText),
                            modifier = Modifier.weight(1f),
                            color = if (status.mail) {
                                AppColors.settingDoneText
                            } else {
                                AppColors.royalBlue
                            },
                            textAlign = TextAlign.Left,
                            style = if (status.mail) {
                                IconSize.SIZE_12.semiBold()
                            } else {
                                IconSize.SIZE_12.bold()
                            },
                    )
                    Image(
                            painterResource(id = R.drawable.ic_arrow_right),
                        "External Link",
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The phone flag is nullable, and a null hides the row. The null check smart-casts it
            // to Boolean for the checks below.
            if (status.phone != null) {
                Row(modifier = Modifier.clickableOnce(onClick = { onPhoneTextTap() }).testTag("phone_number_registration_link")) {
                    Image(
                        painterResource(
                            id = if (status.phone) {
                                R.drawable.ic_check
                            } else {
                                R.drawable.ic_cross
                            },
                        ),
                        "",
                        modifier = Modifier.testTag(
                            if (status.phone) {
                                "phone_number_registration_check_icon"
                            } else {
                                "phone_number_registration_cross_icon"
                            }
                        )
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            stringResource(R.string.homeGarleRoStatusPhoneText),
                            modifier = Modifier.weight(1f),
                            color = if (status.phone) {
                                AppColors.settingDoneText
                            } else {
                                AppColors.royalBlue
                            },
                            textAlign = TextAlign.Left,
                            style = if (status.phone) {
                                IconSize.SIZE_12.semiBold()
                            } else {
                                IconSize.SIZE_12.bold()
                            },
                        )
                        Image(
                            painterResource(id = R.drawable.ic_arrow_right),
                            "External Link",
                        )
                    }
                }
                // The gap sits inside the condition, so a hidden row leaves no extra space.
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Same optional pattern as the phone row: a null J-Secure flag hides the row and its
            // gap.
            if (status.jSecure != null) {
                Row(modifier = Modifier.clickableOnce(onClick = { onJSecureTextTap() }).testTag("j_secure_setting_link")) {
                    Image(
                            painterResource(
                                    id = if (status.jSecure) {
                                        R.drawable.ic_check
                                    } else {
                                        R.drawable.ic_cross
                                    },
                            ),
                            "",
                            modifier = Modifier.testTag(
                                if (status.jSecure) {
                                    "j_secure_setting_check_icon"
                                } else {
                                    "j_secure_setting_cross_icon"
                                }
                            )
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                                stringResource(R.string.homeGarleRoStatusJSecureText),
                                modifier = Modifier.weight(1f),
                                color = if (status.jSecure) {
                                    AppColors.settingDoneText
                                } else {
                                    AppColors.royalBlue
                                },
                                textAlign = TextAlign.Left,
                                style = if (status.jSecure) {
                                    IconSize.SIZE_12.semiBold()
                                } else {
                                    IconSize.SIZE_12.bold()
                                },
                        )
                        Image(
                                painterResource(id = R.drawable.ic_arrow_right),
                            "External Link",
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The abuse-detection row reads normeVel, which is used directly as a Boolean and so
            // is never null here.
            Row(modifier = Modifier.clickableOnce(onClick = { onAbuseTextTap() }).testTag("abuse_detection_link")) {
                Image(
                        painterResource(
                                id = if (status.normeVel) {
                                    R.drawable.ic_check
                                } else {
                                    R.drawable.ic_cross
                                },
                        ),
                        "",
                        modifier = Modifier.testTag(
                            if (status.normeVel) {
                                "abuse_detection_check_icon"
                            } else {
                                "abuse_detection_cross_icon"
                            }
                        )
                )
                Spacer(modifier = Modifier.width(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                            stringResource(R.string.homeGarleRoStatusAbuseText),
                            modifier = Modifier.weight(1f),
                            color = if (status.normeVel) {
                                AppColors.settingDoneText
                            } else {
                                AppColors.royalBlue
                            },
                            textAlign = TextAlign.Left,
                            style = if (status.normeVel) {
                                IconSize.SIZE_12.semiBold()
                            } else {
                                IconSize.SIZE_12.bold()
                            },
                    )
                    Image(
                            painterResource(id = R.drawable.ic_arrow_right),
                        "External Link",
                    )
                }
            }
        }
    }
}

/**
 * Wraps the title, message and status area in a shadowed, rounded card.
 */
@Composable
fun ShowStatusContainer(
    status: SafeSettingCircleProgressStatus?,
    onMailTextTap: () -> Unit,
    onPhoneTextTap: () -> Unit,
    onJSecureTextTap: () -> Unit,
    onAbuseTextTap: () -> Unit,
) {
    // Because padding comes before background, the 16dp side and 24dp top margins stay outside the
    // card colour. drawColoredShadow comes before clip, so whatever it draws is not clipped to the
    // card shape.
    DoubleShadowBox(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp)
            .drawColoredShadow()
            .clip(Insets2.card)
            .background(AppColors.cardBackground)
            .testTag("setting_status_layout_area")
    ) {
        Column(modifier = Modifier.padding(20.dp)) {
            Text(
                text = stringResource(id = R.string.homeGarleRoStatusTitle),
                style = IconSize.SIZE_14.bold(),
                color = AppColors.deepBlue
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.homeGarleRoStatusMessage),
                color = AppColors.deepBlue,
                style = IconSize.SIZE_12.semiBold()
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Passes the status and all four callbacks through unchanged.
            ShowStatusWithState(
                status = status,
                onMailTextTap = onMailTextTap,
                onPhoneTextTap = onPhoneTextTap,
                onJSecureTextTap = onJSecureTextTap,
                onAbuseTextTap = onAbuseTextTap
            )
        }
    }
}

/**
 * Shows the text inside the ring. When every counted setting is done it shows the OK string;
 * otherwise it shows the number still open between two small labels.
 */
@Composable
fun ShowCircleCount(count: Int, total: Int) {
    // This checks equality, not a fraction. For example, count 4 with total 4 shows OK, and count
    // 3 with total 4 shows the remaining-count layout.
    if (total == count) {
        Text(
            text = stringResource(id = R.string.ok),
            color = AppColors.allDoneText,
            fontSize = 18f.sp,
            style = IconSize.SIZE_18.bold()
        )

    } else {
        // The small labels have 2dp of bottom padding so that, in the caller's bottom-aligned Row,
        // they sit slightly above the baseline of the large number.
        Text(
            text = stringResource(id = R.string.homeGarleRoStatusCircleContentSufixText),
            color = AppColors.deepBlue,
            fontSize = 10f.sp,
            modifier = Modifier.padding(bottom = 2.dp),
            style = IconSize.SIZE_10.bold()
        )
        // The number of open settings, for example total 3 minus count 1 gives "2".
        Text(
            text = ((total.minus(count)).toString()),
            color = mainTextColor,
            fontSize = 18f.sp,
            style = IconSize.SIZE_18.bold()
        )
        Text(
            text = stringResource(id = R.string.homeGarleRoStatusCircleContentPrefixText),
            color = AppColors.deepBlue,
            fontSize = 10f.sp,
            modifier = Modifier.padding(bottom = 2.dp),
            style = IconSize.SIZE_10.bold()
        )
    }
}


/**
 * Places the ring on the left and the rows on the right, separated by a dashed divider as tall as
 * the row.
 */
@Composable
fun ShowStatusWithState(
    status: SafeSettingCircleProgressStatus?,
    onMailTextTap: () -> Unit,
    onPhoneTextTap: () -> Unit,
    onJSecureTextTap: () -> Unit,
    onAbuseTextTap: () -> Unit
) {
    // Holds the row height in pixels. It starts at 0, so the divider has no height until the first
    // layout pass stores a value and triggers a recomposition.
    var columnHeight by remember { mutableStateOf(0) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { columnHeight = it.size.height }
    ) {
        Column {
            Text(
                text = stringResource(id = R.string.homeGarleRoStatusCircleTitle),
                modifier = Modifier.padding(start = 22.dp),
                color = AppColors.deepBlue,
                style = IconSize.SIZE_10.bold()
            )
            Spacer(modifier = Modifier.height(8.dp))
            ShowCircleProgress(status)
        }
        // The divider takes the measured height of the whole row
        DashedDivider(
            modifier = Modifier
                .height(pxToDp(columnHeight, getDensity()))
                .padding(horizontal = 20.dp)
        )
        ShowStatusRowsWithState(
            status = status,
            onMailTextTap = onMailTextTap,
            onPhoneTextTap = onPhoneTextTap,
            onJSecureTextTap = onJSecureTextTap,
            onAbuseTextTap = onAbuseTextTap
        )
    }
}

// Keeps showing the last known status while no new status is available
@Composable
fun ShowStatusRowsWithState(
    status: SafeSettingCircleProgressStatus?,
    onMailTextTap: () -> Unit,
    onPhoneTextTap: () -> Unit,
    onJSecureTextTap: () -> Unit,
    onAbuseTextTap: () -> Unit
) {
    // Remembered across recompositions; it stays null until a non-null status has arrived once.
    var lastStatus by remember { mutableStateOf<SafeSettingCircleProgressStatus?>(null) }
    // ShowStatusRows returns Unit, which is not null, so the elvis branch runs only when status is
    // null. In that case it shows lastStatus, or nothing if no status has arrived yet.
    status?.let {
        lastStatus = it
        ShowStatusRows(it, onMailTextTap, onPhoneTextTap, onJSecureTextTap, onAbuseTextTap)
    } ?: ShowStatusRows(lastStatus, onMailTextTap, onPhoneTextTap, onJSecureTextTap, onAbuseTextTap)
}

/**
 * Draws the ring chart. A grey disc sits behind a wedge that animates to the share of completed
 * settings, with an outline or a filled circle on top, and the count text in the centre.
 */
@Composable
fun ShowCircleProgress(status: SafeSettingCircleProgressStatus?) {
    // Counts the true flags among the non-null ones. For example, mail true, normeVel false,
    // jSecure null and phone true gives the list [true, false, true], so the count is 2.
    val count = status?.let {
        listOfNotNull(
            it.mail,
            it.normeVel,
            it.jSecure,
            it.phone
        ).count { status -> status }
    }

    // The number of non-null flags. mail and normeVel are always counted, so this is 2, 3 or 4; in
    // the example above it is 3. Both count and total are null when status is null.
    val total = status?.let {
        listOfNotNull(
            it.mail,
            it.normeVel,
            it.jSecure,
            it.phone
        ).size
    }
    // Becomes true when the angle animation finishes. The LaunchedEffect below sets it back to
    // false.
    var animatedRotation by remember { mutableStateOf(false) }

    // Nothing set yet draws the full circle; otherwise the share of completed settings
    val targetAngle = if (count == 0 && total != null) {
        360f
    } else if (count != null && total != null) {
        (count * 360 / total).toFloat()
    } else {
        0f
    }
    // With a null status the angle snaps to 0 at once; otherwise it eases over 2000 ms to the new
    // target. With the example above the target is 2*360/3, which is 240.
    val animatedAngle = animateFloatAsState(
        targetValue = targetAngle,
        animationSpec = tween(durationMillis = if (count == null) 0 else 2000),
        finishedListener = { animatedRotation = true }
    )
    // The angle of one completed setting in integer degrees, for example 360/3 = 120, or 360/4 =
    // 90. It stays 360 while total is null.
    var firstStepAngle = 360f
    total?.let { firstStepAngle = (360 / it).toFloat() }

    // The key is a Boolean, so the effect runs on first composition and again each time the
    // animated angle crosses the one-step threshold in either direction. Each run clears
    // animatedRotation.
    LaunchedEffect(animatedAngle.value < firstStepAngle) {
        animatedRotation = false
    }

    // Uses the same integer maths as the target angle. With total 2, 3 or 4, every possible count
    // lands on one of the angles listed below; in this file only AllRed changes the drawing, by
    // switching to purpleColor.
    val progressState = if (count != null && total != null) {
        when (count * 360 / total) {
            0 -> CircleProgressState.AllRed
            90 -> CircleProgressState.AQuarter
            120 -> CircleProgressState.OneThird
            180 -> CircleProgressState.Half
            240 -> CircleProgressState.TwoThirdsPoint
            270 -> CircleProgressState.ThreeQuarter
            360 -> CircleProgressState.AllGreen
            else -> CircleProgressState.LOADING
        }
    } else {
        CircleProgressState.LOADING
    }

    // The inner drawing area is 85 - 14.3 = 70.7dp, which leaves a grey ring of about 7dp around
    // it.
    val circleSize = 85.dp
    val innerSize = circleSize - 14.3.dp
    BoxWithConstraints(
        modifier = Modifier
            .size(circleSize)
            .shadow(4.dp, CircleShape)
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // A full grey disc under everything, so the part of the circle not yet covered by the
            // wedge shows grey.
            drawCircle(color = Color.LightGray, radius = circleSize.toPx() / 2)
        }
        Canvas(
            modifier = Modifier
                .size(innerSize)
                .testTag("safe_setting_completed_count_$count")
        ) {
            // The wedge starts at the top (-90 degrees) and sweeps clockwise. useCenter makes it a
            // pie slice rather than a thin arc. With zero settings done the target is 360, so the
            // whole circle fills in purpleColor.
            drawArc(
                color = if (progressState == CircleProgressState.AllRed) purpleColor else safeColor,
                startAngle = -90f,
                sweepAngle = animatedAngle.value,
                useCenter = true,
                size = Size(innerSize.toPx(), innerSize.toPx())
            )
        }
        // The filled circle replaces the wedge only at 0 or all done, and only after the animation
        // has finished. With a null status, count and total are both null and compare equal, so
        // this case also waits on animatedRotation.
        val showResult = if (count == 0 || count == total) animatedRotation else false
        AnimatedVisibility(
            visible = showResult,
            modifier = Modifier.size(innerSize).background(Color.Transparent),
            enter = fadeIn(animationSpec = tween(durationMillis = 100)),
            exit = fadeOut(animationSpec = tween(durationMillis = 100))
        ) {
            Canvas(modifier = Modifier.size(innerSize)) {
                drawCircle(color = if (progressState == CircleProgressState.AllRed) purpleColor else safeColor)
            }
        }
        // In every other state a 1dp outline is drawn in the fill colour, and the two layers
        // cross-fade over 100 ms.
        AnimatedVisibility(
            visible = !showResult,
            modifier = Modifier.size(innerSize).background(Color.Transparent),
            enter = fadeIn(animationSpec = tween(durationMillis = 100)),
            exit = fadeOut(animationSpec = tween(durationMillis = 100))
        ) {
            Canvas(modifier = Modifier.size(innerSize)) {
                drawCircle(
                    color = if (progressState == CircleProgressState.AllRed) purpleColor else safeColor,
                    style = Stroke(width = 1.dp.toPx())
                )
            }
        }
        // total is non-null only when status is, and then count is non-null too.
        total?.let {
            ShowCircleNumber(count = count, total = it)
        }
    }
}

// Keeps showing the last known count while count is null
@Composable
fun ShowCircleNumber(
    count: Int?, total: Int
) {
    // Remembers the last non-null count so the number stays visible instead of disappearing.
    var lastCount by remember { mutableStateOf<Int?>(null) }
    // Bottom alignment lines the small labels up with the bottom of the large number from
    // ShowCircleCount.
    Row(verticalAlignment = Alignment.Bottom) {
        // With no count and no earlier count, nothing is drawn inside the ring.
        if (count == null) {
            lastCount?.let {
                ShowCircleCount(
                    count = it,
                    total = total
                )
            }
        } else {
            lastCount = count
            ShowCircleCount(
                count = count,
                total = total
            )
        }
    }
}

/**
 * The count text calls like 18f.sp resolve to this extension because the library's sp is not
 * imported. It treats the number as dp and converts it to sp, which divides by the font scale. For
 * example, at font scale 1.5, 18f.sp becomes 12.sp, so the text still renders 18dp tall whatever
 * the user's text size setting.
 */
val Float.sp: TextUnit
    @Composable
    get() = LocalDensity.current.run { this@sp.dp.toSp() }
