package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.ui2.NetworkErrorActivity

/**
 * A CompositionLocal, which stores the current Activity.
 */
val LocalActivity: ProvidableCompositionLocal<NetworkErrorActivity?> =
    compositionLocalOf(defaultFactory = ActivityNotFoundProvider)

/**
 * The current Activity.
 */
val page: NetworkErrorActivity?
    /**
     * Only readable during composition; reading with no provided Activity throws.
     */
    @Composable
    get() = LocalActivity.current

/**
 * The Activity provided to this composition; null where a preview provides none.
 */
@Composable
fun getActivity(): NetworkErrorActivity? = LocalActivity.current
