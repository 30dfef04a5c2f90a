/*
 * Lists theme variants that each resolve a Material Colors palette from a dark flag. In all three
 * variants both branches return ThemedSurface.defaultStyle, so neither the variant nor isDark
 * changes the result.
 */
package app.theme2

import androidx.compose.material.Colors

enum class SurfaceVariant {
    Neutral {
      override fun resolve(isDark: Boolean): Colors =
        if (isDark) ThemedSurface.defaultStyle else ThemedSurface.defaultStyle
    },
    Casual {
      override fun resolve(isDark: Boolean): Colors =
        if (isDark) ThemedSurface.defaultStyle else ThemedSurface.defaultStyle
    },
    Luxury {
      override fun resolve(isDark: Boolean): Colors =
        if (isDark) ThemedSurface.defaultStyle else ThemedSurface.defaultStyle
    };

    abstract fun resolve(isDark: Boolean): Colors
  }
