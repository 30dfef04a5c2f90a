package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * [TopAppBar] in the card-info passcode screen's call form: the navigation icon is the close button.
 */
@Composable
fun AppTopBar(
    modifier: Modifier,
    title: String,
    titleColor: Color,
    backgroundColors: List<Color>,
    navigationIconColor: Color,
    onNavigationClick: () -> Unit,
) = TopAppBar(
    modifier = modifier,
    title = title,
    titleColor = titleColor,
    gradientColors = backgroundColors,
    closeIconTint = navigationIconColor,
    onCloseClick = onNavigationClick,
)

/**
 * [passcodeScaffold] in the card-info passcode screen's call form ([description] above the digits).
 */
@Composable
fun PasscodeScaffold(
    topBar: @Composable () -> Unit,
    passcode: String,
    description: String,
    passcodeLength: Int,
    backgroundColor: Color,
) = passcodeScaffold(
    topAppBar = topBar,
    passcode = passcode,
    topMessage = description,
    passcodeLength = passcodeLength,
    backgroundColor = backgroundColor,
)
