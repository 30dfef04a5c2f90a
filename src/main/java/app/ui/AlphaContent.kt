/*
 * Makes everything drawn by ScaffoldContent read a content alpha that comes from contentColor when
 * enabled and is fixed at 0.3f when disabled.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * Only the alpha channel of contentColor is used. For example, enabled with an alpha of 0.87f
 * gives 0.87f, while disabled always gives 0.3f.
 */
@Composable
fun AlphaContent (
    enabled: Boolean,
    contentColor: Color,
    state: PaddingValues,
    content: @Composable RowScope.() -> Unit,
    elevation: Int
) = CompositionLocalProvider(
    LocalContentAlpha provides if (enabled) contentColor.alpha else 0.3f
) { ScaffoldContent(state, content, elevation) }
