/*
 * Wraps the Material Button twice with one shared colour set. BorderedButton adds a 1dp border and
 * lets callers set elevation; PrimaryButton keeps Material's default elevation. Both default the
 * shape to Insets2.smallPadding and pass padding and content through unchanged.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.Insets2

/**
 * The app's filled call-to-action button: brand blue with a white label, grey while disabled.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = Insets2.smallPadding,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // The label stays white when disabled, so only the background shows the disabled state.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppColors.brandBlue,
            contentColor = AppColors.white,
            disabledBackgroundColor = AppColors.lightGray,
            disabledContentColor = AppColors.white,
        ),
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * Filled button like [PrimaryButton] with a darker outline around it.
 */
@Composable
fun BorderedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = Insets2.smallPadding,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // The border colour is chosen from enabled on each composition. When disabled it matches the
    // light grey background, so the outline disappears into it.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        elevation = elevation,
        border = BorderStroke(1.dp, if (enabled) AppColors.navyBlue else AppColors.lightGray),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppColors.brandBlue,
            contentColor = AppColors.white,
            disabledBackgroundColor = AppColors.lightGray,
            disabledContentColor = AppColors.white,
        ),
        contentPadding = contentPadding,
        content = content,
    )
}
