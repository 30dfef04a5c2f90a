/*
 * Names the colours of the pay usage guide. Most are aliases of AppColors, so the guide follows
 * the app palette; only the notice background is its own literal.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

/** Accent of the pay usage guide (close icon, step title bar). */
val AccentColor = AppColors.accent

/** Background of the guide's notice box. */
val AlertBackground = Color(0xFFFDECEC)

/** Text and icon of the guide's notice box. */
val AlertColor = AppColors.alert

val CardBackground = AppColors.cardBackground

val ScreenBackground = AppColors.screenBackground

/** Badge of a step number. */
val StepLabelBackground = AppColors.deepBlue

/**
 * Text on the step number badge.
 */
val StepLabelTextColor = AppColors.white

val TextPrimary = AppColors.textPrimary

val TextSecondary = AppColors.textSecondary

val TopBarTitleColor = AppColors.textPrimary
