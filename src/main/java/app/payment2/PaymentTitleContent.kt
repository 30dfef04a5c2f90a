/*
 * Lays out two white text labels in a ConstraintLayout scope: the subtitle is pinned to the
 * parent's start, and the title sits right after the subtitle's end, both vertically centered.
 */
package app.payment2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * Title and subtitle texts of [ReportTextRow].
 */
@Composable
internal fun ConstraintLayoutScope.PaymentTitleContent(
      title: String?,
      subtitle: String?,
) {
    val (labelId, valId) = createRefs()
    // Null title or subtitle falls back to an empty string, so each Text always gets a value.
    val titleText = title ?: ""
    val subLabelText = subtitle ?: ""
    val labelStyle = IconSize.SIZE_10.createWithSize(color = AppColors.white)
    Text(
        text = titleText,
        modifier = Modifier.constrainAs(labelId, ConstrainStartLambda(valId)).padding(bottom = 1.dp),
        style = labelStyle
    )

    val valStyle = IconSize.SIZE_14.createWithSize(color = AppColors.white)
    Text(
        text = subLabelText,
        modifier = Modifier.constrainAs(valId, ConstrainEndLambda).padding(bottom = 5.dp),
        style = valStyle
    )
}
