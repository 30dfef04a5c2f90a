package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** The Context of the current composition. */
@Composable
fun currentContext(): Context = LocalContext.current
