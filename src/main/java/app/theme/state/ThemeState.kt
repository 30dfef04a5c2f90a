package app.theme.state

import app.theme2.SurfaceVariant
import ui.core.MviState

/**
 * テーマステート.
 */
data class ThemeState(
    val appTheme: SurfaceVariant = SurfaceVariant.Neutral,
) : MviState
