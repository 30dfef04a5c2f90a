/*
 * Two of these lambdas draw nothing; previewContentC draws SecondaryAppBar around the empty
 * previewContentB.
 */
package app.ui

import androidx.compose.runtime.Composable

object PreviewContents {
    val previewContentA: @Composable () -> Unit = {}
    val previewContentB: @Composable () -> Unit = {}
    val previewContentC: @Composable () -> Unit = {
        SecondaryAppBar(content = previewContentB)
    }
}
