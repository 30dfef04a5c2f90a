/*
 * Draws a small rounded royal-blue badge with a centred white caption read from a string resource;
 * the step sections use it as the label above their titles. The caller passes the resource id and
 * the gap above the badge.
 */
@file:JvmName("StepLabel")

package app.appbar2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize

@Composable
fun showLabel(textRes: Int, topPadding: Dp) {
    // Modifier order matters here: fillMaxWidth followed by wrapContentWidth(Start) pins the fixed
    // 73 by 20 dp box to the start edge, and background comes after size so the rounded fill
    // covers exactly that box.
    Box(
        modifier = Modifier
            .padding(top = topPadding)
            .fillMaxWidth()
            .wrapContentWidth(Alignment.Start)
            .size(width = 73.dp, height = 20.dp)
            .background(AppColors.royalBlue, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The caption is resolved from textRes during composition, so textRes must be a valid
        // string resource id, and long captions must fit within the badge's 73 dp width.
        Text(
            text = stringResource(id = textRes),
            style = IconSize.SIZE_12.createWithSize(color = AppColors.white)
        )
    }
}
