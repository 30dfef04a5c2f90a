/*
 * Renders the home screen's two-tab header and fades in the content below it. HomeTabRow reports
 * taps through onTabSelected and draws nothing while selectedIndex is null; the caller passes the
 * chosen index back into both composables. AnimatedTabContent stacks both contents in one Box and
 * shows the payment one for any index other than 1, null included. The header's selection bar is
 * sized from title widths that each Tab's text layout writes into shared state, so the bar resizes
 * once the titles are laid out.
 */
package app.home.cards

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.ui.getDensity
import app.ui.pxToDp
import jp.co.jaldevik.my.R

@Composable
fun AnimatedTabContent(
    selectedIndex: Int?,
    paymentContent: @Composable () -> Unit,
    garleRoContent: @Composable () -> Unit,
) {
    // Used for both the fade length and its start delay, since tween's second argument is a delay:
    // with a value of 300 the incoming content waits 300 ms, then fades in over 300 ms.
    val durationMillis = integerResource(R.integer.default_animation_duration_millis)
    Box {
        // Exit is None, so the outgoing content disappears at once and neither content is visible
        // during the enter delay.
        AnimatedVisibility(
            visible = selectedIndex != 1,
            enter = fadeIn(animationSpec = tween(durationMillis, durationMillis, LinearEasing)),
            exit = ExitTransition.None,
        ) {
            paymentContent()
        }
        AnimatedVisibility(
            visible = selectedIndex == 1,
            enter = fadeIn(animationSpec = tween(durationMillis, durationMillis, LinearEasing)),
            exit = ExitTransition.None,
        ) {
            garleRoContent()
        }
    }
}

@Composable
fun HomeTabRow(
    selectedIndex: Int?,
    onTabSelected: (Int) -> Unit = {},
) {
    val tabTitles = listOf(
        stringResource(R.string.homeScreenTabPaymentTitle),
        stringResource(R.string.homeScreenTabGarleRoTitle)
    )
    // Measured title widths in pixels, one per tab
    val tabTitleWidths = remember {
        // Starting with two zeros keeps indexing by tab 0 or 1 in range; onTextLayout overwrites
        // each entry, and because this is snapshot state, each write recomposes the indicator.
        mutableStateListOf(0, 0)
    }

    if (selectedIndex != null) {
        Box(
            modifier = Modifier.testTag("home tab")
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                Spacer(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                )
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                ) {
                }
            }

            // The 32dp top padding inside a 64dp height leaves 32dp for the tabs and the
            // indicator.
            TabRow(
                selectedTabIndex = selectedIndex,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .padding(top = 32.dp),
                backgroundColor = AppColors.TabRowBackground,
                indicator = { tabPositions ->
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // A 4dp translucent accent track across the whole row, with the solid bar
                        // drawn inside it under the selected tab.
                        Column(
                            modifier = Modifier
                                .height(4.dp)
                                .background(AppColors.accent.copy(alpha = 0.3f))
                        ) {
                            // tabIndicatorOffset sizes and moves this row to the selected tab's
                            // span, and Center puts the bar in the middle of that tab.
                            Row(
                                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Bottom
                            ) {
                                // Falls back to 32dp until the title has been measured
                                val titleWidth = if (tabTitleWidths.size < selectedIndex + 1) {
                                    32.dp
                                } else {
                                    // Before a title's first layout its entry is still 0, so the
                                    // bar is 0 + 32dp = 32dp wide. Once the title is measured, its
                                    // pixel width is converted with pxToDp at the current density
                                    // and 32dp is added, so a 40dp title gives a 72dp bar.
                                    pxToDp(tabTitleWidths[selectedIndex], getDensity())
                                }
                                Box(
                                    Modifier
                                        .fillMaxHeight()
                                        .width(titleWidth + 32.dp)
                                        .background(AppColors.accent)
                                )
                            }
                        }
                    }
                },
                divider = {}
            ) {
                // Both content colors are the accent, so only the indicator bar marks the selected
                // tab. Index 0 gets the payment test tag and every other index gets the
                // safe-support one.
                tabTitles.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedIndex == index,
                        onClick = { onTabSelected(index) },
                        modifier = Modifier.testTag(
                            if (index == 0) "home_tab_header_payment" else "home_tab_header_safe_support"
                        ),
                        text = {
                            Text(
                                text = title,
                                onTextLayout = { tabTitleWidths[index] = it.size.width }
                            )
                        },
                        selectedContentColor = AppColors.accent,
                        unselectedContentColor = AppColors.accent
                    )
                }
            }
        }
    }
}
