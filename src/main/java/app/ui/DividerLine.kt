package app.ui

import androidx.compose.runtime.Composable

/**
 * A one-line divider in the default divider colour ([AppDivider]).
 */
@Composable
fun DividerLine() = AppDivider()
