/*
 * Shows a title and subtitle in a SecondaryAppBar, with a default bar height of 90 and null texts.
 */
package app.payment2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.SecondaryAppBar

@Composable
fun ReportTextRow(
    modifier: Modifier = Modifier,
    barHeight: Float = 90f,
    title: String? = null,
    subtitle: String? = null
) {
    SecondaryAppBar(
        modifier = modifier,
        height = barHeight,
        contentItem = {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // The full-width ConstraintLayout supplies the scope that PaymentTitleContent
                // needs for createRefs and constrainAs.
                PaymentTitleContent(title, subtitle)
            }
        }
    )
}
