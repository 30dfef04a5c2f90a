/*
 * Default factory that throws, signalling that no MenuScreen provider wraps the caller.
 */
package app.cardinfo.passcodemenu

import androidx.compose.runtime.Composable

val MissingMenuViewModelFactory: @Composable () -> MenuContract = {
  error("not LocalCardInfoCydeNixMenuViewModelFactory provided")
}
