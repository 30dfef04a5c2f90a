package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [CommonAppBar] in the form the star members screen calls: [showBack] shows the back button,
 * which calls [onBack].
 */
@Composable
fun CommonAppBar(
    modifier: Modifier = Modifier,
    title: String,
    showBack: Boolean,
    onBack: () -> Unit,
) = CommonAppBar(modifier = modifier, title = title, showBackButton = showBack, onBackClick = onBack)
