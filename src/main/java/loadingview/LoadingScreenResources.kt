package loadingview

import androidx.compose.runtime.Composable
import app.auth.state.Resource

/** The loading overlay, shown while any of [resources] is being requested ([Resource.Empty]). */
@Composable
fun LoadingScreen(resources: List<Resource<*>?>) = LoadingScreen(isLoading = resources.any { it == Resource.Empty })
