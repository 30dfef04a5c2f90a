/*
 * Styles Material's OutlinedButton as the app's secondary action: a white fill, a one-dp royal
 * blue border, royal blue content and a caller-supplied label.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.Insets2

/**
 * The app's second-choice button: white with a royal blue outline, beside a primary button.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = Insets2.smallPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // Only the enabled colours are set here; the disabled look comes from the outlinedButtonColors
    // defaults, while the border stays royal blue either way.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = BorderStroke(1.dp, AppColors.royalBlue),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = AppColors.white,
            contentColor = AppColors.royalBlue,
        ),
        content = content,
    )
}
