/*
 * Holds the preview content of the star members screen.
 */
package app.elsatec

import androidx.compose.runtime.Composable

/**
 * Lambdas of the star members screen, held once.
 */
object ElsaTecSingletons {
    /**
     * Created once, so the same lambda instance is reused.
     */
    val previewContent: @Composable () -> Unit = { ElsaTecScreen() }
}
