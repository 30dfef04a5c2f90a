package notificationsettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme2.AppColors

/**
 * [app.ui.CommonAppBar] with a back button calling [onBack]; [isDarkTheme] draws the bar's
 * content in white.
 */
@Composable
internal fun CommonAppBar(
    modifier: Modifier,
    title: String,
    titleColor: Color,
    isDarkTheme: Boolean,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) = app.ui.CommonAppBar(
    modifier = modifier,
    contentColor = if (isDarkTheme) AppColors.white else titleColor,
    title = title,
    titleColor = titleColor,
    showBackButton = true,
    onBackClick = onBack,
    rightContent = actions,
)
