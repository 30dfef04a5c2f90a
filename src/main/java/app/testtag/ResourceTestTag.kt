package app.testtag

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

/**
 * [modifier] tagged with [prefix] followed by the resource name of [resId].
 */
@Composable
fun resourceTestTag(@StringRes resId: Int, prefix: String, modifier: Modifier = Modifier): Modifier =
    modifier.testTag(prefix + LocalContext.current.resources.getResourceEntryName(resId))
