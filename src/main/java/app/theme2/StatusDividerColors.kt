package app.theme2

import androidx.compose.ui.graphics.Color

/** The light end of the status divider's upper half. */
val FrostWhite: Color = Color(0xFFEEF3FA)

/** The dark end of the status divider's upper half. */
val Midnight: Color = Color(0xFF0B1F4B)

/** The light end of the status divider's lower half. */
val Periwinkle: Color = Color(0xFF8FA7E6)

/** The dark end of the status divider's lower half. */
val BlueHighlight: Color = Color(0xFF2F6BDB)
