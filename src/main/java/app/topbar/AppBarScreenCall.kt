package app.topbar

import androidx.compose.runtime.Composable

/**
 * [TopAppBar] under the parameter names the lost-or-stolen screens pass.
 */
@Composable
fun AppBarScreen(
    title: String,
    onBack: () -> Unit,
    showBack: Boolean,
    content: @Composable () -> Unit,
) = TopAppBar(appBarTitle = title, onNavigationClick = onBack, showBackButton = showBack, content = content)
