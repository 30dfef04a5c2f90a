/*
 * Remembers a draw lambda that fills the whole DrawScope with royal blue when targetIndex equals
 * currentIndex, and with that color at 30% alpha otherwise.
 */
package app.otp.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme2.AppColors

/**
 * Both indices are remember keys, so the lambda is rebuilt when either changes; without them it
 * would keep comparing stale indices.
 */
@Composable
private fun rememberDrawAction(
    targetIndex: Int,
    currentIndex: Int,
) = remember(key1 = currentIndex, key2 = targetIndex) {
    { drawScope: DrawScope ->
        if (targetIndex == currentIndex) {
            with(drawScope) {
                drawRect(
                    color = AppColors.royalBlue,
                )
            }
        } else {
            with(drawScope) {
                drawRect(
                    color = AppColors.royalBlue.copy(alpha = 0.3f),
                )
            }
        }
    }
}
