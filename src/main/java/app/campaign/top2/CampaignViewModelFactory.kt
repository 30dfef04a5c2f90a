package app.campaign.top2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

/**
 * The factory that lets the app's component create the view model: for a navigation entry (a tab
 * of the main screen) the entry's Hilt factory; null (the owner's own factory) for an activity.
 */
@Composable
fun ViewModelStoreOwner.createViewModelFactory(): ViewModelProvider.Factory? =
    if (this is NavBackStackEntry) HiltViewModelFactory(LocalContext.current, this) else null
