/*
 * Holds LordeLioScreen as a lambda so it can be passed as content.
 */
package overuse.alert

import androidx.compose.runtime.Composable

object LordeLioAppComposables {

    val composable: @Composable (() -> Unit) =
        { LordeLioScreen() }
}
