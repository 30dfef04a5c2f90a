package app.mainnav

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import jp.co.jaldevik.my.ui.main.NavTab

/**
 * One tab of the bottom bar: its icon (with a badge dot when [hasBadge]) over its label.
 */
@Composable
fun BottomBarItem(
    modifier: Modifier,
    tab: NavTab,
    hasBadge: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    val color = if (isSelected) AppColors.brandBlue else AppColors.mediumGray
    Column(
        modifier = modifier
            .height(60.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Box {
            Image(
                painter = painterResource(id = tab.iconRes),
                contentDescription = tab.logicTab.label,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(color),
            )
            if (hasBadge) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .align(Alignment.TopEnd)
                        .background(AppColors.red, CircleShape),
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = stringResource(id = tab.labelRes), color = color, fontSize = 9.sp)
    }
}
