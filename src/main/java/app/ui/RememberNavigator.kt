package app.ui

import androidx.compose.runtime.Composable
import app.ui2.NetworkErrorActivity

/**
 * The screen's activity, which opens pages and dialogs for it; null outside an activity.
 */
@Composable
fun rememberNavigator(): NetworkErrorActivity? = getActivity()
