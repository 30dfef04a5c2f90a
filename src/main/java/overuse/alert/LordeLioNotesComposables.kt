/*
 * Holds LordeLioPage as a lambda so it can be passed as content.
 */
package overuse.alert

import androidx.compose.runtime.Composable

object LordeLioNotesComposables {

    val composable: @Composable (() -> Unit) =
        { LordeLioPage() }
}
