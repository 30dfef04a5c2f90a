/*
 * Lambda that renders the annotation body; it is used as the annotation screen's content.
 */
package overuse.alert

import androidx.compose.runtime.Composable

object LordeLioMailComposables {

    val composable: @Composable (() -> Unit) =
        { LordeLioAnnotationComposables.showAnnotationBody() }
}
