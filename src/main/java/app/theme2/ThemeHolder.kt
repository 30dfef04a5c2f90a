/*
 * The constructor parameters have no val or var, so an instance keeps neither the variant nor the
 * dark flag.
 */
package app.theme2

class ThemeHolder(appTheme: SurfaceVariant, isDark: Boolean)
